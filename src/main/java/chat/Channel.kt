package chat

import java.io.Serializable

/** The channel selected on the channel list; none named yet by default. */
data class Channel(val id: String? = null, val name: String? = null) : Serializable
