/*
 * Names four meeting error codes, and MeetingError carries exactly one of them.
 */
package gj

enum class MeetingErrorCode {
    Invalid_Auth_Token,
    Invalid_Base_Url,
    Meeting_Init_Failed,
    Unknown_Error
}

class MeetingError(val code: MeetingErrorCode)
