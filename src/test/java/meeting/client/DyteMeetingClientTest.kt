/*
 * Tests DyteMeetingClient against the REST server and room node from TestMeeting. Each test gets a
 * new room with a host participant (tok-ada) whose only permissions are audio and kick; the server
 * starts before each test and closes after it. Listeners append strings to events so the order of
 * callbacks can be asserted. waitFor idles the main looper until the expected events arrive.
 * Clients call join(info) before joinRoom, and a client that has been released fails joinRoom.
 */
package meeting.client

import gj.MeetingError
import gj.MeetingErrorCode
import logging.RecordingLogger
import meeting.TestMeeting
import meeting.TestMeeting.Companion.waitFor
import meeting.core.ParticipantStage
import meeting.listeners.LiveStreamEventListener
import meeting.listeners.ParticipantEventListener
import meeting.listeners.RecordingListener
import meeting.listeners.RoomEventListener
import meeting.listeners.SelfEventListener
import meeting.models.DyteMeetingInfo
import meeting.models.DyteMeetingParticipant
import nj.RecordingState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import platform.DevicePlatformUtils
import roomnode.RoomNode

@RunWith(RobolectricTestRunner::class)
class DyteMeetingClientTest {
    private val test = TestMeeting()
    private val events = mutableListOf<String>()

    @Before
    fun startServer() {
        // With only can_produce_audio and kick_participant granted, the host checks below expect
        // exactly audio and kick to be true.
        test.server.addParticipant("tok-ada", "peer-ada", "Ada", test.meeting, "host", setOf("can_produce_audio", "kick_participant"))
        test.server.start()
    }

    @After
    fun stopServer() {
        test.server.close()
    }

    /**
     * The "room stream" prefix keeps this listener's live-stream callback apart from the
     * LiveStreamEventListener's "stream" entries.
     */
    private fun roomListener() = object : RoomEventListener {
        override fun onMeetingInitFailed(error: MeetingError) {
            events += "failed ${error.code}"
        }

        override fun onRoomJoined() {
            events += "room joined"
        }

        override fun onRoomLeft() {
            events += "room left"
        }

        override fun onLiveStreamUpdated(url: String?) {
            events += "room stream $url"
        }
    }

    @Test
    fun joinAndJoinRoomTellListenersAndFillRoomInfoAndState() {
        val client = DyteMeetingClient(DevicePlatformUtils())
        client.addRoomEventListener(roomListener())
        client.addSelfEventListener(object : SelfEventListener {
            override fun onRoomJoined(self: DyteMeetingParticipant) {
                events += "self ${self.name}"
            }
        })
        client.join(test.info("tok-ada"))
        client.joinRoom({ events += "success" }, { events += "onFailed" })
        // Three entries are expected: the success callback and the two listener callbacks.
        waitFor { events.size == 3 }

        // The success callback comes before the room and self listener callbacks.
        assertEquals(listOf("success", "room joined", "self Ada"), events)
        assertEquals("Chemistry lab", client.getRoomInfo().title)
        val host = client.getRoomState().permissions().hostPermissions()
        assertTrue(host.canProduceAudio() && host.canKick())
        assertFalse(host.canProduceVideo() || host.canPin() || host.canAddToStage())
        // The id the client reports must match a peer on the room node.
        assertNotNull(test.room.peer(client.getRoomState().selfId()))
    }

    @Test
    fun joinFailuresReportTheirCodeAndJoinRoomFails() {
        // A second meeting with sessionOpen false lets a valid token reach a meeting that cannot
        // be joined.
        test.server.addParticipant("tok-late", "peer-late", "Late", test.server.addMeeting("m-closed", "closed", "Closed").apply {
            sessionOpen = false
        })
        // An unknown token gives Invalid_Auth_Token, a wrong base domain gives Invalid_Base_Url,
        // and a closed session gives Meeting_Init_Failed.
        val cases = listOf(
            test.info("stolen") to MeetingErrorCode.Invalid_Auth_Token,
            test.info("tok-ada", baseDomain = "nowhere.example") to MeetingErrorCode.Invalid_Base_Url,
            DyteMeetingInfo("tok-late", "meetings.example", "closed", "m-closed") to MeetingErrorCode.Meeting_Init_Failed
        )
        for ((info, code) in cases) {
            events.clear()
            val client = DyteMeetingClient(DevicePlatformUtils())
            client.addRoomEventListener(roomListener())
            client.join(info)
            client.joinRoom({ events += "success" }, { events += "onFailed" })
            // Sorting removes the order between the listener and the failure callback; "failed …"
            // sorts before "onFailed" because f comes before o.
            waitFor { events.size == 2 }
            assertEquals(listOf("failed $code", "onFailed"), events.sorted())
        }
    }

