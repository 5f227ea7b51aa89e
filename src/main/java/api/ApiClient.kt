/*
 * Wraps the meeting backend's HTTP API behind ApiService with one shared Ktor client, whose
 * default request adds a bearer token, a tracing id, a version header and a JSON content type. The
 * constructor flag useV2Api picks between v1 and v2 endpoints for user details, room session and
 * recording calls. Fetching the room session first resolves IP location details, trying the
 * primary location service and then the legacy one, and sends them with the request. On the v1
 * path that request is a GraphQL query. Server-reported failures become ApiException carrying the
 * HTTP status and a message taken from the error body, while bodies that cannot be decoded become
 * RuntimeException or IllegalStateException.
 */
package api

import config.BuildInfo
import io.dyte.core.network.models.ActiveLiveStreamResponse
import io.dyte.core.network.models.GraphQlRequest
import io.dyte.core.network.models.GraphQlRequestVariables
import io.dyte.core.network.models.IceServersWrapper
import io.dyte.core.network.models.IpDetailsResponsePayload
import io.dyte.core.network.models.MeetingSessionDataResponseV1
import io.dyte.core.network.models.MeetingSessionDataWrapper
import io.dyte.core.network.models.MultiplePluginResponse
import io.dyte.core.network.models.PluginAuthResponse
import io.dyte.core.network.models.PluginAuthorizationModel
import io.dyte.core.network.models.RecordingResponseWrapper
import io.dyte.core.network.models.RecordingResponseWrapperV2
import io.dyte.core.network.models.StartLiveStreamResponse
import io.dyte.core.network.models.StartRecordingModel
import io.dyte.core.network.models.StopLiveStreamResponse
import io.dyte.core.network.models.StopRecordingModel
import io.dyte.core.network.models.StopRecordingModelV2
import io.dyte.core.network.models.UserDataWrapper
import io.dyte.core.network.models.UserDataWrapperV1
import io.dyte.core.network.models.UserPresetDataWrapper
import io.dyte.core.network.models.UserPresetRequestModel
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.logging.SIMPLE
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import logging.LogEntry
import models.RecordingId
import models.ResultMapper
import models.RoomSessionModel

/**
 * Constructor values are fixed for the client's lifetime. authToken goes into every request header
 * and also into the v1 user-details query string and the preset body, and peerId serves as the
 * tracing header, the plugin-auth body and the location-lookup argument.
 */
