/*
 * Callbacks for participants joining, leaving or changing. Each has an empty default body, so
 * implementers override only the ones they need.
 */
package meeting.listeners

import meeting.models.DyteMeetingParticipant

interface ParticipantEventListener {
    fun onParticipantJoin(participant: DyteMeetingParticipant) {}

    fun onParticipantLeave(participant: DyteMeetingParticipant) {}

    fun onParticipantUpdated(participant: DyteMeetingParticipant) {}
}
