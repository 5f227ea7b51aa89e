/*
 * Outcome of a recording call: either success with no value, or failure carrying a code and an
 * optional message.
 */
package meeting.client

sealed class RecordingResult {
    class RecordingSuccess(val value: Unit) : RecordingResult()

    class RecordingFailure(val error: RecordingError) : RecordingResult()
}

class RecordingError(val code: RecordingErrorCode, val message: String? = null)

enum class RecordingErrorCode {
    Record_Permission_Not_Given,
    Recording_Start_Exception,
    No_Active_Recording_Found,
    Recording_Stop_Exception
}
