/*
 * Converts the controller's meeting options with toOptions and sets them on the given session
 * view.
 */
package nj

import yj.MeetingView

internal class ConfigureSessionHandler(private val controller: MeetingController) {
    fun applyToSession(session: MeetingView) {
        session.setOptions(controller.meetingOptions().toOptions())
    }
}
