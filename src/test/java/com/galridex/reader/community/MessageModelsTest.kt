/*
 * Tests that the community message models come back equal after a Parcel round trip and that Gson
 * decodes community JSON into them. The fixtures share members, reactions, a channel and an
 * entity, and nest a pinned message that itself holds a message, so nested Parcelables are written
 * and read too. roundTrip writes a sentinel int after each record, which proves the creator reads
 * exactly what writeToParcel wrote.
 */
package com.galridex.reader.community

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import socket.SocketEvent

@RunWith(RobolectricTestRunner::class)
class MessageModelsTest {

    private val ann = Member("u1", "Ann", "Lee")
    private val bob = Member("u2", "Bob", null)
    /**
     * The second reaction has a null member and a name string, so a null nested member has to
     * survive the round trip as well.
     */
    private val reactions = arrayListOf(Reaction("👍", "emoji", ann), Reaction("🎉", "emoji", null, "Ann, Bob"))
    private val channel = ChannelModel("c1", "General")
    private val entity = Entity("e1", "School", "u1")

    /**
     * Sets every constructor field to a non-default value, so a field that writeToParcel or
     * createFromParcel skips breaks equality. isUnread is a nullable Boolean, so true, false and
     * null can each be passed.
     */
    private fun message(id: Int, isUnread: Boolean?) = MessageModel(
        assetCount = 2, createdAt = "2024-01-02", id = id, message = "Hello", replyCount = 1,
        messageUuid = "m$id", member = ann, uuid = "x$id", metadata = Metadata("https://a.b", "A"),
        reactions = reactions, mentions = hashMapOf("u2" to bob), blockedUser = true, channel = channel,
        entity = entity, repliedUsers = arrayListOf(bob), isUnread = isUnread, isBookMarked = false,
        socketEventsEnum = SocketEvent.UPDATE_MESSAGE, isHighlighted = true, isNotificationPermissionGranted = true
    )

    /**
     * Nests a full message built by message(), so a PinnedMessageModel's parcel contains a whole
     * MessageModel.
     */
    private val pinned = PinnedMessageModel(id = 7, message = message(3, false), member = bob, reactions = arrayListOf(),
        mentions = hashMapOf("u1" to ann), repliedUsers = arrayListOf(ann), isUnread = true,
        socketEventsEnum = SocketEvent.PIN_MESSAGE, isLoader = true)

    private fun <T : Parcelable> roundTrip(value: T, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        value.writeToParcel(parcel, 0)
        // If the creator read one int too many it would consume the 42, and if it read too few the
        // next readInt would return a model field; either way the check below fails.
        parcel.writeInt(42)
        // Rewinds to the start so the creator reads from the first byte that writeToParcel wrote.
        parcel.setDataPosition(0)
        val copy = creator.createFromParcel(parcel)
        // the whole record is read, nothing more
        assertEquals(42, parcel.readInt())
        // Returns the parcel to the pool; the copy has already been read out, so nothing uses the
        // parcel afterwards.
        parcel.recycle()
        return copy
    }

    @Test
    fun everyMessageModelComesBackEqualThroughAParcel() {
        val full = message(1, true).copy(pinnedMessage = pinned)
        assertEquals(full, roundTrip(full, MessageModel.CREATOR))
        // A model built from defaults checks that all-null and default fields round-trip too.
        val bare = MessageModel()
        assertEquals(bare, roundTrip(bare, MessageModel.CREATOR))
        assertEquals(pinned, roundTrip(pinned, PinnedMessageModel.CREATOR))
        assertEquals(PinnedMessageModel(), roundTrip(PinnedMessageModel(), PinnedMessageModel.CREATOR))

        val pin = PinMessageModel(id = 4, message = "Pin me", member = ann, reactions = reactions,
            mentions = hashMapOf("u2" to bob), channel = channel, entity = entity, isUnread = false,
            pinnedMessage = pinned, socketEventsEnum = SocketEvent.NEW_MESSAGE, allowReplies = false)
        assertEquals(pin, roundTrip(pin, PinMessageModel.CREATOR))

        val unpin = UnPinMessageModel(id = 5, message = "Unpin me", member = bob, metadata = Metadata("u", null),
            reactions = reactions, mentions = hashMapOf("u1" to ann), repliedUsers = arrayListOf(ann, bob),
            isUnread = true, pinnedMessage = pinned, socketEventsEnum = SocketEvent.UNPIN_MESSAGE, showAllReactions = true)
        assertEquals(unpin, roundTrip(unpin, UnPinMessageModel.CREATOR))
        // Shows that equality compares more than id, so the round-trip asserts above are not true
        // by default.
        assertNotEquals(unpin, UnPinMessageModel(id = 5))

        // A count of 3 paired with a two-item list shows that count is stored as given, not taken
        // from the list size.
        val response = MessagePinResponse(3, listOf(pinned, PinnedMessageModel(id = 8)))
        assertEquals(response, roundTrip(response, MessagePinResponse.CREATOR))
    }

    @Test
    fun communityJsonDecodesThroughGson() {
        // The JSON keys differ from the property names: "user" fills member, "pin" fills
        // pinnedMessage, and the outer "message" object fills messageModel.
        val json = """{"message": {"id": 9, "message": "Hi", "user": {"uuid": "u1", "firstName": "Ann"},
            "reactions": [{"emoji": "👍", "type": "emoji", "user": {"uuid": "u2"}}],
            "mentions": {"u2": {"uuid": "u2", "firstName": "Bob"}}, "isUnread": true,
            "pin": {"id": 3, "user": {"uuid": "u2"}, "message": {"id": 9}}},
            "entityExternalId": "ext-1", "channelUuid": "c1", "channelSlug": "general"}"""
        val detail = Gson().fromJson(json, MessageModelDetail::class.java)
        val model = detail.messageModel!!
        assertEquals(listOf("ext-1", "c1", "general"), listOf(detail.entityExternalId, detail.channelUuid, detail.channelSlug))
        // Member is built with only uuid and first name, so the decoded member must leave its
        // other fields at their defaults.
        assertEquals(Member("u1", "Ann"), model.member)
        assertEquals("u2", model.reactions!![0].member!!.uuid)
        assertEquals("Bob", model.mentions!!["u2"]!!.firstName)
        assertEquals(true, model.isUnread)
        assertEquals("u2", model.pinnedMessage!!.member!!.uuid)
        assertEquals(9, model.pinnedMessage!!.message!!.id)
        // socketEventsEnum does not appear in the JSON, so Gson leaves it null.
        assertNull(model.socketEventsEnum)

        val pins = Gson().fromJson("""{"count": 1, "results": [{"id": 3, "user": {"uuid": "u1"}}]}""", MessagePinResponse::class.java)
        assertEquals(1, pins.count)
        assertEquals("u1", pins.results[0].member!!.uuid)
    }
}