    @Test
    fun roomNodeEventsReachListenersUntilRemoved() {
        // test.join returns only after joinRoom has succeeded, so the listeners added next see
        // room node events only.
        val client = test.join("tok-ada")
        val participants = object : ParticipantEventListener {
            override fun onParticipantJoin(participant: DyteMeetingParticipant) {
                events += "joined ${participant.name}"
            }
        }
        val stream = object : LiveStreamEventListener {
            override fun onLiveStreamStarted(url: String) {
                events += "stream $url"
            }

            override fun onLiveStreamEnded() {
                events += "stream ended"
            }
        }
        val recording = object : RecordingListener {
            override fun onStateChanged(state: RecordingState) {
                events += "recording $state"
            }
        }
        val room = roomListener()
        client.addParticipantEventListener(participants)
        client.addLiveStreamEventListener(stream)
        client.addRoomEventListener(room)
        client.addRecordingEventListener(recording)

        // A live-stream URL reaches both the stream and the room listeners, a null URL becomes
        // "stream ended" plus "room stream null", and recording STARTED and STOPPED map to
        // RECORDING and IDLE.
        test.room.join(RoomNode.Peer("peer-bob", "Bob", ParticipantStage.ON_STAGE))
        test.room.liveStream("https://stream.meetings.example/live.m3u8")
        test.room.liveStream(null)
        test.room.recording(RoomNode.RecordingEvent.STARTED)
        test.room.recording(RoomNode.RecordingEvent.STOPPED)
        assertEquals(
            listOf(
                "joined Bob",
                "stream https://stream.meetings.example/live.m3u8", "room stream https://stream.meetings.example/live.m3u8",
                "stream ended", "room stream null",
                "recording RECORDING", "recording IDLE"
            ),
            events
        )
        // The participant store lists only the joined peer, without the client itself.
        assertEquals(listOf("Bob"), client.getParticipantStore().participants().map { it.name })

        events.clear()
        client.removeParticipantEventListener(participants)
        client.removeLiveStreamListener(stream)
        client.removeRoomEventListener(room)
        client.removeRecordingEventListener(recording)
        // After every listener is removed, the same kinds of room node events must add nothing.
        test.room.join(RoomNode.Peer("peer-cy", "Cy", ParticipantStage.ON_STAGE))
        test.room.liveStream("https://stream.meetings.example/again.m3u8")
        test.room.recording(RoomNode.RecordingEvent.STARTED)
        assertEquals(emptyList<String>(), events)
    }

    @Test
    fun leaveRoomDisconnectsAndReleaseClosesTheSession() {
        // Counts live threads whose names start with DyteMobileClient, to show release stops the
        // threads the client started.
        val threads = { Thread.getAllStackTraces().keys.count { it.isAlive && it.name.startsWith("DyteMobileClient") } }
        val threadsBefore = threads()
        val client = test.join("tok-ada")
        val selfId = client.getRoomState().selfId()
        client.addRoomEventListener(roomListener())
        client.leaveRoom()
        // leaveRoom is asynchronous, so the test waits for "room left" before checking that the
        // peer has gone from the room node.
        waitFor { "room left" in events }
        assertNull(test.room.peer(selfId))

        var released = false
        client.release({ released = true }, { events += "release failed" })
        waitFor { released }
        // Once release succeeds, the thread count is back to where it was before the join.
        assertEquals(threadsBefore, threads())
        // The room title is empty after release.
        assertEquals("", client.getRoomInfo().title)
        // joinRoom after release calls the failure callback.
        client.joinRoom({ events += "success" }, { events += "onFailed" })
        waitFor { "onFailed" in events }
        assertEquals(listOf("room left", "onFailed"), events)
    }

    @Test
    fun sdkInfoReachesTheLogger() {
        // setSdkInfo passes the name and version on to RecordingLogger.
        DyteMeetingClient(DevicePlatformUtils()).setSdkInfo("reader-meetings", "2.1")
        assertEquals("reader-meetings" to "2.1", RecordingLogger.sdkName to RecordingLogger.sdkVersion)
    }
}
