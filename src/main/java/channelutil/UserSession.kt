package channelutil

import com.galridex.applicationlevel.ApplicationLevel

/** The signed-in community user: the session's user, null until someone signs in. */
object UserSession {
    val userId: String? get() = ApplicationLevel.getInstance().userId().ifEmpty { null }
}
