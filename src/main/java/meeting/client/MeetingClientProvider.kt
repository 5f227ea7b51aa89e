package meeting.client

/**
 * Holds the meeting client that the meeting screens share; the app sets it before showing them.
 */
object MeetingClientProvider {
    lateinit var client: DyteMeetingClient
}
