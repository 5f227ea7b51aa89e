/*
 * Calls the required callback with a new Meeting_Init_Failed error each time it is invoked.
 */
package nj

import gj.MeetingError
import gj.MeetingErrorCode

internal class InitFailedNotifier(private val callback: (MeetingError) -> Unit) {
    suspend operator fun invoke() {
        callback(MeetingError(MeetingErrorCode.Meeting_Init_Failed))
    }
}
