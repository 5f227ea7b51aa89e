package meeting.stores

import meeting.core.ParticipantStage
import roomnode.RoomNode

/**
 * Stage requests of the joined room; without a room the calls do nothing.
 */
class WaitlistStore internal constructor() {
    internal var room: RoomNode? = null

    fun addToStage(participantId: String) {
        room?.setStage(participantId, ParticipantStage.ACCEPTED_TO_JOIN_STAGE)
    }

    fun removeFromStage(participantId: String) {
        room?.setStage(participantId, ParticipantStage.OFF_STAGE)
    }
}
