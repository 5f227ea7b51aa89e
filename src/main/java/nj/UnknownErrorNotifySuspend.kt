/*
 * When invoked, reports Unknown_Error through the nullable callback if one was supplied.
 */
package nj

import gj.MeetingError
import gj.MeetingErrorCode

internal class UnknownErrorNotifySuspend(private val callback: Function1<MeetingError, Unit>?) {
    suspend operator fun invoke() {
        callback?.invoke(MeetingError(MeetingErrorCode.Unknown_Error))
    }
}
