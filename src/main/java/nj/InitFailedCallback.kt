/*
 * Sends a Meeting_Init_Failed error to the optional callback, and does nothing if the callback is
 * null.
 */
package nj

import gj.MeetingError
import gj.MeetingErrorCode

internal class InitFailedCallback(
    private val callback: Function1<MeetingError, Unit>?
) {
    suspend operator fun invoke() {
        callback?.invoke(MeetingError(MeetingErrorCode.Meeting_Init_Failed))
    }
}
