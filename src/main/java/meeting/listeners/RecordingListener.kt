/*
 * Recording callbacks, each with an empty default, so implementers pick what they need.
 */
package meeting.listeners

import nj.RecordingState

interface RecordingListener {
    fun onError(e: Exception) {}

    fun onStateChanged(state: RecordingState) {}

    fun onRecordingStopped() {}

    fun onPeerJoined() {}
}
