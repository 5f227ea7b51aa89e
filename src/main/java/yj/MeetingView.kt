package yj

/**
 * A meeting session as set up for the room: the options it runs with and whether its media has
 * started.
 */
open class MeetingView {
    class Options(val audioEnabled: Boolean, val videoEnabled: Boolean)

    var options = Options(audioEnabled = false, videoEnabled = false)
        private set

    var mediaStarted = false

    fun setOptions(options: Options) {
        this.options = options
    }

    fun configure(apply: (MeetingView) -> Unit) {
        apply(this)
    }
}
