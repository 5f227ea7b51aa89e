/*
 * The kind of meeting a preset selects; GROUP_CALL puts the joining participant on stage at once.
 */
package meeting.models

enum class MeetingType {
    GROUP_CALL,
    WEBINAR,
    LIVESTREAM
}
