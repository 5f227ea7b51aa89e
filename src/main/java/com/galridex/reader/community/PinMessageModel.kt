/*
 * Models one chat message with its author, reactions, mentions, channel, entity and pin, read from
 * JSON through Gson and flattened to an Android Parcel. writeToParcel writes the properties in a
 * fixed order, and CREATOR.createFromParcel reads them back in that same order, so the two must
 * change together. Each nullable value is preceded by an int flag, 0 for null and 1 for present.
 * Nested objects delegate to their own writeToParcel and CREATOR. Lists and the mentions map are
 * written as a count followed by their elements.
 */
package com.galridex.reader.community

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import socket.SocketEvent

/**
 * When a caller omits an argument, allowReplies defaults to true and the other non-null Booleans
 * default to false, and every other property defaults to null.
 */
data class PinMessageModel(
    @SerializedName("assetCount") val assetCount: Int? = null,
    @SerializedName("createdAt") val createdAt: String?= null,
    @SerializedName("id") val id: Int?= null,
    @SerializedName("message") val message: String?= null,
    @SerializedName("reactionCount") val reactionCount: Int?= null,
    @SerializedName("replyCount") var replyCount: Int?= null,
    @SerializedName("rootMessageUuid") val rootMessageUuid: String?= null,
    @SerializedName("messageUuid") val messageUuid: String?= null,
    @SerializedName("user") val member: Member?= null,
    @SerializedName("uuid") var uuid: String?= null,
    @SerializedName("metadata") var metadata: Metadata?=null,
    @SerializedName("reactions") var reactions: ArrayList<Reaction>? = null,
    @SerializedName("mentions") var mentions: HashMap<String, Member>? = null,
    @SerializedName("showWelcomeCard") var showWelcomeCard: Boolean = false,
    @SerializedName("allowReplies") var allowReplies: Boolean = true,
    @SerializedName("blockedUser") var blockedUser: Boolean = false,
    @SerializedName("channel") val channel: ChannelModel?= null,
    @SerializedName("entity") val entity: Entity?=null,
    @SerializedName("repliedUsers") var repliedUsers: ArrayList<Member>? = null,
    @SerializedName("isUnread") var isUnread: Boolean? = null,
    @SerializedName("pin") var pinnedMessage: PinnedMessageModel? = null,
    var socketEventsEnum: SocketEvent? = null,
    var showAllReactions: Boolean = false,
    var isLoader: Boolean = false,
    var isHighlighted: Boolean = false,
    var isNotificationNudge: Boolean = false,
    var isNotificationPermissionGranted: Boolean = false

    ): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    // A field's position in the output is its only identity, so a new property must be added at
    // the same point here and in createFromParcel, or every later read shifts.
    override fun writeToParcel(out: Parcel, flags: Int) {
        // For example, an assetCount of 5 writes 1 then 5, while null writes a single 0, so a
        // nullable int takes one or two slots.
        if (assetCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(assetCount!!)
        }
        // Strings go through writeString, which records null itself, so they need no separate
        // flag.
        out.writeString(createdAt)
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(id)
        }
        out.writeString(message)
        if (reactionCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(reactionCount!!)
        }
        if (replyCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(replyCount!!)
        }
        out.writeString(rootMessageUuid)
        out.writeString(messageUuid)
        // Member writes its own data after the flag, and the reader must call Member.CREATOR at
        // the same point.
        if (member == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            member.writeToParcel(out, flags)
        }
        out.writeString(uuid)
        if (metadata == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            metadata!!.writeToParcel(out, flags)
        }
        // A list of two reactions is written as 1, then 2, then each Reaction's own data in list
        // order.
        if (reactions == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(reactions!!.size)
            reactions!!.forEach { it ->
                it.writeToParcel(out, flags)
            }
        }
        // Each entry becomes a key string followed by its Member, and iteration order does not
        // matter because the reader rebuilds a HashMap by key.
        if (mentions == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(mentions!!.size)
            for ((key,value) in mentions!!.entries.iterator()) {
                out.writeString(key)
                value!!.writeToParcel(out,flags)
            }
        }
        // Non-null Booleans are stored as 1 or 0 with no flag, since they can never be null.
        out.writeInt(if (showWelcomeCard) 1 else 0)
        out.writeInt(if (allowReplies) 1 else 0)
        out.writeInt(if (blockedUser) 1 else 0)
        if (channel == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            channel.writeToParcel(out, flags)
        }
        if (entity == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            entity!!.writeToParcel(out, flags)
        }
        if (repliedUsers == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(repliedUsers!!.size)
            repliedUsers!!.forEach { it ->
                it.writeToParcel(out, flags)
            }
        }
        // The nullable Boolean uses two ints: null writes 0, false writes 1 then 0, and true
        // writes 1 then 1.
        if (isUnread == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isUnread!!) 1 else 0)
        }
        if (pinnedMessage == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            pinnedMessage!!.writeToParcel(out,flags)
        }
        // The enum is stored by its constant name so the reader can restore it with valueOf.
        if (socketEventsEnum == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(socketEventsEnum!!.name)
        }
        // These five flags end the layout and are read back as the last five ints.
        out.writeInt(if (showAllReactions) 1 else 0)
        out.writeInt(if (isLoader) 1 else 0)
        out.writeInt(if (isHighlighted) 1 else 0)
        out.writeInt(if (isNotificationNudge) 1 else 0)
        out.writeInt(if (isNotificationPermissionGranted) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<PinMessageModel> {
        /**
         * Reads in the order writeToParcel wrote, and the parcel's position advances with every
         * read, so skipping or reordering one read corrupts every value after it.
         */
        override fun createFromParcel(parcel: Parcel): PinMessageModel {
            // A 0 flag yields null without consuming a value, and any other flag reads the int
            // that follows.
            val assetCount = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            val createdAt = parcel.readString()
            val id = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            val message = parcel.readString()
            val reactionCount = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            val replyCount = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            val rootMessageUuid = parcel.readString()
            val messageUuid = parcel.readString()
            val member = if (parcel.readInt() == 0) {
                null
            } else {
                Member.CREATOR.createFromParcel(parcel)
            }
            val uuid = parcel.readString()
            val metadata = if (parcel.readInt() == 0) {
                null
            } else {
                Metadata.CREATOR.createFromParcel(parcel)
            }
            // The count read here bounds the loop, so exactly that many Reaction records are
            // consumed, and a count of 0 yields an empty list rather than null.
            val reactions = if (parcel.readInt() == 0) {
                null
            } else {
                val listReaction = ArrayList<Reaction>()
                val reactionSize = parcel.readInt()
                for (i in 0 until reactionSize) {
                    listReaction.add(Reaction.CREATOR.createFromParcel(parcel))
                }
                listReaction
            }
            val mentions = if (parcel.readInt() == 0) {
                null
            } else {
                // Each repeat consumes one key string and then one Member, matching the writer's
                // entry layout.
                val mentionMap = HashMap<String, Member>()
                val size = parcel.readInt()
                repeat(size) {
                    val key = parcel.readString()!!
                    val value = Member.CREATOR.createFromParcel(parcel)
                    mentionMap.put(key, value)

                }
                mentionMap
            }
            // Any nonzero int counts as true, matching the 1 the writer stores for true.
            val showWelcomeCard = (parcel.readInt() != 0)
            val allowReplies = (parcel.readInt() != 0)
            val blockedUser = (parcel.readInt() != 0)
            val channel = if (parcel.readInt() == 0) {
                null
            } else {
                ChannelModel.CREATOR.createFromParcel(parcel)
            }
            val entity = if (parcel.readInt() == 0) {
                null
            } else {
                Entity.CREATOR.createFromParcel(parcel)
            }
            val repliedUsers = if (parcel.readInt() == 0) {
                null
            } else {
                val listReplied = ArrayList<Member>()
                val repliedSize = parcel.readInt()
                for (i in 0 until repliedSize) {
                    listReplied.add(Member.CREATOR.createFromParcel(parcel))
                }
                listReplied
            }
            // The outer flag decides null, and only when it is nonzero is the inner 0 or 1 read as
            // the Boolean.
            val isUnread = if (parcel.readInt() == 0) {
                null
            } else {
                (parcel.readInt() != 0)
            }
            val pinnedMessage = if (parcel.readInt() == 0) {
                null
            } else {
                // PinnedMessageModel reads its own fields from the current parcel position.
                PinnedMessageModel.CREATOR.createFromParcel(parcel)
            }
            val socketEvents = if (parcel.readInt() == 0) {
                null
            } else {
                // valueOf throws IllegalArgumentException when the stored name matches no
                // SocketEvent constant, so renaming a constant breaks parcels written under the
                // old name.
                SocketEvent.valueOf(parcel.readString()!!)
            }
            val showAllReactions = (parcel.readInt() != 0)
            val isLoader = (parcel.readInt() != 0)
            val isHighlighted = (parcel.readInt() != 0)
            val isNotificationNudge = (parcel.readInt() != 0)
            val isNotificationPermissionGranted = (parcel.readInt() != 0)
            // Arguments are passed by position in the constructor's declared order, so each local
            // must line up with the property list above.
            return PinMessageModel(assetCount, createdAt, id, message, reactionCount,replyCount,rootMessageUuid,
                messageUuid,member,uuid,metadata,reactions,mentions,showWelcomeCard,allowReplies,blockedUser,channel,
                entity,repliedUsers,isUnread,pinnedMessage,socketEvents,showAllReactions,isLoader,isHighlighted,isNotificationNudge,isNotificationPermissionGranted)
        }

        /**
         * Used to allocate typed arrays of this class, and its entries start as null.
         */
        override fun newArray(size: Int): Array<PinMessageModel?> {
            return arrayOfNulls(size)
        }
    }
}
