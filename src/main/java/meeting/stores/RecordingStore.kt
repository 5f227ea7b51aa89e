package meeting.stores

import nj.RecordingController

/** The joined room's recording controller; null before join and after release. */
class RecordingStore internal constructor() {
    var recording: RecordingController? = null
        internal set
}
