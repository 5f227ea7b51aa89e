/*
 * Stand-in for the SFU media layer (media servers and devices are not rebuilt here). Starting the
 * media only marks the session's media as started; no tracks flow.
 */
package sfu

import yj.MeetingView

class SfuInitializer(private val session: MeetingView) {
    fun init() {
        session.mediaStarted = true
    }
}

class SfuConnector {
    fun connect(session: MeetingView) {
        session.mediaStarted = true
    }
}
