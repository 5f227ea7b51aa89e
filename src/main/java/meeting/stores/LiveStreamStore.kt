/*
 * Live-stream playback URL; it is null before any stream event and after the stream ends.
 */
package meeting.stores

class LiveStreamStore internal constructor() {
    internal var url: String? = null

    fun url() = url
}
