package meeting.stores

import meeting.models.DyteMeetingParticipant
import java.util.concurrent.ConcurrentHashMap

/**
 * The other participants of the joined room, by id.
 */
class ParticipantStore internal constructor() {
    internal val joined = ConcurrentHashMap<String, DyteMeetingParticipant>()

    fun participants() = joined.values.toList()
}
