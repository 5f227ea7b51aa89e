/*
 * Holds one community chat message as Gson reads it from JSON keys, plus client-only flags that
 * carry no JSON name: the socket event, the show-all-reactions toggle, loader, highlight and
 * notification nudge state. equals, hashCode and toString cover all 27 constructor fields, UI
 * flags included. writeToParcel and ParcelCreator.createFromParcel form one pair that must write
 * and read the fields in exactly the same order with the same presence flags. Nested types
 * (Member, Metadata, Reaction, ChannelModel, Entity, PinnedMessageModel) are written through their
 * own writeToParcel and rebuilt through their own CREATOR.
 */
package com.galridex.reader.community

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import socket.SocketEvent

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, and a missing
 * JSON key or omitted argument leaves that default in place, e.g. allowReplies true. Only
 * messageUuid is public, so other code can read nothing else directly.
 */
class UnPinMessageModel(
    @SerializedName("assetCount")
    private val assetCount: Int? = null,
    @SerializedName("createdAt")
    private val createdAt: String? = null,
    @SerializedName("id")
    private val id: Int? = null,
    @SerializedName("message")
    private val message: String? = null,
    @SerializedName("reactionCount")
    private val reactionCount: Int? = null,
    @SerializedName("replyCount")
    private var replyCount: Int? = null,
    @SerializedName("rootMessageUuid")
    private val rootMessageUuid: String? = null,
    @SerializedName("messageUuid")
    val messageUuid: String? = null,
    @SerializedName("user")
    private val member: Member? = null,
    @SerializedName("uuid")
    private var uuid: String? = null,
    @SerializedName("metadata")
    private var metadata: Metadata? = null,
    @SerializedName("reactions")
    private var reactions: ArrayList<Reaction>? = null,
    @SerializedName("mentions")
    private var mentions: HashMap<String, Member>? = null,
    @SerializedName("showWelcomeCard")
    private var showWelcomeCard: Boolean = false,
    @SerializedName("allowReplies")
    private var allowReplies: Boolean = true,
    @SerializedName("blockedUser")
    private var blockedUser: Boolean = false,
    @SerializedName("channel")
    private val channel: ChannelModel? = null,
    @SerializedName("entity")
    private val entity: Entity? = null,
    @SerializedName("repliedUsers")
    private var repliedUsers: ArrayList<Member>? = null,
    @SerializedName("isUnread")
    private var isUnread: Boolean? = null,
    @SerializedName("pin")
    private var pinnedMessage: PinnedMessageModel? = null,
    private var socketEventsEnum: SocketEvent? = null,
    private var showAllReactions: Boolean = false,
    private var isLoader: Boolean = false,
    private var isHighlighted: Boolean = false,
    private var isNotificationNudge: Boolean = false,
    private var isNotificationPermissionGranted: Boolean = false,
) : Parcelable {

    // Two instances are equal only when all 27 fields match, including the UI flags, so the same
    // message shown highlighted and not highlighted compares unequal. Nested objects and
    // collections are compared through their own equals.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UnPinMessageModel) return false

        if (assetCount != other.assetCount) return false
        if (createdAt != other.createdAt) return false
        if (id != other.id) return false
        if (message != other.message) return false
        if (reactionCount != other.reactionCount) return false
        if (replyCount != other.replyCount) return false
        if (rootMessageUuid != other.rootMessageUuid) return false
        if (messageUuid != other.messageUuid) return false
        if (member != other.member) return false
        if (uuid != other.uuid) return false
        if (metadata != other.metadata) return false
        if (reactions != other.reactions) return false
        if (mentions != other.mentions) return false
        if (showWelcomeCard != other.showWelcomeCard) return false
        if (allowReplies != other.allowReplies) return false
        if (blockedUser != other.blockedUser) return false
        if (channel != other.channel) return false
        if (entity != other.entity) return false
        if (repliedUsers != other.repliedUsers) return false
        if (isUnread != other.isUnread) return false
        if (pinnedMessage != other.pinnedMessage) return false
        if (socketEventsEnum != other.socketEventsEnum) return false
        if (showAllReactions != other.showAllReactions) return false
        if (isLoader != other.isLoader) return false
        if (isHighlighted != other.isHighlighted) return false
        if (isNotificationNudge != other.isNotificationNudge) return false
        if (isNotificationPermissionGranted != other.isNotificationPermissionGranted) return false

        return true
    }

    // Folds the same fields that equals compares, so equal instances always hash the same. A null
    // becomes 0 and an Int is used as is.
    override fun hashCode(): Int {
        var result = assetCount ?: 0
        result = 31 * result + (createdAt?.hashCode() ?: 0)
        result = 31 * result + (id ?: 0)
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (reactionCount ?: 0)
        result = 31 * result + (replyCount ?: 0)
        result = 31 * result + (rootMessageUuid?.hashCode() ?: 0)
        result = 31 * result + (messageUuid?.hashCode() ?: 0)
        result = 31 * result + (member?.hashCode() ?: 0)
        result = 31 * result + (uuid?.hashCode() ?: 0)
        result = 31 * result + (metadata?.hashCode() ?: 0)
        result = 31 * result + (reactions?.hashCode() ?: 0)
        result = 31 * result + (mentions?.hashCode() ?: 0)
        result = 31 * result + showWelcomeCard.hashCode()
        result = 31 * result + allowReplies.hashCode()
        result = 31 * result + blockedUser.hashCode()
        result = 31 * result + (channel?.hashCode() ?: 0)
        result = 31 * result + (entity?.hashCode() ?: 0)
        result = 31 * result + (repliedUsers?.hashCode() ?: 0)
        result = 31 * result + (isUnread?.hashCode() ?: 0)
        result = 31 * result + (pinnedMessage?.hashCode() ?: 0)
        result = 31 * result + (socketEventsEnum?.hashCode() ?: 0)
        result = 31 * result + showAllReactions.hashCode()
        result = 31 * result + isLoader.hashCode()
        result = 31 * result + isHighlighted.hashCode()
        result = 31 * result + isNotificationNudge.hashCode()
        result = 31 * result + isNotificationPermissionGranted.hashCode()
        return result
    }

    // Prints every field, including message text, mentions and nested objects through their own
    // toString.
    override fun toString(): String {
        return "UnPinMessageModel(assetCount=$assetCount, createdAt=$createdAt, id=$id, message=$message, reactionCount=$reactionCount, replyCount=$replyCount, rootMessageUuid=$rootMessageUuid, messageUuid=$messageUuid, member=$member, uuid=$uuid, metadata=$metadata, reactions=$reactions, mentions=$mentions, showWelcomeCard=$showWelcomeCard, allowReplies=$allowReplies, blockedUser=$blockedUser, channel=$channel, entity=$entity, repliedUsers=$repliedUsers, isUnread=$isUnread, pinnedMessage=$pinnedMessage, socketEventsEnum=$socketEventsEnum, showAllReactions=$showAllReactions, isLoader=$isLoader, isHighlighted=$isHighlighted, isNotificationNudge=$isNotificationNudge, isNotificationPermissionGranted=$isNotificationPermissionGranted)"
    }


    // 0 means the parcel holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Each nullable value is preceded by a 0/1 presence flag.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order of the writes below is the parcel format, and createFromParcel reads it back
        // positionally; moving, adding or removing one write without the same change on the
        // reading side shifts every later value.
        if (assetCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(assetCount)
        }
        // writeString accepts null itself, so strings need no presence flag.
        parcel.writeString(createdAt)
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(message)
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
            // replyCount is a var, so the compiler will not smart-cast it after the null check,
            // hence the !!; assetCount, id and reactionCount are vals and are smart-cast.
            parcel.writeInt(replyCount!!)
        }
        parcel.writeString(rootMessageUuid)
        parcel.writeString(messageUuid)
        if (member == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The member is written inline without a class name, so the reader must call
            // Member.CREATOR directly rather than a generic readParcelable.
            member.writeToParcel(parcel, flags)
        }
        parcel.writeString(uuid)
        if (metadata == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            metadata!!.writeToParcel(parcel, flags)
        }
        if (reactions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A list goes out as flag, size, then each element, e.g. two reactions give 1, 2,
            // reaction one, reaction two.
            parcel.writeInt(reactions!!.size)
            for (reaction in reactions!!) {
                reaction.writeToParcel(parcel, flags)
            }
        }
        if (mentions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(mentions!!.size)
            // Each entry is written as key then member. HashMap iteration order is not fixed, but
            // the reader rebuilds a map, so order does not matter.
            for (entry in mentions!!.entries) {
                parcel.writeString(entry.key)
                entry.value.writeToParcel(parcel, flags)
            }
        }
        // Non-null booleans are written as ints, 1 for true and 0 for false, with no presence
        // flag.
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
            entity.writeToParcel(parcel, flags)
        }
        if (repliedUsers == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(repliedUsers!!.size)
            for (repliedUser in repliedUsers!!) {
                repliedUser.writeToParcel(parcel, flags)
            }
        }
        if (isUnread == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // isUnread is nullable, so it takes two ints when present: null writes 0, false writes
            // 1 then 0, and true writes 1 then 1.
            parcel.writeInt(if (isUnread!!) 1 else 0)
        }
        if (pinnedMessage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            pinnedMessage!!.writeToParcel(parcel, flags)
        }
        if (socketEventsEnum == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The enum is written by constant name, so the reader must find a constant with that
            // exact name.
            parcel.writeString(socketEventsEnum!!.name)
        }
        // The five client-only UI flags come last, in constructor order.
        parcel.writeInt(if (showAllReactions) 1 else 0)
        parcel.writeInt(if (isLoader) 1 else 0)
        parcel.writeInt(if (isHighlighted) 1 else 0)
        parcel.writeInt(if (isNotificationNudge) 1 else 0)
        parcel.writeInt(if (isNotificationPermissionGranted) 1 else 0)
    }

    // Reads each field inline in the constructor argument list. This works because Kotlin
    // evaluates arguments left to right, which matches the write order.
    class ParcelCreator : Parcelable.Creator<UnPinMessageModel> {
        override fun createFromParcel(parcel: Parcel): UnPinMessageModel {
            // Each "readInt() == 0" consumes the presence flag and, when it is 1, the next read
            // takes the value, so every position here must mirror writeToParcel.
            return UnPinMessageModel(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Member.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Metadata.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else {
                    // The size comes right after the presence flag, and exactly that many elements
                    // follow.
                    val size = parcel.readInt()
                    val list = ArrayList<Reaction>(size)
                    for (i in 0 until size) {
                        list.add(Reaction.CREATOR.createFromParcel(parcel))
                    }
                    list
                },
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    // The size sets the initial capacity, so the map is not resized while filling.
                    val map = HashMap<String, Member>(size)
                    for (i in 0 until size) {
                        // Keys are non-null Strings when written, so a null here means the stream
                        // is out of step with writeToParcel.
                        val key = parcel.readString()!!
                        map[key] = Member.CREATOR.createFromParcel(parcel)
                    }
                    map
                },
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else ChannelModel.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Entity.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val list = ArrayList<Member>(size)
                    for (i in 0 until size) {
                        list.add(Member.CREATOR.createFromParcel(parcel))
                    }
                    list
                },
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else PinnedMessageModel.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else SocketEvent.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
            )
        }

        /**
         * The framework fills this array afterward, so each slot starts as null.
         */
        override fun newArray(size: Int): Array<UnPinMessageModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UnPinMessageModel> = ParcelCreator()
    }
}
