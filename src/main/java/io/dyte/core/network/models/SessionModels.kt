/*
 * Holds kotlinx.serialization models for setting up a meeting session. They cover the IP lookup
 * payload, session data in its v2 wrapper and its v1 GraphQL request and response, and the ICE
 * server list. Fields with defaults may be missing from the JSON. Fields without one must be
 * present, or decoding fails.
 */
package io.dyte.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The location lookups' answer; sent on as the ip_information of a room session request. */
@Serializable
class IpDetailsResponsePayload(
    val ip: String = "",
    val city: String = "",
    val region: String = "",
    val country: String = "",
    val location: String = ""
)

/**
 * Every field is nullable with a null default, so an answer missing any of them still decodes;
 * useHive is read from the key useHiveMedia.
 */
@Serializable
class MeetingSessionData(
    val title: String? = null,
    val roomNodeLink: String? = null,
    @SerialName("useHiveMedia") val useHive: Boolean? = null
)

/** v2: POST /v2/internals/rooms */
@Serializable
class MeetingSessionDataWrapper(val success: Boolean = false, val data: MeetingSessionData)

/** v1: POST /graphql */
@Serializable
class GraphQlRequest(val query: String, val variables: GraphQlRequestVariables)

/**
 * ipInformation is a String, so the IP details go into the variables as text, not as a nested
 * object.
 */
@Serializable
class GraphQlRequestVariables(val roomName: String, val password: String, val ipInformation: String)

/**
 * The v1 answer nests the session as data.session, e.g. {"data":{"session":{"title":"..."}}}.
 */
@Serializable
class MeetingSessionDataResponseV1(val data: SessionDataV1)

@Serializable
class SessionDataV1(val session: MeetingSessionData)

@Serializable
class IceServersWrapper(val iceServers: List<IceServer>)

/**
 * urls is a single string, and username and credential default to null when the server sends
 * neither.
 */
@Serializable
class IceServer(
    val urls: String,
    val username: String? = null,
    val credential: String? = null
)
