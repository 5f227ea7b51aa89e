/*
 * Stand-in for the meeting REST API that api.ApiClient calls: api.<domain>, the two location
 * services and the log collector, all answered by one HTTPS server on 127.0.0.1:443 from in-memory
 * state seeded through addMeeting, addParticipant and addPlugin. The JVM reaches it through
 * settings only: -Djdk.net.hosts.file=stubs/meetingserver/hosts maps the host names to 127.0.0.1,
 * and javax.net.ssl.keyStore / trustStore name stubs/meetingserver/meetings-tls.p12 (self-signed
 * for *.meetings.example), which the server serves and the client trusts.
 */
package meetingserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.add
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import java.io.Closeable
import java.net.BindException
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Base64
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import javax.net.ssl.SSLContext

class MeetingRestServer : Closeable {
    class Meeting(val id: String, val roomName: String, val title: String, val orgId: String) {
        var sessionOpen = true
        var useHive = false
    }

    class Participant(
        val token: String,
        val id: String,
        val name: String,
        val meeting: Meeting,
        val preset: String,
        val permissions: Set<String>
    ) {
        var viewType = "GROUP_CALL"
    }

    class Recording(val id: String, val meeting: Meeting) {
        var status = "RECORDING"
    }

    class LiveStream(val id: String, val meeting: Meeting) {
        var status = "LIVE"
        val url = "https://stream.meetings.example/${meeting.id}/$id.m3u8"
    }

    /** Where the location services place the caller: city, region, country and "lat,long". */
    class Place(val city: String, val region: String, val country: String, val location: String)

    private val meetings = mutableListOf<Meeting>()
    private val participants = mutableMapOf<String, Participant>()
    private val plugins = mutableListOf<JsonObject>()
    private val turnSecret = UUID.randomUUID().toString().toByteArray()
    private var nextId = 1
    private var server: HttpsServer? = null

    val recordings = mutableListOf<Recording>()
    val liveStreams = mutableListOf<LiveStream>()
    val logs = mutableListOf<JsonObject>()
    /** Plugin tokens handed out, each to "pluginId:roomName:peerId". */
    val pluginTokens = mutableMapOf<String, String>()
    /** "METHOD host path" of each request, in order. */
    val requests = mutableListOf<String>()
    /** The ip_information of the last room session request; null when it had none. */
    var lastIpInformation: JsonObject? = null
    var place = Place("Berlin", "BE", "DE", "52.5200,13.4050")
    var locationUp = true
    var legacyLocationUp = true

    fun addMeeting(id: String, roomName: String, title: String, orgId: String = "org-1") =
        Meeting(id, roomName, title, orgId).also { meetings += it }

    fun addParticipant(
        token: String,
        id: String,
        name: String,
        meeting: Meeting,
        preset: String = "participant",
        permissions: Set<String> = emptySet()
    ) = Participant(token, id, name, meeting, preset, permissions).also { participants[token] = it }

    fun addPlugin(id: String, name: String, baseUrl: String) {
        plugins += buildJsonObject {
            put("id", id)
            put("name", name)
            put("base_url", baseUrl)
        }
    }

    fun start(): MeetingRestServer {
        val deadline = System.currentTimeMillis() + 180_000
        // Another JVM on this machine may hold the port with its own stand-in: wait for it.
        var https: HttpsServer? = null
        while (https == null) {
            try {
                https = HttpsServer.create(InetSocketAddress("127.0.0.1", 443), 0)
            } catch (e: BindException) {
                if (System.currentTimeMillis() > deadline) throw e
                Thread.sleep(500)
            }
        }
        https.httpsConfigurator = HttpsConfigurator(SSLContext.getDefault())
        https.createContext("/") { handle(it) }
        https.start()
        server = https
        return this
    }

    override fun close() {
        server?.stop(0)
        server = null
    }

