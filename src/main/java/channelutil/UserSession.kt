package channelutil

/** The signed-in community user; null until someone signs in. */
object UserSession {
    var userId: String? = null
}
