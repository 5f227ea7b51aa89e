/*
 * Forwards each invocation to LoginActivity.onTertiaryAction, passing the activity it holds.
 */
package com.galridex.reader.onboarding.activities

internal class LoginTertiaryAction(
    private val activity: LoginActivity,
) : Function0<Unit> {
    override operator fun invoke() {
        LoginActivity.onTertiaryAction(activity)
    }
}
