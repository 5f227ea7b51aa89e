/*
 * Reports a Meeting_Init_Failed error through the nullable callback, and skips the call when there
 * is none.
 */
package nj

import gj.MeetingError
import gj.MeetingErrorCode

internal class InitFailedCallbackSuspend(private val callback: Function1<MeetingError, Unit>?) {
    suspend operator fun invoke() {
        callback?.invoke(MeetingError(MeetingErrorCode.Meeting_Init_Failed))
    }
}
