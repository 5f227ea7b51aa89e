package nj

import sfu.SfuConnector
import sfu.SfuInitializer
import yj.MeetingView

/**
 * The session of one joined room. Hive rooms start their media through the SFU initializer, the
 * others connect to the SFU.
 */
class Meeting(val isSfuEnabled: Boolean) : MeetingView() {
    class Components(val sfuInitializer: SfuInitializer)

    val components = Components(SfuInitializer(this))

    var mediaPermitted = false

    val sfuUtils: Any = if (isSfuEnabled) components.sfuInitializer else SfuConnector()
}
