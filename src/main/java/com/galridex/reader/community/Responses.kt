/*
 * Gson bodies sent to and received from the community API. Most wrap a single JSON field. Every
 * field is nullable and defaults to null, so a key missing from the JSON leaves its field null.
 */
package com.galridex.reader.community

import com.google.gson.annotations.SerializedName

/** A socket or API message event: the message and the channel it belongs to. */
data class MessageMainResponse(
    @SerializedName("message") val message: Message? = null,
    @SerializedName("channel") val channel: ChannelModel? = null
) {
    /**
     * attachment reuses Assets, so a message's files have the same shape as the recent files list.
     */
    data class Message(
        @SerializedName("text") val text: String? = null,
        @SerializedName("attachment") val attachment: List<Assets>? = null
    )
}

/**
 * ChannelViewModel emits this inside ChannelListState.Loaded.
 */
data class ChannelMainResponse(@SerializedName("channels") val channels: List<ChannelModel>? = null)

/**
 * Carried by RecentFilesResult.Success after a channel's files are fetched.
 */
data class RecentFilesMainResponse(@SerializedName("assets") val assets: List<Assets>? = null)

/**
 * ChannelViewModel reads only the first entity's uuid from this list.
 */
data class EntitiesResponse(@SerializedName("entities") val entities: List<Entity>? = null)

data class MembersResponse(@SerializedName("members") val members: List<Member>? = null)

data class AudioRoom(@SerializedName("name") val name: String? = null)

data class CommunityUnreadResponce(@SerializedName("hasUnread") val hasUnread: Boolean? = null)

data class FileUploadResponse(@SerializedName("urls") val urls: List<String>? = null)

data class Link(@SerializedName("url") val url: String? = null, @SerializedName("title") val title: String? = null)

data class MarkUnread(@SerializedName("isUnread") val isUnread: Boolean? = null)

data class MessageSuggestions(@SerializedName("suggestions") val suggestions: List<String>? = null)

data class ReportMessageOrUser(@SerializedName("reason") val reason: String? = null)

data class RequestLinkPreview(@SerializedName("urls") val urls: List<String>? = null)

data class UGCResponseModel(@SerializedName("reasons") val reasons: List<String>? = null)

data class UserInfo(@SerializedName("fcmToken") val fcmToken: String? = null)

data class MessageBookMarkMessageResponse(@SerializedName("results") val results: List<MessageModel>? = null)
