/*
 * Returns the activity's ViewModelStore on every invocation, so lookups keep view models scoped to
 * that activity.
 */
package com.galridex.reader.onboarding.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class EmailPhoneViewModelStoreProvider(
    private val activity: ComponentActivity,
) : Function0<ViewModelStore> {
    override operator fun invoke(): ViewModelStore = this.activity.viewModelStore
}
