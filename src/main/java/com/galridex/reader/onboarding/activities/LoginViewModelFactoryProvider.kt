/*
 * Gives a view-model lookup the activity's default ViewModelProvider.Factory, read each time it is
 * invoked rather than at construction.
 */
package com.galridex.reader.onboarding.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class LoginViewModelFactoryProvider(
    private val activity: ComponentActivity,
) : Function0<ViewModelProvider.Factory> {
    override operator fun invoke(): ViewModelProvider.Factory = this.activity.defaultViewModelProviderFactory
}
