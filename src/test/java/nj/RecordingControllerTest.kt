/*
 * Checks the RecordingController that a joined client exposes, against the local server and the
 * room node. It looks at the results returned, the states sent to a RecordingListener and the
 * recording records the server keeps. The server has a host with can_record and a guest without
 * it, and only the room node's STARTED event moves a controller to RECORDING. Every recording()
 * call joins a new client and adds the same listener, so states and errors gather events from
 * every client in a test.
 */
package nj

import kotlinx.coroutines.runBlocking
import meeting.TestMeeting
import meeting.client.RecordingErrorCode
import meeting.client.RecordingResult
import meeting.listeners.RecordingListener
import meeting.models.DyteMeetingInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import roomnode.RoomNode

@RunWith(RobolectricTestRunner::class)
class RecordingControllerTest {
    private val test = TestMeeting()
    private val server = test.server
    /**
     * Shared by every client joined in one test, so the assertions count events from all of them
     * together.
     */
    private val states = mutableListOf<RecordingState>()
    private val errors = mutableListOf<Exception>()
    private val listener = object : RecordingListener {
        override fun onStateChanged(state: RecordingState) {
            states += state
        }

        override fun onError(e: Exception) {
            errors += e
        }
    }

    @Before
    fun startServer() {
        server.addParticipant("tok-host", "peer-1", "Ada", test.meeting, "host", setOf("can_record"))
        server.addParticipant("tok-guest", "peer-2", "Bob", test.meeting)
        server.start()
    }

    @After
    fun stopServer() {
        server.close()
    }

    /** The room's recording controller, as a caller gets it after joining through the client. */
    private fun recording(token: String = "tok-host", info: DyteMeetingInfo = test.info(token)): RecordingController {
        // Each call joins again, giving a new client and its own controller; the default token is
        // the host's.
        val client = test.join(token, info)
        client.addRecordingEventListener(listener)
        return client.getRecordingStore().recording!!
    }

    private fun errorCode(result: RecordingResult) = (result as RecordingResult.RecordingFailure).error.code

    @Test
    fun startRoomNodeStartedAndStopDriveServerRecording() = runBlocking {
        val recording = recording()
        assertTrue(recording.start() is RecordingResult.RecordingSuccess)
        // Start succeeds once the server has a record, but only STARTING is sent; RECORDING waits
        // for the room event.
        assertEquals(listOf(RecordingState.STARTING), states)
        assertEquals("RECORDING", server.recordings.single().status)

        test.room.recording(RoomNode.RecordingEvent.STARTED)
        assertEquals(RecordingState.RECORDING, recording.state)
        assertTrue(recording.stop() is RecordingResult.RecordingSuccess)
        // Stop sends STOPPING, then IDLE once the server has marked the record stopped.
        assertEquals(listOf(RecordingState.STARTING, RecordingState.RECORDING, RecordingState.STOPPING, RecordingState.IDLE), states)
        assertEquals("STOPPED", server.recordings.single().status)

        // Another participant starts a new recording, and stop here ends that one
        assertTrue(recording().start() is RecordingResult.RecordingSuccess)
        test.room.recording(RoomNode.RecordingEvent.STARTED)
        // The first controller is back in RECORDING through the room event, so its stop ends the
        // second record, and both records read STOPPED.
        assertTrue(recording.stop() is RecordingResult.RecordingSuccess)
        assertEquals(listOf("STOPPED", "STOPPED"), server.recordings.map { it.status })
    }

    @Test
    fun stopsV1RecordingStartedElsewhere() = runBlocking {
        // Copying the info with the meeting's orgId and useV2Api off sends both clients down the
        // v1 path, where a second client stops a recording the first one started.
        val v1 = test.info("tok-host").copy(orgId = test.meeting.orgId, useV2Api = false)
        assertTrue(recording(info = v1).start() is RecordingResult.RecordingSuccess)
        val other = recording(info = v1)
        test.room.recording(RoomNode.RecordingEvent.STARTED)
        assertTrue(other.stop() is RecordingResult.RecordingSuccess)
        assertEquals(RecordingState.IDLE, other.state)
        assertEquals("STOPPED", server.recordings.single().status)
    }

    @Test
    fun stopWithoutServerRecordingFailsAndStaysRecording() = runBlocking {
        val recording = recording()
        test.room.recording(RoomNode.RecordingEvent.STARTED)
        // The room says recording started but the server has no record, so stop fails, the state
        // stays RECORDING and the listener gets one error.
        assertEquals(RecordingErrorCode.Recording_Stop_Exception, errorCode(recording.stop()))
        assertEquals(RecordingState.RECORDING, recording.state)
        assertEquals(1, errors.size)
    }

    @Test
    fun stopWhenNotRecordingAndMissingPermissionAreRefused() = runBlocking {
        // A new host client has nothing to stop. The guest is refused both start and stop, and
        // none of these reach the listener states or the server.
        assertEquals(RecordingErrorCode.No_Active_Recording_Found, errorCode(recording().stop()))
        val notPermitted = recording("tok-guest")
        assertEquals(RecordingErrorCode.Record_Permission_Not_Given, errorCode(notPermitted.start()))
        assertEquals(RecordingErrorCode.Record_Permission_Not_Given, errorCode(notPermitted.stop()))
        assertTrue(states.isEmpty() && server.recordings.isEmpty())
    }

    @Test
    fun serverFailureOnStartGoesBackToIdleAndTellsListeners() = runBlocking {
        val recording = recording()
        recording.start()
        // A second start while the first record is running fails. The states show STARTING twice
        // and then IDLE, and the listener gets one error.
        assertEquals(RecordingErrorCode.Recording_Start_Exception, errorCode(recording.start()))
        assertEquals(listOf(RecordingState.STARTING, RecordingState.STARTING, RecordingState.IDLE), states)
        assertEquals(1, errors.size)
    }
}