internal class ApiClient(
    baseDomain: String,
    private val authToken: String,
    private val peerId: String,
    private val roomName: String,
    private val meetingId: String,
    private val orgId: String,
    private val useV2Api: Boolean
) : ApiService {

    override val baseUrl = "https://api.${baseDomain}"

    /**
     * Shared by every call in this class, including the location and log endpoints outside
     * baseUrl, so defaultRequest headers reach those hosts too.
     */
    val httpClient = HttpClient {
        install(ContentNegotiation) {
            json(
                Json {
                    // Lenient parsing plus coerceInputValues lets null or unknown enum values fall
                    // back to property defaults instead of failing decoding.
                    isLenient = true
                    coerceInputValues = true
                    // Extra server fields are skipped, so responses that grow new fields still
                    // decode into the models.
                    ignoreUnknownKeys = true
                }
            )
        }

        // Connect, socket and whole-request limits are each 30 seconds, and exceeding one throws
        // from the suspending call.
        install(HttpTimeout) {
            socketTimeoutMillis = 30_000
            requestTimeoutMillis = 30_000
            connectTimeoutMillis = 30_000
        }

        // Installed only when the build enables it, and LogLevel.ALL prints headers and bodies of
        // each request and response.
        if (BuildInfo.isLoggingEnabled()) {
            install(Logging) {
                level = LogLevel.ALL
                logger = Logger.SIMPLE
            }
        }

        defaultRequest {
            header("Authorization", "Bearer $authToken")
            header("dyte-tracing-id", peerId)
            header("X-Dyte-Mobile-Core-Version", BuildInfo.getVersion())
            contentType(ContentType.Application.Json)
        }
    }

    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Legacy location lookup. It returns null on any non-200 status and on any exception,
     * including decoding failure, so callers cannot tell "no data" from "request failed".
     */
    private suspend fun fetchIpDetails(): IpDetailsResponsePayload? {
        return try {
            val response = httpClient.post {
                url("https://location-legacy.meetings.example/?token=YOUR_LOCATION_TOKEN&peerId=${peerId}")
            }

            if (response.status == HttpStatusCode.OK) {
                val payload = response.bodyAsText()
                    .let { JsonProvider.getJson().decodeFromString(IpDetailsResponsePayload.serializer(), it) }

                return payload
            }

            null
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The v1 path makes two calls, basic user details and then the user preset, and merges them.
     * The v2 path makes one call and trusts the body's success flag instead of the HTTP status.
     */
    override suspend fun fetchUserDetails() = run {
        if (!useV2Api) {
            val userResponse = httpClient.get("${baseUrl}/auth/basicUserDetails?authToken=${authToken}")

            if (userResponse.status == HttpStatusCode.OK) {
                val wrapper = try {
                    userResponse.call.body<UserDataWrapperV1>()
                } catch (e: Exception) {
                    throw RuntimeException("Malformed participant info response", e)
                }
                val resolvedUserPreset = fetchUserPreset()

                return@run ResultMapper.fromUserDataV1(wrapper, resolvedUserPreset)
            } else {
                val errorBody = try {
                    userResponse.call.body<JsonObject>()
                } catch (e: Exception) {
                    throw RuntimeException("Malformed participant info response", e)
                }
                // For example, status 401 with {"message":"Invalid token"} gives ApiException(401,
                // "Invalid token"). A missing or non-string message falls back to the generic
                // text.
                val errorMsg = (errorBody["message"] as? JsonPrimitive)?.contentOrNull
                    ?: "Something went wrong!"
                throw ApiException(userResponse.status.value, errorMsg)
            }
        } else {
            // No status check here, so an error response must still decode as UserDataWrapper for
            // its error block to be read.
            val userResponse = httpClient.get("${baseUrl}/v2/internals/participant-details")

            val userDetails = try {
                userResponse.call.body<UserDataWrapper>()
            } catch (e: Exception) {
                throw RuntimeException("Malformed participant info response", e)
            }
            if (userDetails.success) {
                return@run ResultMapper.fromUserData(userDetails)
            } else {
                // An unsuccessful body with no error object reaches error(), which throws
                // IllegalStateException instead of ApiException.
                userDetails.error?.run {
                    throw ApiException(code, message)
                } ?: error("Something went wrong")
            }
        }
    }

    /**
     * No status check. An error body that does not match ActiveLiveStreamResponse fails during
     * deserialization.
     */
    override suspend fun fetchActiveLivestreamUrl(): String {
        return httpClient
            .get("${baseUrl}/v2/meetings/${meetingId}/active-livestream")
            .call
            .body<ActiveLiveStreamResponse>()
            .data
            .url
    }

    override suspend fun fetchRoomSession(): RoomSessionModel {
        // Resolved before either branch, because both the v2 body and the GraphQL variables carry
        // the result.
        val ipAddressDetails = resolveIpDetails(peerId)

        // Produces {} when no details were found, so the v2 request still sends a valid JSON body.
        val ipInformation = buildJsonObject {
            if (ipAddressDetails != null) {
                put(
                    "ip_information",
                    JsonProvider.getJson().encodeToJsonElement(IpDetailsResponsePayload.serializer(), ipAddressDetails)
                )
            }
        }

        if (useV2Api) {
            val roomResponse = httpClient.post {
                url("${baseUrl}/v2/internals/rooms")
                setBody(ipInformation)
                contentType(ContentType.Application.Json)
            }

            if (roomResponse.status == HttpStatusCode.OK) {
                val sessionData = try {
                    roomResponse.call.body<MeetingSessionDataWrapper>()
                } catch (e: Exception) {
                    throw IllegalStateException("Malformed room-node data response", e)
                }
                // A missing title becomes "" and a missing useHive becomes false, but a missing
                // roomNodeLink throws because the session cannot be joined without it.
                return RoomSessionModel(
                    sessionData.data.title ?: "",
                    sessionData.data.roomNodeLink
                        ?: throw Exception("Room node link must be non-null"),
                    sessionData.data.useHive ?: false
                )
            }

            val errorBody = try {
                roomResponse.call.body<JsonObject>()
            } catch (e: Exception) {
                throw IllegalStateException("Malformed room-node data response", e)
            }
            // Here the message sits under error.message, unlike the top-level message read by the
            // v1 user-details path.
            val errorMsg = ((errorBody["error"] as? JsonObject)?.get("message") as? JsonPrimitive)?.contentOrNull
                ?: "Something went wrong!"
            throw ApiException(roomResponse.status.value, errorMsg)
        }

        // v1 lookup via GraphQL. The password variable is always empty, and the IP details are
        // sent as a JSON string, encoded from an empty payload when no details were found.
        val graphQlResponse = httpClient.post {
            url("${baseUrl}/graphql")
            setBody(
                GraphQlRequest(
                    """
      query Session(${'$'}roomName: String!, ${'$'}password: String, ${'$'}ipInformation: String) {
        session(roomName: ${'$'}roomName, password: ${'$'}password) {
          title,
          roomNodeLink(ipInformation: ${'$'}ipInformation),
          useHiveMedia,
          roomName,
          password
        }
      }
    """,
                    GraphQlRequestVariables(
                        roomName,
                        "",
                        JsonProvider.getJson().encodeToString(
                            IpDetailsResponsePayload.serializer(),
                            ipAddressDetails ?: IpDetailsResponsePayload()
                        )
                    )
                )
            )
            contentType(ContentType.Application.Json)
        }

        // A non-200 status discards any server message and reports only the status code.
        if (graphQlResponse.status != HttpStatusCode.OK) {
            throw ApiException(graphQlResponse.status.value, "Something went wrong!")
        }

        val responseBody = try {
            graphQlResponse.call.body<JsonObject>()
        } catch (e: Exception) {
            throw IllegalStateException("Malformed room-node data response", e)
        }
        // GraphQL can answer 200 with an errors array, so this check must run before the typed
        // decode. Only the first error's message is examined.
        val errors = responseBody["errors"] as? JsonArray
        if (errors != null && errors.isNotEmpty()) {
            val errorMsg = ((errors[0] as? JsonObject)?.get("message") as? JsonPrimitive)?.contentOrNull
                ?: "Something went wrong!"
            // A message containing "No open session" is mapped to 403 so callers can handle it
            // like a forbidden response. Any other GraphQL error becomes a generic
            // IllegalStateException.
            if (errorMsg.contains("No open session")) {
                throw ApiException(HttpStatusCode.Forbidden.value, errorMsg)
            }
            error("Something went wrong!")
        }

        // Decoded again, now into the typed session model, only after the error check has passed.
        val graphQlRespBody = graphQlResponse.call.body<MeetingSessionDataResponseV1>()
        return RoomSessionModel(
            graphQlRespBody.data.session.title ?: "",
            graphQlRespBody.data.session.roomNodeLink
                ?: throw Exception("Room node link must be non-null"),
            graphQlRespBody.data.session.useHive ?: false
        )
    }

    // Falls back to the legacy lookup when the primary location service fails or returns too little.
    override suspend fun resolveIpDetails(roomName: String): IpDetailsResponsePayload? {
        // A network or timeout exception becomes null here and then takes the legacy path.
        val response = try {
            httpClient.get("https://location.meetings.example")
        } catch (e: Exception) {
            null
        }
        if (response == null) {
            return fetchIpDetails()
        }

        // Any status outside 2xx, such as 404 or 503, also goes to the legacy lookup.
        if (response.status.value !in 200..299) {
            return fetchIpDetails()
        }

        val payload = try {
            response
                .bodyAsText()
                .let { JsonProvider.getJson().decodeFromString(IpDetailsResponsePayload.serializer(), it) }
        } catch (e: Exception) {
            // A body that fails to decode returns null directly, without trying the legacy lookup.
            return null
        }

        // The location must be longer than five characters: "Paris" (5) falls back, while "Mumbai"
        // (6) is returned.
        return if (payload.location.length > 5) payload
        else fetchIpDetails()
    }

    /**
     * Sends roomName and peerId in the body and decodes the plugin auth response, with no status
     * check before decoding.
     */
    override suspend fun authorizePlugin(pluginId: String): PluginAuthResponse {
        return httpClient.post("${baseUrl}/v2/plugins/authorize/$pluginId") {
            contentType(ContentType.Application.Json)
            setBody(PluginAuthorizationModel(roomName, peerId))
        }.body()
    }

    override suspend fun fetchIceServers(): IceServersWrapper {
        return httpClient
            .get("${baseUrl}/iceservers")
            .call
            .body()
    }

    /**
     * The decoded response is discarded. Decoding only makes a malformed or unexpected body
     * surface as an exception.
     */
    override suspend fun startLivestream() {
        httpClient.post("${baseUrl}/v2/meetings/${meetingId}/livestreams").call.body<StartLiveStreamResponse>()
    }

    /**
     * Same pattern as starting: the response is decoded only so that failures throw.
     */
    override suspend fun stopLivestream() {
        httpClient.post("${baseUrl}/v2/meetings/${meetingId}/active-livestream/stop")
            .call
            .body<StopLiveStreamResponse>()
    }

    /**
     * The response is not inspected, so a rejected log upload passes silently unless the request
     * itself throws.
     */
    override suspend fun sendOtelLogs(logPayload: LogEntry) {
        httpClient.post("https://api-silos.meetings.example/otel/logs") {
            contentType(ContentType.Application.Json)
            setBody(logPayload)
        }
    }

    override suspend fun fetchUserPlugins(): MultiplePluginResponse {
        return httpClient.get {
            url("${baseUrl}/v2/plugins/user")
            contentType(ContentType.Application.Json)
        }.body()
    }

    /**
     * v1 finds the active recording by organisation and room name, while v2 uses the meeting id.
     * The two response models nest the id differently.
     */
    suspend fun fetchActiveRecording(): RecordingId {
        if (!useV2Api) {
            val recordingIdResponse = httpClient.get {
                url("${baseUrl}/v1/organizations/${orgId}/rooms/${roomName}/active-recording/")
                contentType(ContentType.Application.Json)
            }

            val recordingIdWrapper = recordingIdResponse.body<RecordingResponseWrapper>()
            return RecordingId(recordingIdWrapper.data.recording.id)
        } else {
            val recordingIdResponse = httpClient.get {
                url("${baseUrl}/v2/recordings/active-recording/${meetingId}")
                contentType(ContentType.Application.Json)
            }

            val recordingIdWrapper = recordingIdResponse.body<RecordingResponseWrapperV2>()
            return RecordingId(recordingIdWrapper.data.id)
        }
    }

    /**
     * v1 puts the room in the URL path with no body, while v2 sends the meeting id in the body.
     * Both return the new recording's id.
     */
    suspend fun startRecording(): RecordingId {
        if (!useV2Api) {
            val recordingIdResponse: HttpResponse = httpClient.post {
                url("${baseUrl}/v1/organizations/${orgId}/rooms/${roomName}/recording")
                contentType(ContentType.Application.Json)
            }
            val recordingIdWrapper = recordingIdResponse.body<RecordingResponseWrapper>()

            return RecordingId(recordingIdWrapper.data.recording.id)
        } else {
            val recordingIdResponse: HttpResponse = httpClient.post {
                url("${baseUrl}/v2/recordings")
                setBody(StartRecordingModel(meetingId))
                contentType(ContentType.Application.Json)
            }
            val recordingIdWrapper = recordingIdResponse.body<RecordingResponseWrapperV2>()

            return RecordingId(recordingIdWrapper.data.id)
        }
    }

    /**
     * Called by the v1 user-details flow so that the preset can be merged into the user result.
     * The request body carries the auth token, room name and fixed client fields.
     */
    suspend fun fetchUserPreset(): UserPresetDataWrapper {
        return httpClient.post {
            url("${baseUrl}/v1/userpreset")
            setBody(
                UserPresetRequestModel(
                    authToken,
                    "CLIENT_APP",
                    roomName,
                    "0.5.0"
                )
            )
            contentType(ContentType.Application.Json)
        }.body()
    }

    /**
     * Both versions send a PUT with the action "stop" and never read the response, so only a
     * thrown exception signals failure.
     */
    suspend fun stopRecording(recordingId: RecordingId) {
        if (useV2Api) {
            httpClient.put {
                url("${baseUrl}/v2/recordings/${recordingId.id}")
                setBody(StopRecordingModelV2("stop"))
                contentType(ContentType.Application.Json)
            }
        } else {
            httpClient.put {
                url("${baseUrl}/v1/organizations/${orgId}/rooms/${roomName}/recordings/${recordingId.id}")
                setBody(StopRecordingModel("stop"))
                contentType(ContentType.Application.Json)
            }
        }
    }

    companion object
}
