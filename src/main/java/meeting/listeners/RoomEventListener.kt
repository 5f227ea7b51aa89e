/*
 * Room lifecycle callbacks; onLiveStreamUpdated receives null when the live stream ends.
 */
package meeting.listeners

import gj.MeetingError

interface RoomEventListener {
    fun onMeetingInitFailed(error: MeetingError) {}

    fun onRoomJoined() {}

    fun onRoomLeft() {}

    fun onLiveStreamUpdated(url: String?) {}
}
