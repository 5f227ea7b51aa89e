/*
 * Turns either user-details response into one ParticipantInfo. The v1 form needs the user plus a
 * separately fetched preset, while the v2 form carries both in one body.
 */
package models

import io.dyte.core.network.models.UserDataWrapper
import io.dyte.core.network.models.UserDataWrapperV1
import io.dyte.core.network.models.UserPresetDataWrapper

object ResultMapper {
    fun fromUserDataV1(wrapper: UserDataWrapperV1, preset: UserPresetDataWrapper): ParticipantInfo {
        val user = wrapper.user
        val presetData = preset.data.preset
        return ParticipantInfo(
            user.id, user.name, user.picture, user.clientSpecificId, presetData.name, presetData.permissions, presetData.viewType
        )
    }

    fun fromUserData(wrapper: UserDataWrapper): ParticipantInfo {
        // A v2 body without data, as in an error response, throws IllegalStateException with this
        // message instead of mapping.
        val data = wrapper.data ?: error("No participant details")
        val participant = data.participant
        return ParticipantInfo(
            participant.id,
            participant.name,
            participant.picture,
            participant.customParticipantId,
            data.preset.name,
            data.preset.permissions,
            data.preset.viewType
        )
    }
}
