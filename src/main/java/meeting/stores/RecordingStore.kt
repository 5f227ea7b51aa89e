package meeting.stores

import nj.RecordingController

/**
 * The joined room's recording controller; null before join and after release.
 */
class RecordingStore internal constructor() {
    internal var recording: RecordingController? = null

    fun recording() = recording
}
