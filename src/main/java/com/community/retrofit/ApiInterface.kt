/*
 * Retrofit declaration of the community backend's HTTP endpoints: entities, channels, messages and
 * replies, members, bookmarks, pins, audio rooms, reports, link previews, file upload and user
 * info. It mixes two styles. Plain functions return a Call that the caller executes or enqueues.
 * Suspend functions return NetworkResponse, typed with the success body and ErrorResponse. Paths
 * are relative and resolve against the Retrofit base URL. deleteUserFCM uses @HTTP with hasBody
 * because Retrofit's @DELETE cannot carry a body. updateMessageMedia sends its list of parts as
 * one multipart request.
 */
package com.community.retrofit

import com.galridex.reader.community.AudioRoom
import com.galridex.reader.community.ChannelMainResponse
import com.galridex.reader.community.ChannelModel
import com.galridex.reader.community.CommunityUnreadResponce
import com.galridex.reader.community.EntitiesResponse
import com.galridex.reader.community.Entity
import com.galridex.reader.community.FileUploadResponse
import com.galridex.reader.community.Link
import com.galridex.reader.community.MarkUnread
import com.galridex.reader.community.Member
import com.galridex.reader.community.MembersResponse
import com.galridex.reader.community.MessageBookMarkMessageResponse
import com.galridex.reader.community.MessageMainResponse
import com.galridex.reader.community.MessageModelDetail
import com.galridex.reader.community.MessagePinResponse
import com.galridex.reader.community.MessageSuggestions
import com.galridex.reader.community.RecentFilesMainResponse
import com.galridex.reader.community.ReportMessageOrUser
import com.galridex.reader.community.RequestLinkPreview
import com.galridex.reader.community.UGCResponseModel
import com.galridex.reader.community.UserInfo

import model.Channel

