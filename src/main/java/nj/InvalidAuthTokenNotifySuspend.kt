/*
 * Notifies the optional callback of an Invalid_Auth_Token error, and nothing happens if it is
 * null.
 */
package nj

import gj.MeetingError
import gj.MeetingErrorCode

internal class InvalidAuthTokenNotifySuspend(private val callback: Function1<MeetingError, Unit>?) {
    suspend operator fun invoke() {
        callback?.invoke(MeetingError(MeetingErrorCode.Invalid_Auth_Token))
    }
}
