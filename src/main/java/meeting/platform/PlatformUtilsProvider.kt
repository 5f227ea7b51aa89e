package meeting.platform

/**
 * What the meeting needs from the device it runs on.
 */
interface PlatformUtilsProvider {
    fun hasAudioPermission(): Boolean

    fun hasVideoPermission(): Boolean
}
