/*
 * Hands the local participant's own object over once the room is joined.
 */
package meeting.listeners

import meeting.models.DyteMeetingParticipant

interface SelfEventListener {
    fun onRoomJoined(self: DyteMeetingParticipant) {}
}
