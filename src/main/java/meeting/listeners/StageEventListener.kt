/*
 * Called with the participant whose stage status has just changed.
 */
package meeting.listeners

import meeting.models.DyteMeetingParticipant

interface StageEventListener {
    fun onStageStatusUpdated(participant: DyteMeetingParticipant) {}
}