import okhttp3.MultipartBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiInterface {

    /**
     * addBookmark and removeBookMark share this URL and differ only in using POST or DELETE. The
     * Void type means no response body is parsed.
     */
    @POST("v1/web/entities/{entity_uuid}/channels/{channel_uuid}/messages/{message_uuid}/bookmarks")
    fun addBookmark(
        @Path("entity_uuid") entityUuid: String,
        @Path("channel_uuid") channelUuid: String,
        @Path("message_uuid") messageUuid: String
    ): Call<Void?>?

    @DELETE("v1/web/entities/{entity_uuid}/channels/{channel_uuid}/messages/{message_uuid}/bookmarks")
    fun removeBookMark(
        @Path("entity_uuid") entityUuid: String,
        @Path("channel_uuid") channelUuid: String,
        @Path("message_uuid") messageUuid: String
    ): Call<Void?>?

    @POST("users/{userId}/unblock")
    fun unBlockUser(@Path("userId") userId: String): Call<Void?>?

    @POST("users/{userId}/block")
    fun blockUser(@Path("userId") userId: String): Call<Void?>?

    @GET("v1/web/user/activity-status")
    fun getCommunityUnreadStatus(): Call<CommunityUnreadResponce>?

    @HTTP(method = "DELETE", path = "v1/auth/fcm-tokens", hasBody = true)
    fun deleteUserFCM(@Body userInfo: UserInfo): Call<Void>?

    @PATCH("v1/auth/info")
    fun updateUserInfo(@Body userInfo: UserInfo): Call<Void>?

    @Headers("Accept: */*")
    @Multipart
    @POST("v1/misc/upload-file")
    fun updateMessageMedia(@Part files:List<MultipartBody.Part>): Call<FileUploadResponse>

    /**
     * Reads from the same path that updateUserInfo PATCHes, and parses the result as a Member.
     */
    @GET("v1/auth/info")
    fun getUserInfo(): Call<Member>

    /**
     * This is the first of the suspend endpoints. It is called from a coroutine and returns the
     * wrapped result directly instead of a Call.
     */
    @GET("v1/web/entities")
    suspend fun getEntities(
    ): NetworkResponse<EntitiesResponse, ErrorResponse>

    /**
     * getChannels_ hits the same URL and returns a Call, so the same data is available in both
     * styles.
     */
    @GET("v1/web/entities/{entity_uuid}/channels")
    suspend fun getChannels(
        @Path("entity_uuid") entityUUID: String
    ): NetworkResponse<ChannelMainResponse, ErrorResponse>

    /**
     * getChannelDetail_ is the Call-based twin of this endpoint.
     */
    @GET("v1/web/entities/{entity_uuid}/channels/{channel_uuid}")
    suspend fun getChannelDetail(
        @Path("entity_uuid") entityUUID: String,
        @Path("channel_uuid") channelUUID: String
    ): NetworkResponse<ChannelModel, ErrorResponse>

    /**
     * All audio-room actions live under the channel's ars path. Only create sends a body. End and
     * join post nothing and expect an AudioRoom back.
     */
    @POST("v1/web/entities/{entity_uuid}/channels/{channel_uuid}/ars")
    fun createAudioRoom(
        @Path("entity_uuid") entityUUID: String,
        @Path("channel_uuid") channelUUID: String,
        @Body audioRoom: AudioRoom
    ): Call<AudioRoom?>?

    @POST("v1/web/entities/{entity_uuid}/channels/{channel_uuid}/ars/end")
    fun endAudioRoom(
        @Path("entity_uuid") entityUUID: String,
        @Path("channel_uuid") channelUUID: String
    ): Call<AudioRoom?>?

    @POST("v1/web/entities/{entity_uuid}/channels/{channel_uuid}/ars/join")
    fun joinAudioRoom(
        @Path("entity_uuid") entityUUID: String,
        @Path("channel_uuid") channelUUID: String
    ): Call<AudioRoom?>?

    @GET("v1/web/entities/{entity_uuid}/channels")
    fun getChannels_(
        @Path("entity_uuid") entityUUID: String
    ): Call<ChannelMainResponse>?

    @GET("v1/web/entities/{entity_uuid}/channels/{channel_uuid}")
    fun getChannelDetail_(
        @Path("entity_uuid") entityUUID: String,
        @Path("channel_uuid") channelUUID: String
    ): Call<ChannelModel>

    /**
     * The message is addressed by its UUID alone, with no entity or channel segment.
     */
    @GET("v1/web/messages/{message_uuid}")
    fun getMessageDetails(
        @Path("message_uuid") messageUUID: String
    ): Call<MessageModelDetail>


    /**
     * Kotlin defaults fill in the unset parameters before Retrofit builds the URL. For example, a
     * call with only offsetDate X produces
     * replies?offsetDate=X&canMention=true&includeMessage=true&limit=20. Passing null for any of
     * the three omits it.
     */
    @GET("v1/web/entities/{entity_uuid}/channels/{channel_uuid}/messages/{message_uuid}/replies")
    suspend fun getMessageReplies(
        @Path("entity_uuid") entityUUID: String,
        @Path("channel_uuid") channelUUID: String,
        @Path("message_uuid") messageUUID: String,
        @Query("offsetDate") date: String,
        @Query("canMention") canMention: Boolean? = true,
        @Query("includeMessage") includeMessage: Boolean? = true,
        @Query("limit") limit: Long? = 20
    ): NetworkResponse<MessageMainResponse,ErrorResponse>

    /**
     * offset and limit have no defaults. A null for either leaves that parameter out of the URL.
     */
    @GET("v1/web/entities/{entity_uuid}/channels/{channel_uuid}/members")
    suspend fun getChannelMembers(
        @Path("entity_uuid") entityUUID: String,
        @Path("channel_uuid") channelUUID: String,
        @Query("offset") offset: Long?,
        @Query("limit") limit: Long?
    ): NetworkResponse<MembersResponse,ErrorResponse>

    /**
     * Like block and unblock, this path has no v1/web prefix. It is sent as POST with no body.
     */
    @POST("users/blocked")
    suspend fun getBlockedUserList(
    ): NetworkResponse<Channel,ErrorResponse>

    /**
     * The search text goes in as q. The parsed body is a list of members that may be null.
     */
    @GET("v1/web/entities/{entity_uuid}/channels/{channel_uuid}/members/search")
    suspend fun getMentions(
        @Path("entity_uuid") entityUUID: String,
        @Path("channel_uuid") channelUUID: String,
        @Query("q") query: String
    ): NetworkResponse<MutableList<Member>?,ErrorResponse>


    /**
     * This path is keyed by channel UUID only, under the singular "channel" segment.
     */
    @GET("v1/web/channel/{channelUUID}/files")
    suspend fun getAllFiles(
        @Path("channelUUID") channelUUID: String,
    ): NetworkResponse<RecentFilesMainResponse,ErrorResponse>

    /**
     * With the defaults, a call sends offset=0 and limit=40 along with q. Callers pass offset
     * explicitly to move past the first results.
     */
    @GET("v1/web/entities/{entity_uuid}/channels/{channel_uuid}/username/search")
    suspend fun getUsers(
        @Path("entity_uuid") entityUUID: String,
        @Path("channel_uuid") channelUUID: String,
        @Query("offset") offset: Int = 0,
        @Query("q") query: String,
        @Query("limit") limit: Int = 40
    ): NetworkResponse<MembersResponse,ErrorResponse>

    /**
     * offsetDate and q are required. limit defaults to 40, batch to "previous" and fromUuid to the
     * empty string.
     */
    @GET("v1/web/entities/{entity_uuid}/channels/{channel_uuid}/message/search")
    suspend fun getSearchMessages(
        @Path("entity_uuid") entityUUID: String,
        @Path("channel_uuid") channelUUID: String,
        @Query("offsetDate") date: String,
        @Query("q") query: String,
        @Query("limit") limit: Int = 40,
        @Query("batch") batch: String = "previous",
        @Query("fromUuid") fromUUID: String = ""
    ): NetworkResponse<MessageMainResponse,ErrorResponse>

    /**
     * Here a workspace UUID and an entity UUID both appear as path segments, with entities nested
     * under an entity.
     */
    @GET("v1/web/entities/{workspace_uuid}/entities/{entity_uuid}/channels/{channel_uuid}/message-suggestions")
    suspend fun getMessageSuggestions(
        @Path("workspace_uuid") workspaceUUID: String,
        @Path("entity_uuid") entityUUID: String,
        @Path("channel_uuid") channelUUID: String
    ): NetworkResponse<MessageSuggestions,ErrorResponse>

    /**
     * limit=40 is fixed in the path. Retrofit appends the query parameters after it, for example
     * messages?limit=40&offsetDate=D&batch=B&canMention=true.
     */
    @GET("v1/web/entities/{entity_uuid}/channels/{channel_uuid}/messages?limit=40")
    suspend fun getChannelMessages(
        @Path("entity_uuid") entityUUID: String,
        @Path("channel_uuid") channelUUID: String,
        @Query("offsetDate") date: String,
        @Query("batch") batch: String,
        @Query("canMention") canMention: Boolean? = true
    ): NetworkResponse<MessageMainResponse,ErrorResponse>

    /**
     * This endpoint is not scoped to any entity or channel. It takes only the date anchor, a limit
     * of 40 and batch "previous" by default.
     */
    @GET("v1/web/mentions")
    suspend fun getMentionsMessages(
        @Query("offsetDate") date: String,
        @Query("limit") limit: Int = 40,
        @Query("batch") batch: String = "previous"
    ): NetworkResponse<MessageMainResponse,ErrorResponse>


    /**
     * The page size is fixed at 10 in the path, and only offsetDate varies.
     */
    @GET("v1/web/bookmarks?limit=10")
    suspend fun getChannelBookmarks(
        @Query("offsetDate") date: String,
    ): NetworkResponse<MessageBookMarkMessageResponse,ErrorResponse>

    /**
     * The Kotlin parameter is named date but is sent as the "offset" query parameter, after the
     * fixed limit=40.
     */
    @GET("v1/web/entities/{entity_uuid}/channels/{channel_uuid}/pins?limit=40")
    suspend fun getChannelPins(
        @Path("entity_uuid") entityUUID: String,
        @Path("channel_uuid") channelUUID: String,
        @Query("offset") date: String,
    ): NetworkResponse<MessagePinResponse,ErrorResponse>

    /**
     * This uses the same URL as getChannelMessages but sends only offsetDate, with no batch or
     * canMention parameters.
     */
    @GET("v1/web/entities/{entity_uuid}/channels/{channel_uuid}/messages?limit=40")
    suspend fun getParticularMessageWindow(
        @Path("entity_uuid") entityUUID: String,
        @Path("channel_uuid") channelUUID: String,
        @Query("offsetDate") date: String,
    ): NetworkResponse<MessageMainResponse,ErrorResponse>

    /**
     * The report details travel in the body. The result is parsed into the same UGCResponseModel
     * that getUGCReasons returns.
     */
    @POST("v1/web/entities/{entity_uuid}/channels/{channel_uuid}/messages/{message_uuid}/report")
    suspend fun reportMessage(
        @Path("entity_uuid") entityUUID: String,
        @Path("channel_uuid") channelUUID: String,
        @Path("message_uuid") messageUUID: String,
        @Body reportMessageOrUser: ReportMessageOrUser
    ): NetworkResponse<UGCResponseModel,ErrorResponse>

    /**
     * Unlike reportMessage, this endpoint has no message segment, so the reported user must be
     * identified in the ReportMessageOrUser body.
     */
    @POST("v1/web/entities/{entity_uuid}/channels/{channel_uuid}/members/report")
    suspend fun reportUser(
        @Path("entity_uuid") entityUUID: String,
        @Path("channel_uuid") channelUUID: String,
        @Body reportMessageOrUser: ReportMessageOrUser
    ): NetworkResponse<UGCResponseModel,ErrorResponse>

    /**
     * The type path segment selects which list of report reasons is returned.
     */
    @GET("v1/web/ugcreport/{type}/reasons")
    suspend fun getUGCReasons(
        @Path("type") type: String
    ): NetworkResponse<UGCResponseModel,ErrorResponse>


    /**
     * Posts the link request body and parses the reply as a list of Link previews.
     */
    @POST("v1/misc/links-preview")
    suspend fun getLinksPreview(
        @Body requestLinkPreview: RequestLinkPreview
    ): NetworkResponse<ArrayList<Link>, ErrorResponse>

    /**
     * This path uses the singular "message" segment, unlike the other message endpoints. It posts
     * a MarkUnread body and expects one back.
     */
    @POST("v1/web/entities/{entity_uuid}/channels/{channel_uuid}/message/{message_uuid}/unread")
    fun markMessageAsUnread(
        @Path("entity_uuid") entityUUID: String,
        @Path("channel_uuid") channelUUID: String,
        @Path("message_uuid") messageUUID: String,
        @Body markUnread: MarkUnread
    ): Call<MarkUnread?>?

    @GET("v1/web/entities/{entity_uuid}")
    fun getEntityDetails(
        @Path("entity_uuid") entityUUID: String
    ): Call<Entity>

}
