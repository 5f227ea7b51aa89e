package model

import com.galridex.reader.community.Member
import com.google.gson.annotations.SerializedName

/** The users the signed-in user has blocked. */
data class Channel(@SerializedName("users") val users: List<Member>? = null)
