/*
 * Stand-in for the meeting room node (its signalling is not rebuilt here). Rooms live in memory,
 * keyed by the room node link that the meeting REST API hands out. join accepts every peer and
 * reports Connected; a peer joined without a listener stands for a remote participant. Participant
 * actions and the events a test pushes change the room's state and reach the listeners of the
 * connected peers on the caller's thread.
 */
package roomnode

import hl.ConnectionState
import meeting.core.ParticipantStage
import java.util.concurrent.ConcurrentHashMap

class RoomNode private constructor() {
    class Peer(val id: String, val name: String, var stage: ParticipantStage) {
        var pinned = false
        var audio = false
        var video = false
    }

    enum class RecordingEvent { STARTED, PAUSED, STOPPED }

    interface Listener {
        fun onPeerJoined(peer: Peer)
        fun onPeerLeft(peer: Peer)
        fun onPeerUpdated(peer: Peer)
        fun onStageUpdated(peer: Peer)
        fun onRecording(event: RecordingEvent)
        fun onLiveStream(url: String?)
    }

    private val peers = ConcurrentHashMap<String, Peer>()
    private val listeners = ConcurrentHashMap<String, Listener>()

    fun peer(id: String): Peer? = peers[id]

    /**
     * A connecting peer first hears of everyone already in the room.
     */
    @Synchronized
    fun join(peer: Peer, listener: Listener? = null): ConnectionState {
        if (listener != null) {
            peers.values.forEach(listener::onPeerJoined)
        }
        peers[peer.id] = peer
        notify { it.onPeerJoined(peer) }
        if (listener != null) listeners[peer.id] = listener
        return ConnectionState.Connected
    }

    @Synchronized
    fun leave(peerId: String): ConnectionState {
        listeners.remove(peerId)
        peers.remove(peerId)?.let { peer -> notify { it.onPeerLeft(peer) } }
        return ConnectionState.Disconnected
    }

    fun kick(peerId: String) {
        leave(peerId)
    }

    fun pin(peerId: String, pinned: Boolean) = update(peerId) { it.pinned = pinned }

    fun toggleAudio(peerId: String) = update(peerId) { it.audio = !it.audio }

    fun toggleVideo(peerId: String) = update(peerId) { it.video = !it.video }

    fun setStage(peerId: String, stage: ParticipantStage) {
        val peer = peers[peerId] ?: return
        peer.stage = stage
        notify { it.onStageUpdated(peer) }
    }

    fun recording(event: RecordingEvent) = notify { it.onRecording(event) }

    fun liveStream(url: String?) = notify { it.onLiveStream(url) }

    private fun update(peerId: String, change: (Peer) -> Unit) {
        val peer = peers[peerId] ?: return
        change(peer)
        notify { it.onPeerUpdated(peer) }
    }

    private fun notify(event: (Listener) -> Unit) {
        listeners.values.forEach(event)
    }

    companion object {
        private val rooms = ConcurrentHashMap<String, RoomNode>()

        fun at(link: String): RoomNode = rooms.computeIfAbsent(link) { RoomNode() }
    }
}
