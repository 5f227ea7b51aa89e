/*
 * Holds one chat message, read from JSON through Gson field names and passed between Android
 * components as a Parcelable. Fields marked with @SerializedName map to JSON keys. The trailing
 * fields carry no explicit JSON name, but they still travel through the parcel. The parcel
 * constructor and writeToParcel must handle values in exactly the same order, and the CREATOR
 * companion routes the framework's unparceling into that constructor. A nullable non-String value
 * is written as an int flag (0 for null, 1 followed by the value), while nullable Strings rely on
 * Parcel's own null handling.
 */
package com.galridex.reader.community

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import socket.SocketEvent

/**
 * As a data class, equals, hashCode and copy cover every constructor property, including flags
 * such as isHighlighted and isLoader, so two messages that differ only in one of these flags are
 * not equal.
 */
data class MessageModel(
    @SerializedName("assetCount")
    val assetCount: Int? = null,
    @SerializedName("createdAt")
    val createdAt: String? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("reactionCount")
    val reactionCount: Int? = null,
    @SerializedName("replyCount")
    var replyCount: Int? = null,
    @SerializedName("rootMessageUuid")
    val rootMessageUuid: String? = null,
    @SerializedName("messageUuid")
    val messageUuid: String? = null,
    @SerializedName("user")
    val member: Member? = null,
    @SerializedName("uuid")
    var uuid: String? = null,
    @SerializedName("metadata")
    var metadata: Metadata? = null,
    @SerializedName("reactions")
    var reactions: ArrayList<Reaction>? = null,
    @SerializedName("mentions")
    var mentions: HashMap<String, Member>? = null,
    @SerializedName("showWelcomeCard")
    var showWelcomeCard: Boolean = false,
    @SerializedName("allowReplies")
    var allowReplies: Boolean = true,
    @SerializedName("blockedUser")
    var blockedUser: Boolean = false,
    @SerializedName("channel")
    val channel: ChannelModel? = null,
    @SerializedName("entity")
    val entity: Entity? = null,
    @SerializedName("repliedUsers")
    var repliedUsers: ArrayList<Member>? = null,
    @SerializedName("isUnread")
    var isUnread: Boolean? = null,
    @SerializedName("pin")
    var pinnedMessage: PinnedMessageModel? = null,
    @SerializedName("isBookMarked")
    var isBookMarked: Boolean? = null,
    var socketEventsEnum: SocketEvent? = null,
    var showAllReactions: Boolean = false,
    var isLoader: Boolean = false,
    var isHighlighted: Boolean = false,
    var isNotificationNudge:Boolean=false,
    var isNotificationPermissionGranted:Boolean=false
) : Parcelable {
    // Each nullable value is preceded by a 0/1 presence flag
    constructor(parcel: Parcel) : this(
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
            // Runs only after a 1 flag. The next int is the element count, and exactly that many
            // Reaction records must follow; for example, the ints 1 and 2 are followed by two
            // parceled reactions.
            val size = parcel.readInt()
            val list = ArrayList<Reaction>(size)
            for (i in 0 until size) {
                list.add(Reaction.CREATOR.createFromParcel(parcel))
            }
            list
        },
        if (parcel.readInt() == 0) null else {
            // Each entry is a key string followed by a Member. The key is asserted non-null
            // because writeToParcel takes keys from a map typed with non-null String keys.
            val size = parcel.readInt()
            val map = HashMap<String, Member>(size)
            for (i in 0 until size) {
                map.put(parcel.readString()!!, Member.CREATOR.createFromParcel(parcel))
            }
            map
        },
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else ChannelModel.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Entity.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else {
            // Same count-then-elements layout as reactions, with Member records.
            val size = parcel.readInt()
            val list = ArrayList<Member>(size)
            for (i in 0 until size) {
                list.add(Member.CREATOR.createFromParcel(parcel))
            }
            list
        },
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else PinnedMessageModel.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else SocketEvent.valueOf(parcel.readString()!!),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    // Must mirror the parcel constructor step for step. A new field has to be written here and
    // read there at the same position, or every later value is read from the wrong offset. For
    // example, an assetCount of null writes the single int 0, and an assetCount of 5 writes 1 and
    // then 5.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val assetCount = this.assetCount
        if (assetCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(assetCount)
        }
        parcel.writeString(createdAt)
        val id = this.id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(message)
        val reactionCount = this.reactionCount
        if (reactionCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(reactionCount)
        }
        // Copying into a local lets Kotlin smart-cast the value to non-null. This matters for var
        // properties such as replyCount, which cannot be smart-cast directly.
        val replyCount = this.replyCount
        if (replyCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(replyCount)
        }
        parcel.writeString(rootMessageUuid)
        parcel.writeString(messageUuid)
        val member = this.member
        if (member == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            member.writeToParcel(parcel, flags)
        }
        parcel.writeString(uuid)
        val metadata = this.metadata
        if (metadata == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            metadata.writeToParcel(parcel, flags)
        }
        val reactions = this.reactions
        if (reactions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size goes before the elements so the reader knows how many records to consume
            // and can presize its list.
            parcel.writeInt(reactions.size)
            for (reaction in reactions) {
                reaction.writeToParcel(parcel, flags)
            }
        }
        val mentions = this.mentions
        if (mentions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(mentions.size)
            // Key before value, matching the reader's readString followed by Member.CREATOR.
            for ((key, value) in mentions) {
                parcel.writeString(key)
                value.writeToParcel(parcel, flags)
            }
        }
        // Non-null Booleans take one int with no presence flag, 1 or 0, and the reader turns it
        // back with != 0.
        parcel.writeInt(if (showWelcomeCard) 1 else 0)
        parcel.writeInt(if (allowReplies) 1 else 0)
        parcel.writeInt(if (blockedUser) 1 else 0)
        val channel = this.channel
        if (channel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            channel.writeToParcel(parcel, flags)
        }
        val entity = this.entity
        if (entity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            entity.writeToParcel(parcel, flags)
        }
        val repliedUsers = this.repliedUsers
        if (repliedUsers == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(repliedUsers.size)
            for (repliedUser in repliedUsers) {
                repliedUser.writeToParcel(parcel, flags)
            }
        }
        // A nullable Boolean takes two ints: false becomes 1 then 0, true becomes 1 then 1, and
        // null becomes a single 0.
        val isUnread = this.isUnread
        if (isUnread == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isUnread) 1 else 0)
        }
        val pinnedMessage = this.pinnedMessage
        if (pinnedMessage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            pinnedMessage.writeToParcel(parcel, flags)
        }
        val isBookMarked = this.isBookMarked
        if (isBookMarked == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isBookMarked) 1 else 0)
        }
        val socketEventsEnum = this.socketEventsEnum
        if (socketEventsEnum == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The enum is stored by name. The reader's valueOf throws IllegalArgumentException if
            // SocketEvent has no constant with that name when the parcel is read.
            parcel.writeString(socketEventsEnum.name)
        }
        // These five flags close the layout and match the constructor's last five reads, in this
        // order.
        parcel.writeInt(if (showAllReactions) 1 else 0)
        parcel.writeInt(if (isLoader) 1 else 0)
        parcel.writeInt(if (isHighlighted) 1 else 0)
        parcel.writeInt(if (isNotificationNudge) 1 else 0)
        parcel.writeInt(if (isNotificationPermissionGranted) 1 else 0)
    }

    // Returns 0 because none of the written values are file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion CREATOR makes Kotlin emit the static CREATOR field that Android looks
    // up when it rebuilds a Parcelable.
    companion object CREATOR : Parcelable.Creator<MessageModel> {
        override fun createFromParcel(parcel: Parcel): MessageModel {
            return MessageModel(parcel)
        }

        /**
         * Returns a null-filled array that the framework fills itself.
         */
        override fun newArray(size: Int): Array<MessageModel?> {
            return arrayOfNulls(size)
        }
    }
}
