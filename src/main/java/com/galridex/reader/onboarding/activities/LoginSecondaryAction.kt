/*
 * Forwards each invocation to LoginActivity.onSecondaryAction, passing the activity it holds.
 */
package com.galridex.reader.onboarding.activities

internal class LoginSecondaryAction(
    private val activity: LoginActivity,
) : Function0<Unit> {
    override operator fun invoke() {
        LoginActivity.onSecondaryAction(activity)
    }
}
