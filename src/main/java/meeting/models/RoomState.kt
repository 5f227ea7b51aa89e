/*
 * The permissions are held in nested classes read through getter methods. Every host permission
 * defaults to false, so the placeholder state used before setup allows nothing.
 */
package meeting.models

/**
 * The joined participant's id and what their preset lets them do to others.
 */
class RoomState(private val selfId: String, private val permissions: Permissions) {
    class Permissions(private val hostPermissions: HostPermissions) {
        fun hostPermissions() = hostPermissions
    }

    /**
     * toSettings builds these from a preset's permissions and leaves the recording flag out.
     */
    class HostPermissions(
        private val canProduceAudio: Boolean = false,
        private val canProduceVideo: Boolean = false,
        private val canAddToStage: Boolean = false,
        private val canKick: Boolean = false,
        private val canPin: Boolean = false
    ) {
        fun canProduceAudio() = canProduceAudio
        fun canProduceVideo() = canProduceVideo
        fun canAddToStage() = canAddToStage
        fun canKick() = canKick
        fun canPin() = canPin
    }

    fun selfId() = selfId

    fun permissions() = permissions
}
