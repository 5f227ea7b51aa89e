/*
 * Calls LoginActivity.submitLogin with the stored activity whenever this callback runs.
 */
package com.galridex.reader.onboarding.activities

internal class LoginSubmitAction(
    private val activity: LoginActivity,
) : Function0<Unit> {
    override operator fun invoke() {
        LoginActivity.submitLogin(activity)
    }
}
