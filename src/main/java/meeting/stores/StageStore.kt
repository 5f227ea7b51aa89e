/*
 * The preset's meeting type; it stays GROUP_CALL until a join sets it.
 */
package meeting.stores

import meeting.models.MeetingType

class StageStore internal constructor() {
    internal var meetingType = MeetingType.GROUP_CALL

    fun meetingType() = meetingType
}
