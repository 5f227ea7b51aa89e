/*
 * Five recording states; no code here orders or restricts moves between them.
 */
package nj

enum class RecordingState {
    IDLE,
    STARTING,
    RECORDING,
    STOPPING,
    PAUSED
}
