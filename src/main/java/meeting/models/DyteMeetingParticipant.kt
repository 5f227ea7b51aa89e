package meeting.models

import meeting.core.ParticipantStage
import roomnode.RoomNode

/**
 * A participant of the joined room. Actions go to the room node; the fields follow its events.
 */
class DyteMeetingParticipant internal constructor(
    val id: String,
    val name: String,
    private val room: RoomNode
) {
    var stageStatus = ParticipantStage.OFF_STAGE
        internal set
    var isPinned = false
        internal set

    internal fun update(peer: RoomNode.Peer) = apply {
        stageStatus = peer.stage
        isPinned = peer.pinned
    }

    fun pin() = room.pin(id, true)

    fun unpin() = room.pin(id, false)

    fun kick() = room.kick(id)

    fun toggleAudio() = room.toggleAudio(id)

    fun toggleVideo() = room.toggleVideo(id)
}
