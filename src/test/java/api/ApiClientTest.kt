/*
 * Exercises ApiClient against an in-process MeetingRestServer that holds one meeting and, after
 * setup, one host participant whose preset grants audio and kick rights. Most tests loop over both
 * API versions, so each assertion must hold for v1 and v2 responses alike. The server records
 * requests, posted location data, livestreams, plugin tokens and logs, and tests read these back
 * to check what the client sent. JUnit builds a fresh server per test instance; startServer starts
 * it and stopServer closes it.
 */
package api

import io.dyte.core.network.models.PresetPermissions
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonPrimitive
import logging.LogEntry
import meetingserver.MeetingRestServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ApiClientTest {
    private val server = MeetingRestServer()
    /**
     * Tests change flags on this meeting, such as useHive and sessionOpen. Because JUnit makes a
     * new instance per test, those changes don't leak between tests.
     */
    private val meeting = server.addMeeting("m-1", "room-one", "Physics revision")

    @Before
    fun startServer() {
        server.addParticipant("tok-host", "peer-1", "Ada", meeting, "host", setOf("can_produce_audio", "kick_participant"))
        server.start()
    }

    @After
    fun stopServer() {
        server.close()
    }

    /**
     * Defaults to v2 and the host's token. The peer, room and meeting ids match those registered
     * on the server.
     */
    private fun client(v2: Boolean = true, token: String = "tok-host") =
        ApiClient("meetings.example", token, "peer-1", "room-one", "m-1", "org-1", v2)

    /**
     * Runs the block and returns the ApiException it throws. If the block returns normally, fail
     * raises an AssertionError, so the trailing throw exists only to satisfy the return type.
     */
    private fun apiError(block: suspend () -> Unit): ApiException {
        try {
            runBlocking { block() }
        } catch (e: ApiException) {
            return e
        }
        fail("no ApiException")
        throw AssertionError()
    }

    /**
     * Checks that the preset maps exactly to the granted flags: audio and kick are on, while
     * video, pin and stage stay off.
     */
    private fun assertHost(permissions: PresetPermissions) {
        assertTrue(permissions.canProduceAudio && permissions.canKick)
        assertFalse(permissions.canProduceVideo || permissions.canPin || permissions.canAddToStage)
    }

    @Test
    fun participantDetailsV1WithPresetAndV2() = runBlocking {
        for (v2 in listOf(false, true)) {
            val details = client(v2).fetchUserDetails()
            assertEquals("peer-1", details.id)
            assertEquals("Ada", details.name)
            assertEquals("host", details.presetName)
            assertHost(details.permissions)
        }
    }

    @Test
    fun rejectedTokenGivesServersMessage() {
        for (v2 in listOf(false, true)) {
            // A token the server doesn't know yields 401, and the client surfaces the server's
            // error text as the exception message.
            val error = apiError { client(v2, token = "stolen").fetchUserDetails() }
            assertEquals(401, error.code)
            assertEquals("Invalid auth token", error.message)
        }
    }

    @Test
    fun roomSessionV2AndV1SendLocation() = runBlocking {
        meeting.useHive = true
        for (v2 in listOf(true, false)) {
            // Cleared on each round so the check below sees this call's location post, not the one
            // from the previous version.
            server.lastIpInformation = null
            val session = client(v2).fetchRoomSession()
            assertEquals("Physics revision", session.title)
            // The region in the room node link follows the location lookup; the last test shows it
            // becoming default when no location is found.
            assertEquals("wss://roomnode.meetings.example/room-one?region=DE", session.roomNodeLink)
            assertTrue(session.useHive)
            val sent = server.lastIpInformation!!
            assertEquals("52.5200,13.4050", sent["location"]!!.jsonPrimitive.content)
            assertEquals("127.0.0.1", sent["ip"]!!.jsonPrimitive.content)
        }
    }

    @Test
    fun closedSessionV1Gives403() {
        // On v1, a closed session comes back as 403 with a message that names the missing open
        // session.
        meeting.sessionOpen = false
        val error = apiError { client(v2 = false).fetchRoomSession() }
        assertEquals(403, error.code)
        assertTrue(error.message.contains("No open session"))
    }

    @Test
    fun locationFallsBackToLegacyAndSessionLoadsWithBothDown() = runBlocking {
        // With the primary location service down, the client posts to the legacy service and still
        // sends the country it gets back.
        server.locationUp = false
        client().fetchRoomSession()
        assertTrue(server.requests.any { it.startsWith("POST location-legacy.meetings.example") })
        assertEquals("DE", server.lastIpInformation!!["country"]!!.jsonPrimitive.content)

        // A location of five characters or fewer is not enough either.
        server.locationUp = true
        server.place = MeetingRestServer.Place("", "", "", "0,0")
        // The primary now returns that too-short place and the legacy service is down. No ip
        // information is posted, yet the session still loads and uses the default region.
        server.legacyLocationUp = false
        val session = client().fetchRoomSession()
        assertNull(server.lastIpInformation)
        assertEquals("wss://roomnode.meetings.example/room-one?region=default", session.roomNodeLink)
    }

    @Test
    fun livestreamStartsIsListedAndStops() = runBlocking {
        val api = client()
        api.startLivestream()
        // The active URL is built from the meeting id and the id of the stream the server created
        // on start.
        assertEquals("https://stream.meetings.example/m-1/${server.liveStreams[0].id}.m3u8", api.fetchActiveLivestreamUrl())
        api.stopLivestream()
        assertEquals("OFFLINE", server.liveStreams[0].status)
        // Once the stream is stopped, none is live, so fetching the URL fails.
        assertTrue(runCatching { api.fetchActiveLivestreamUrl() }.isFailure)
    }

    @Test
    fun pluginsIceServersAndLogsReachServer() = runBlocking {
        server.addPlugin("whiteboard", "Whiteboard", "https://plugins.meetings.example/whiteboard")
        val api = client()
        val plugins = api.fetchUserPlugins().data.plugins
        assertEquals(listOf("whiteboard"), plugins.map { it.id })
        assertEquals("https://plugins.meetings.example/whiteboard", plugins[0].baseUrl)

        val token = api.authorizePlugin("whiteboard").data.token
        // The server maps the issued token to plugin, room and peer, which shows the client asked
        // for its own room and peer.
        assertEquals("whiteboard:room-one:peer-1", server.pluginTokens[token])

        // Exactly one ICE server carries a username. That username ends with the peer id, and the
        // server has a non-empty credential.
        val turn = api.fetchIceServers().iceServers.single { it.username != null }
        assertTrue(turn.username!!.endsWith(":peer-1") && !turn.credential.isNullOrEmpty())

        // The entry reaches the server as a single log record, with its message intact.
        api.sendOtelLogs(LogEntry("error", "join failed", 1700000000000))
        assertEquals("join failed", server.logs.single()["message"]!!.jsonPrimitive.content)
    }
}
