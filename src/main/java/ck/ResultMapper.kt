package ck

import models.ParticipantInfo

/**
 * The participant details that join fetched, as the room set-up reads them.
 */
class ResultMapper(private val participant: ParticipantInfo) {
    fun value() = participant
}
