/*
 * A participant's place relative to the stage, from off, through accepted, to on.
 */
package meeting.core

enum class ParticipantStage {
    OFF_STAGE,
    ACCEPTED_TO_JOIN_STAGE,
    ON_STAGE
}
