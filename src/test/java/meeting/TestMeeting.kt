package meeting

import android.os.Looper
import meeting.client.DyteMeetingClient
import meeting.listeners.SelfEventListener
import meeting.models.DyteMeetingInfo
import meeting.models.DyteMeetingParticipant
import meetingserver.MeetingRestServer
import org.robolectric.Shadows.shadowOf
import platform.DevicePlatformUtils
import roomnode.RoomNode
import java.util.UUID

/**
 * A meeting on the REST and room node stand-ins, with a room of its own, and clients joined to it.
 */
class TestMeeting {
    val server = MeetingRestServer()
    val roomName = "room-" + UUID.randomUUID()
    val meeting = server.addMeeting("m-$roomName", roomName, "Chemistry lab")
    val room: RoomNode get() = RoomNode.at("wss://roomnode.meetings.example/$roomName?region=DE")

    fun info(token: String, baseDomain: String = "meetings.example") =
        DyteMeetingInfo(token, baseDomain, roomName, meeting.id)

    var self: DyteMeetingParticipant? = null

    fun join(token: String, info: DyteMeetingInfo = info(token)): DyteMeetingClient {
        val client = DyteMeetingClient(DevicePlatformUtils())
        client.addSelfEventListener(object : SelfEventListener {
            override fun onRoomJoined(self: DyteMeetingParticipant) {
                this@TestMeeting.self = self
            }
        })
        var joined = false
        client.join(info)
        client.joinRoom({ joined = true }, {})
        waitFor { joined }
        return client
    }

    companion object {
        /** Runs the main looper until the condition holds, for work the client does on its thread. */
        fun waitFor(condition: () -> Boolean) {
            val deadline = System.currentTimeMillis() + 60_000
            while (!condition()) {
                check(System.currentTimeMillis() < deadline) { "timed out" }
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        }
    }
}
