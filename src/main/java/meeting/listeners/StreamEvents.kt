/*
 * Live-stream listeners sit in this class's own list, and room listeners sit in a separate
 * EventSource. The meeting core notifies both whenever the stream URL changes.
 */
package meeting.listeners

/**
 * Live-stream events, which room listeners hear of as well.
 */
class StreamEvents : EventSource<LiveStreamEventListener>() {
    internal val roomListeners = EventSource<RoomEventListener>()

    fun addLiveStreamListener(listener: LiveStreamEventListener) {
        addListener(listener)
    }

    fun addRoomEventListener(listener: RoomEventListener) {
        roomListeners.addListener(listener)
    }

    fun removeRoomEventListener(listener: RoomEventListener) {
        roomListeners.removeListener(listener)
    }
}
