package meeting.models

import yj.MeetingView

/**
 * What the app knows of the meeting to join: the participant's auth token, the API's domain and
 * the room, and whether to start with audio and video on.
 */
data class DyteMeetingInfo(
    val authToken: String,
    val baseDomain: String,
    val roomName: String = "",
    val meetingId: String = "",
    val orgId: String = "",
    val useV2Api: Boolean = true,
    val enableAudio: Boolean = true,
    val enableVideo: Boolean = true
) {
    fun toOptions() = MeetingView.Options(enableAudio, enableVideo)
}
