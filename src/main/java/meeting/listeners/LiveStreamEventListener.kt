/*
 * Live-stream callbacks, both with empty defaults, so implementers override only what they need.
 */
package meeting.listeners

interface LiveStreamEventListener {
    fun onLiveStreamStarted(url: String) {}

    fun onLiveStreamEnded() {}
}
