package nj

import api.ApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import meeting.client.RecordingErrorCode
import meeting.client.RecordingResult
import meeting.listeners.RecordingListener
import meetingserver.MeetingRestServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RecordingControllerTest {
    /** The app's recording: room-node events come in through peerJoined. */
    private class MeetingRecording(api: ApiClient, permitted: Boolean) :
        RecordingController(api, permitted, CoroutineScope(Job())) {
        fun peerJoined() = onRecordingPeerJoined()

        override fun releaseResources() {}
    }

    private val server = MeetingRestServer()
    private val meeting = server.addMeeting("m-1", "room-one", "Physics revision")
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
        server.addParticipant("tok-host", "peer-1", "Ada", meeting, "host")
        server.start()
    }

    @After
    fun stopServer() {
        server.close()
    }

    private fun api(v2: Boolean = true) = ApiClient("meetings.example", "tok-host", "peer-1", "room-one", "m-1", "org-1", v2)

    private fun recording(permitted: Boolean = true, v2: Boolean = true) =
        MeetingRecording(api(v2), permitted).apply { addListener(listener) }

    private fun errorCode(result: RecordingResult) = (result as RecordingResult.RecordingFailure).error.code

    @Test
    fun startPeerJoinedAndStopDriveServerRecording() = runBlocking {
        val recording = recording()
        assertTrue(recording.start() is RecordingResult.RecordingSuccess)
        assertEquals(RecordingState.STARTING, recording.state)
        assertEquals("RECORDING", server.recordings.single().status)

        recording.peerJoined()
        assertEquals(RecordingState.RECORDING, recording.state)
        assertTrue(recording.stop() is RecordingResult.RecordingSuccess)
        assertEquals(listOf(RecordingState.STARTING, RecordingState.RECORDING, RecordingState.STOPPING, RecordingState.IDLE), states)
        assertEquals("STOPPED", server.recordings.single().status)
    }

    @Test
    fun stopsV1RecordingStartedElsewhere() = runBlocking {
        api(v2 = false).startRecording()
        val recording = recording(v2 = false)
        recording.peerJoined()
        assertTrue(recording.stop() is RecordingResult.RecordingSuccess)
        assertEquals(RecordingState.IDLE, recording.state)
        assertEquals("STOPPED", server.recordings.single().status)
    }

    @Test
    fun stopWithoutServerRecordingFailsAndStaysRecording() = runBlocking {
        val recording = recording()
        recording.peerJoined()
        assertEquals(RecordingErrorCode.Recording_Stop_Exception, errorCode(recording.stop()))
        assertEquals(RecordingState.RECORDING, recording.state)
        assertEquals(1, errors.size)
    }

    @Test
    fun stopWhenNotRecordingAndMissingPermissionAreRefused() = runBlocking {
        assertEquals(RecordingErrorCode.No_Active_Recording_Found, errorCode(recording().stop()))
        val notPermitted = recording(permitted = false)
        assertEquals(RecordingErrorCode.Record_Permission_Not_Given, errorCode(notPermitted.start()))
        assertEquals(RecordingErrorCode.Record_Permission_Not_Given, errorCode(notPermitted.stop()))
        assertTrue(states.isEmpty() && server.recordings.isEmpty())
    }

    @Test
    fun serverFailureOnStartGoesBackToIdleAndTellsListeners() = runBlocking {
        api().startRecording()
        val recording = recording()
        assertEquals(RecordingErrorCode.Recording_Start_Exception, errorCode(recording.start()))
        assertEquals(listOf(RecordingState.STARTING, RecordingState.IDLE), states)
        assertEquals(1, errors.size)
    }
}
