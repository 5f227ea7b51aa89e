/*
 * Passes an Invalid_Base_Url error to the optional callback when invoked, and does nothing without
 * one.
 */
package nj

import gj.MeetingError
import gj.MeetingErrorCode

internal class InvalidBaseUrlNotifySuspend(private val callback: Function1<MeetingError, Unit>?) {
    suspend operator fun invoke() {
        callback?.invoke(MeetingError(MeetingErrorCode.Invalid_Base_Url))
    }
}
