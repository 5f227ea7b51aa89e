package models

import io.dyte.core.network.models.PresetPermissions
import meeting.models.MeetingType

/**
 * The participant's own details and preset, as either version of the user-details API gives them.
 */
class ParticipantInfo(
    val id: String,
    val name: String,
    val picture: String?,
    val clientSpecificId: String?,
    val presetName: String,
    val permissions: PresetPermissions,
    val viewType: MeetingType
)