    private fun handle(exchange: HttpExchange) {
        val (status, answer) = try {
            synchronized(this) { route(exchange) }
        } catch (e: Exception) {
            400 to error(400, e.message ?: "Bad request")
        }
        val bytes = answer.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun route(exchange: HttpExchange): Pair<Int, JsonElement> {
        val method = exchange.requestMethod
        val host = exchange.requestHeaders.getFirst("Host").orEmpty().substringBefore(':')
        val path = exchange.requestURI.path
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val text = exchange.requestBody.readBytes().decodeToString()
        val body = if (text.isBlank()) JsonObject(emptyMap()) else Json.parseToJsonElement(text).jsonObject
        requests += "$method $host $path"

        when (host.substringBefore('.')) {
            "location" -> return if (locationUp) 200 to placeOf(exchange) else 503 to error(503, "Unavailable")
            "location-legacy" -> return if (legacyLocationUp && query["peerId"] != null) 200 to placeOf(exchange)
            else 503 to error(503, "Unavailable")
            "api-silos" -> {
                logs += body
                return 200 to ok(JsonNull)
            }
        }

        val bearer = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        val self = participants[bearer]
        if (path == "/auth/basicUserDetails") {
            val user = participants[query["authToken"]]?.takeIf { it == self }
                ?: return 401 to buildJsonObject {
                    put("success", false)
                    put("message", "Invalid auth token")
                }
            return 200 to buildJsonObject {
                put("success", true)
                putJsonObject("user") {
                    put("id", user.id)
                    put("name", user.name)
                }
            }
        }
        if (self == null) return 401 to error(401, "Invalid auth token")
        val meeting = self.meeting
        val parts = path.trim('/').split('/')

        return when {
            path == "/v1/userpreset" -> {
                if (participants[string(body, "authToken")] != self || string(body, "roomName") != meeting.roomName) {
                    403 to error(403, "No preset for this room")
                } else 200 to ok(buildJsonObject { put("preset", preset(self)) })
            }
            path == "/v2/internals/participant-details" -> 200 to ok(buildJsonObject {
                putJsonObject("participant") {
                    put("id", self.id)
                    put("name", self.name)
                }
                put("preset", preset(self))
            })
            path == "/v2/internals/rooms" -> {
                lastIpInformation = body["ip_information"] as? JsonObject
                if (meeting.sessionOpen) 200 to ok(session(meeting))
                else 404 to error(404, "No open session for meeting ${meeting.id}")
            }
            path == "/graphql" -> {
                val variables = body["variables"]!!.jsonObject
                val room = meetings.find { it.roomName == string(variables, "roomName") }
                lastIpInformation = string(variables, "ipInformation")?.let { Json.parseToJsonElement(it).jsonObject }
                if (room != null && room == meeting && room.sessionOpen) {
                    200 to buildJsonObject { putJsonObject("data") { put("session", session(room)) } }
                } else 200 to buildJsonObject {
                    putJsonObject("data") { put("session", JsonNull) }
                    putJsonArray("errors") { addJsonObject { put("message", "No open session for this room") } }
                }
            }
            path == "/iceservers" -> {
                val username = "${System.currentTimeMillis() / 1000 + 86_400}:${self.id}"
                val mac = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(turnSecret, "HmacSHA1")) }
                200 to buildJsonObject {
                    putJsonArray("iceServers") {
                        addJsonObject { put("urls", "stun:turn.meetings.example:3478") }
                        addJsonObject {
                            put("urls", "turn:turn.meetings.example:3478?transport=udp")
                            put("username", username)
                            put("credential", Base64.getEncoder().encodeToString(mac.doFinal(username.toByteArray())))
                        }
                    }
                }
            }
            path == "/v2/plugins/user" -> 200 to ok(buildJsonObject {
                putJsonArray("plugins") { plugins.forEach { add(it) } }
            })
            path.startsWith("/v2/plugins/authorize/") -> {
                val pluginId = parts.last()
                if (plugins.none { string(it, "id") == pluginId }) return 404 to error(404, "Plugin not found")
                val token = UUID.randomUUID().toString()
                pluginTokens[token] = "$pluginId:${string(body, "roomName")}:${string(body, "peerId")}"
                200 to ok(buildJsonObject { put("token", token) })
            }
            parts[0] == "v2" && parts[1] == "meetings" -> {
                if (parts[2] != meeting.id) return 404 to error(404, "Meeting not found")
                val live = liveStreams.find { it.meeting == meeting && it.status == "LIVE" }
                when (parts.drop(3).joinToString("/")) {
                    "livestreams" -> if (live != null) 409 to error(409, "Meeting is already live")
                    else 200 to ok(stream(LiveStream("ls-${nextId++}", meeting).also { liveStreams += it }))
                    "active-livestream" -> if (live == null) 404 to error(404, "No active livestream")
                    else 200 to ok(stream(live))
                    "active-livestream/stop" -> if (live == null) 404 to error(404, "No active livestream")
                    else 200 to ok(stream(live.also { it.status = "OFFLINE" }))
                    else -> 404 to error(404, "Not found")
                }
            }
            parts[0] == "v1" && parts[1] == "organizations" -> {
                if (parts[2] != meeting.orgId || parts[4] != meeting.roomName) return 404 to error(404, "Room not found")
                recordingCall(method, parts.drop(5), meeting, body) { buildJsonObject { put("recording", it) } }
            }
            parts[0] == "v2" && parts[1] == "recordings" -> {
                if (method == "POST" && string(body, "meeting_id") != meeting.id) return 404 to error(404, "Meeting not found")
                if (parts.getOrNull(2) == "active-recording" && parts[3] != meeting.id) {
                    return 404 to error(404, "Meeting not found")
                }
                recordingCall(method, parts.drop(2), meeting, body) { it }
            }
            else -> 404 to error(404, "Not found")
        }
    }

    /** Start (POST), list the active one (GET) or stop (PUT with action "stop") a meeting's recording. */
    private fun recordingCall(
        method: String,
        rest: List<String>,
        meeting: Meeting,
        body: JsonObject,
        wrap: (JsonObject) -> JsonObject
    ): Pair<Int, JsonElement> {
        val active = recordings.find { it.meeting == meeting && it.status == "RECORDING" }
        return when (method) {
            "POST" -> if (active != null) 409 to error(409, "A recording is already running")
            else 200 to ok(wrap(recording(Recording("rec-${nextId++}", meeting).also { recordings += it })))
            "GET" -> if (active == null) 404 to error(404, "No active recording")
            else 200 to ok(wrap(recording(active)))
            else -> {
                val target = recordings.find { it.id == rest.last() && it.meeting == meeting }
                if (target == null || target.status != "RECORDING" || string(body, "action") != "stop") {
                    400 to error(400, "Recording cannot be stopped")
                } else 200 to ok(wrap(recording(target.also { it.status = "STOPPED" })))
            }
        }
    }

    private fun placeOf(exchange: HttpExchange) = buildJsonObject {
        put("ip", exchange.remoteAddress.address.hostAddress)
        put("city", place.city)
        put("region", place.region)
        put("country", place.country)
        put("location", place.location)
    }

    private fun session(meeting: Meeting) = buildJsonObject {
        val region = (lastIpInformation?.let { string(it, "country") } ?: "").ifEmpty { "default" }
        put("title", meeting.title)
        put("roomNodeLink", "wss://roomnode.meetings.example/${meeting.roomName}?region=$region")
        put("useHiveMedia", meeting.useHive)
        put("roomName", meeting.roomName)
        put("password", "")
    }

    private fun preset(participant: Participant) = buildJsonObject {
        put("name", participant.preset)
        put("view_type", participant.viewType)
        putJsonObject("permissions") { participant.permissions.forEach { put(it, true) } }
    }

    private fun stream(stream: LiveStream) = buildJsonObject {
        put("id", stream.id)
        put("status", stream.status)
        put("playback_url", stream.url)
    }

    private fun recording(recording: Recording) = buildJsonObject {
        put("id", recording.id)
        put("status", recording.status)
    }

    private fun string(json: JsonObject, key: String) = (json[key] as? JsonPrimitive)?.contentOrNull

    private fun ok(data: JsonElement) = buildJsonObject {
        put("success", true)
        put("data", data)
    }

    private fun error(code: Int, message: String) = buildJsonObject {
        put("success", false)
        putJsonObject("error") {
            put("code", code)
            put("message", message)
        }
    }
}
