/*
 * Stand-in for the device side of the meeting SDK (camera, microphone and their permission
 * prompts are not rebuilt here): it reports both permissions granted.
 */
package platform

import meeting.platform.PlatformUtilsProvider

class DevicePlatformUtils : PlatformUtilsProvider {
    override fun hasAudioPermission() = true

    override fun hasVideoPermission() = true
}
