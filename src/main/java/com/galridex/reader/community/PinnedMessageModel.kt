/*
 * Holds one pinned chat message as read from JSON (Gson fills each property from the key in its
 * SerializedName) and flattens it into an Android Parcel and back. writeToParcel and
 * CREATOR.createFromParcel must handle exactly the same fields in exactly the same order, because
 * a Parcel keeps no field names and is read back as a plain stream of values. Each nullable value
 * is preceded by a 0/1 presence int. Each list or map is preceded by its size. Nested models write
 * their fields inline and are read back through their own CREATOR. The trailing properties carry
 * no explicit JSON name but still travel through the parcel.
 */
package com.galridex.reader.community

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import socket.SocketEvent

/**
 * Constructor parameter order matters because createFromParcel passes every value by position. The
 * JSON key "user" fills the property named member.
 */
data class PinnedMessageModel(@SerializedName("assetCount") val assetCount: Int? = null,
                              @SerializedName("createdAt") val createdAt: String? = null,
                              @SerializedName("id") val id: Int? = null,
                              @SerializedName("message") val message: MessageModel? = null,
                              @SerializedName("reactionCount") val reactionCount: Int? = null,
                              @SerializedName("replyCount") var replyCount: Int? = null,
                              @SerializedName("rootMessageUuid") val rootMessageUuid: String? = null,
                              @SerializedName("user") val member: Member? = null,
                              @SerializedName("uuid") var uuid: String? = null,
                              @SerializedName("metadata") var metadata: Metadata? = null,
                              @SerializedName("reactions") var reactions: ArrayList<Reaction>? = null,
                              @SerializedName("mentions") var mentions: HashMap<String, Member>? = null,
                              @SerializedName("showWelcomeCard") var showWelcomeCard: Boolean = false,
                              @SerializedName("allowReplies") var allowReplies: Boolean = true,
                              @SerializedName("blockedUser") var blockedUser: Boolean = false,
                              @SerializedName("channel") val channel: ChannelModel? = null,
                              @SerializedName("entity") val entity: Entity? = null,
                              @SerializedName("repliedUsers") var repliedUsers: ArrayList<Member>? = null,
                              @SerializedName("isUnread") var isUnread: Boolean? = null,
                              var socketEventsEnum: SocketEvent? = null,
                              var showAllReactions: Boolean = false,
                              var isLoader: Boolean = false,
                              var isHighlighted: Boolean = false,
                              var isNotificationNudge: Boolean = false,
                              var isNotificationPermissionGranted: Boolean = false) : Parcelable {

    // Writes the properties in declaration order. Any field added to the class must be added here
    // and to createFromParcel at the same position, or every value after it is read misaligned.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable value is preceded by a 0/1 presence flag.
        if (assetCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(assetCount)
        }

        // Strings get no presence flag because Parcel.writeString accepts null and readString
        // returns it again.
        parcel.writeString(createdAt)

        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }

        if (message == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested message is written inline rather than through writeParcelable, so no
            // class name goes into the stream. The reader must therefore call MessageModel.CREATOR
            // directly at the same point.
            message.writeToParcel(parcel, flags)
        }

        if (reactionCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(reactionCount)
        }

        if (replyCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // replyCount is a var, so Kotlin cannot smart-cast it after the null check; the elvis
            // gives writeInt a non-null Int.
            parcel.writeInt(replyCount ?: 0)
        }

        parcel.writeString(rootMessageUuid)

        if (member == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            member.writeToParcel(parcel, flags)
        }

        parcel.writeString(uuid)


        if (metadata == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            metadata?.writeToParcel(parcel, flags)
        }


        if (reactions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The element count comes before the elements so the reader knows how many to read.
            // For example, two reactions are written as 1, 2, followed by two reaction bodies; an
            // empty list is written as 1, 0.
            if (reactions != null)
                parcel.writeInt(reactions?.size ?: 0)
            reactions?.forEach {
                it.writeToParcel(parcel, flags)
            }

        }


        if (mentions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            if (mentions != null)
                parcel.writeInt(mentions?.size ?: 0)
            // Each entry is written as its key string followed by the member's fields, in the
            // map's iteration order. The reader rebuilds the map from the same pairs, so that
            // order does not need to be kept.
            mentions?.forEach {
                parcel.writeString(it.key)
                it.value.writeToParcel(parcel, flags)
            }
        }

        // Non-null booleans are written as 1 or 0 with no flag. The reader treats any non-zero int
        // as true.
        parcel.writeInt(if (showWelcomeCard) 1 else 0)
        parcel.writeInt(if (allowReplies) 1 else 0)
        parcel.writeInt(if (blockedUser) 1 else 0)


        if (channel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            channel.writeToParcel(parcel, flags)
        }


        if (entity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            entity?.writeToParcel(parcel, flags)
        }

        if (repliedUsers == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            if (repliedUsers != null)
                parcel.writeInt(repliedUsers?.size ?: 0)
            repliedUsers?.forEach {
                it.writeToParcel(parcel, flags)
            }

        }


        if (isUnread == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A nullable Boolean takes two ints: null is written as 0, false as 1 then 0, and true
            // as 1 then 1.
            parcel.writeInt(if (isUnread == true) 1 else 0)
        }


        if (socketEventsEnum == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The enum is stored by its constant name, not its ordinal, so reordering SocketEvent
            // constants does not change what is read back. The reader's valueOf throws
            // IllegalArgumentException if the name is not a current constant.
            parcel.writeString(socketEventsEnum?.name)
        }

        parcel.writeInt(if (showAllReactions) 1 else 0)
        parcel.writeInt(if (isLoader) 1 else 0)
        parcel.writeInt(if (isHighlighted) 1 else 0)
        parcel.writeInt(if (isNotificationNudge) 1 else 0)
        // The client-side flags close the stream. Their order here must match the last five reads
        // in createFromParcel.
        parcel.writeInt(if (isNotificationPermissionGranted) 1 else 0)


    }

    // Returns 0 because no file descriptors are written into the parcel.
    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion CREATOR makes Kotlin emit a static CREATOR field, which Android looks
    // up to rebuild the object from a Parcel.
    companion object CREATOR : Parcelable.Creator<PinnedMessageModel> {
        /**
         * Reads values back in the exact sequence writeToParcel wrote them. Each nullable read
         * first consumes the 0/1 presence int and only then reads the value.
         */
        override fun createFromParcel(parcel: Parcel): PinnedMessageModel {
            val assetCount: Int?
            if (parcel.readInt() == 0) {
                assetCount = null
            } else {
                assetCount = parcel.readInt()

            }

            val createdAt = parcel.readString()


            val id: Int?
            if (parcel.readInt() == 0) {
                id = null
            } else {
                id = parcel.readInt()
            }

            val message
            : MessageModel?
            if (parcel.readInt() == 0) {
                message = null
            } else {
                message = MessageModel.CREATOR.createFromParcel(parcel)

            }


            val reactionCount
            : Int?
            if (parcel.readInt() == 0) {
                reactionCount = null
            } else {
                reactionCount = parcel.readInt()
            }


            val replyCount
            : Int?
            if (parcel.readInt() == 0) {
                replyCount = null
            } else {
                replyCount = parcel.readInt()

            }


            val rootMessageUuid = parcel.readString()


            val member
            : Member?
            if (parcel.readInt() == 0) {
                member = null
            } else {
                member = Member.CREATOR.createFromParcel(parcel)

            }

            val uuid = parcel.readString()


            val metadata
            : Metadata?
            if (parcel.readInt() == 0) {
                metadata = null
            } else {
                metadata = Metadata.CREATOR.createFromParcel(parcel)
            }


            val reactions
            : ArrayList<Reaction>?
            if (parcel.readInt() == 0) {
                reactions = null
            } else {
                // Reads the size written before the elements, then reads that many reactions, each
                // of which consumes its own fields from the stream.
                val size = parcel.readInt()
                // The ArrayList(size) constructor only reserves capacity, so the list starts empty
                // until the repeat loop adds to it.
                reactions = ArrayList(size)
                repeat(size) { reactions.add(Reaction.CREATOR.createFromParcel(parcel)) }
            }


            val mentions
            : HashMap<String, Member>?
            if (parcel.readInt() == 0) {
                mentions = null
            } else {
                val size = parcel.readInt()
                mentions = HashMap(size)
                repeat(size) {
                    // Keys were written from a non-null map key, so the non-null assertion holds
                    // for streams produced by writeToParcel. A null here throws
                    // NullPointerException.
                    val key = parcel.readString()!!
                    val value: Member = Member.CREATOR.createFromParcel(parcel)
                    mentions[key] = value
                }
            }

            // These three flags have no presence int because the properties are non-null. They
            // match the three writeInt calls after mentions.
            val showWelcomeCard = parcel.readInt() != 0
            val allowReplies = parcel.readInt() != 0
            val blockedUser = parcel.readInt() != 0


            val channel
            : ChannelModel?
            if (parcel.readInt() == 0) {
                channel = null
            } else {
                channel = ChannelModel.CREATOR.createFromParcel(parcel)
            }


            val entity
            : Entity?
            if (parcel.readInt() == 0) {
                entity = null
            } else {
                entity = Entity.CREATOR.createFromParcel(parcel)
            }


            val repliedUsers
            : ArrayList<Member>?
            if (parcel.readInt() == 0) {
                repliedUsers = null
            } else {
                val size = parcel.readInt()
                repliedUsers = ArrayList(size)
                repeat(size) { repliedUsers.add(Member.CREATOR.createFromParcel(parcel)) }
            }


            val isUnread
            : Boolean?
            if (parcel.readInt() == 0) {
                isUnread = null
            } else {
                // The second int holds the value: for example, the stream 1, 0 yields false and 0
                // alone yields null.
                isUnread = parcel.readInt() != 0
            }


            val socketEventsEnum
            : SocketEvent?
            if (parcel.readInt() == 0) {
                socketEventsEnum = null
            } else {
                // The non-null assertion is safe because the flag was 1 only when a name was
                // written.
                socketEventsEnum = SocketEvent.valueOf(parcel.readString()!!)
            }

            val showAllReactions = parcel.readInt() != 0
            val isLoader = parcel.readInt() != 0
            val isHighlighted = parcel.readInt() != 0
            val isNotificationNudge = parcel.readInt() != 0
            val isNotificationPermissionGranted = parcel.readInt() != 0
            // Arguments are positional and must follow the constructor's parameter order. Swapping
            // two Boolean or Int arguments would still compile but silently assign values to the
            // wrong properties.
            return PinnedMessageModel(assetCount,
                    createdAt,
                    id,
                    message,
                    reactionCount,
                    replyCount,
                    rootMessageUuid,
                    member,
                    uuid,
                    metadata,
                    reactions,
                    mentions,
                    showWelcomeCard,
                    allowReplies,
                    blockedUser,
                    channel,
                    entity,
                    repliedUsers,
                    isUnread,
                    socketEventsEnum,
                    showAllReactions,
                    isLoader,
                    isHighlighted,
                    isNotificationNudge,
                    isNotificationPermissionGranted)
        }

        /**
         * Supplies the typed, null-filled array that Parcelable.Creator requires when whole arrays
         * of this model are unparceled.
         */
        override fun newArray(size: Int): Array<PinnedMessageModel?> {
            return arrayOfNulls(size)
        }
    }

}
