/*
 * Serializable request and response bodies for the participant's details and preset. The v1 form
 * needs two calls, one for the user and one for the preset. The v2 form returns one body with
 * participant, preset and an optional error. ResultMapper in the models package turns either form
 * into one ParticipantInfo.
 */
package io.dyte.core.network.models

import kotlinx.serialization.SerialName
import meeting.models.MeetingType
import kotlinx.serialization.Serializable

@Serializable
class ApiError(val code: Int, val message: String)

/**
 * Any permission absent from the JSON decodes as false. Some keys differ from the field names; for
 * example, accept_stage_requests fills canAddToStage.
 */
@Serializable
class PresetPermissions(
    @SerialName("can_produce_audio") val canProduceAudio: Boolean = false,
    @SerialName("can_produce_video") val canProduceVideo: Boolean = false,
    @SerialName("accept_stage_requests") val canAddToStage: Boolean = false,
    @SerialName("kick_participant") val canKick: Boolean = false,
    @SerialName("pin_participant") val canPin: Boolean = false,
    @SerialName("can_record") val canRecord: Boolean = false
)

/**
 * view_type is read by enum constant name, for example "WEBINAR", and defaults to GROUP_CALL when
 * missing.
 */
@Serializable
class PresetData(
    val name: String,
    val permissions: PresetPermissions = PresetPermissions(),
    @SerialName("view_type") val viewType: MeetingType = MeetingType.GROUP_CALL
)

/** v1: GET /auth/basicUserDetails */
@Serializable
class UserDataWrapperV1(val user: UserDataV1)

@Serializable
class UserDataV1(
    val id: String,
    val name: String = "",
    val picture: String? = null,
    val clientSpecificId: String? = null
)

/** v1: POST /v1/userpreset */
@Serializable
class UserPresetRequestModel(
    val authToken: String,
    val client: String,
    val roomName: String,
    val version: String
)

@Serializable
class UserPresetDataWrapper(val data: UserPresetData)

@Serializable
class UserPresetData(val preset: PresetData)

/** v2: GET /v2/internals/participant-details */
@Serializable
class UserDataWrapper(
    val success: Boolean = false,
    val data: UserData? = null,
    val error: ApiError? = null
)

/**
 * Both parts are required, so a v2 data object that lacks either one fails to decode.
 */
@Serializable
class UserData(val participant: ParticipantData, val preset: PresetData)

/**
 * custom_participant_id ends up in the same ParticipantInfo field as v1's clientSpecificId.
 */
@Serializable
class ParticipantData(
    val id: String,
    val name: String = "",
    val picture: String? = null,
    @SerialName("custom_participant_id") val customParticipantId: String? = null
)
