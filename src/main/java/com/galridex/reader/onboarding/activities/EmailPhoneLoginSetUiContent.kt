/*
 * Supplies Compose content that shows MultipleEmailsScreen. The outer lambda passes a remembered
 * inner lambda as the fourth argument to z_2.a. The inner lambda draws the screen with the given
 * emails and selection callback, and sends its back click to the activity's onBackPressed. Each
 * lambda skips its body when composition reports nothing changed, and brackets its work with trace
 * start and end calls only while tracing is active.
 */
package com.galridex.reader.onboarding.activities

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import onboarding.components.MultipleEmailsScreen
import n0.z_2

internal class EmailPhoneLoginSetUiContent(
    private val onSelect: (String) -> Unit,
    private val emails: List<String>,
    private val activity: EmailPhoneLoginActivity,
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, changed: Int) {
        // Nothing changed since the last composition: skip the whole group
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1620278933,
                    changed,
                    -1,
                    "com.galridex.reader.onboarding.activities.EmailPhoneLoginActivity.setUi.<anonymous>.<anonymous> (EmailPhoneLoginActivity.kt:392)"
                )
            }
            // rememberComposableLambda keeps one lambda instance across recompositions and swaps
            // in the block built here, so z_2.a receives a stable instance.
            z_2.a(
                null,
                null,
                null,
                rememberComposableLambda(
                    -1780990953,
                    true,
                    EmailPhoneLoginSetUiContent.EmailPhoneLoginContent(
                        onSelect,
                        emails,
                        activity,
                    ),
                    composer,
                    54
                ),
                composer,
                3072,
                7
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    /**
     * Gets the outer lambda's three values on each outer composition, so a new emails list or
     * callback reaches MultipleEmailsScreen on the next inner run.
     */
    private class EmailPhoneLoginContent(
        private val onSelect: (String) -> Unit,
        private val emails: List<String>,
        private val activity: EmailPhoneLoginActivity,
    ) : Function2<Composer, Int, Unit> {
        override operator fun invoke(composer: Composer, changed: Int) {
            // Nothing changed since the last composition: skip the whole group
            if ((changed and 11) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1780990953,
                        changed,
                        -1,
                        "com.galridex.reader.onboarding.activities.EmailPhoneLoginActivity.setUi.<anonymous>.<anonymous>.<anonymous> (EmailPhoneLoginActivity.kt:393)"
                    )
                }
                // A new back action object is built on each composition; all it does is forward to
                // the activity.
                MultipleEmailsScreen(
                    onClick = onSelect,
                    emailsList = emails,
                    onBackPress = EmailPhoneLoginContent.OnBackPressedAction(
                        activity
                    ),
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }

        /**
         * Wraps the activity so the back click calls onBackPressed and captures nothing else.
         */
        private class OnBackPressedAction(
            private val activity: EmailPhoneLoginActivity,
        ) : Function0<Unit> {
            override operator fun invoke() {
                activity.onBackPressed()
            }
        }
    }
}
