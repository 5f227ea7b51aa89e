/*
 * Declares the live-class calls as Retrofit suspend functions. Each returns a NetworkResponse
 * whose error type is ErrorResponse, a value NetworkResponseAdapterFactory produces, so callers
 * branch on Success or Failure rather than catch HTTP errors.
 */
package com.galridex.reader.retrofit

import app.liveclass.DataWrapper
import com.galridex.reader.models.DownloadLiveClassNotesResponse
import com.galridex.reader.models.LiveSessionModel
import com.galridex.reader.models.SceneUrlResponse
import com.galridex.reader.models.UpdateTimeResponse
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/** The live-class endpoints of the app's REST API. */
interface ApiInterface {

    @GET("v1/live/videos/{videoId}/notes")
    suspend fun downloadLiveVideoNotes(
        @Path("videoId") videoId: String,
        @Query("source") source: String?
    ): NetworkResponse<DownloadLiveClassNotesResponse, ErrorResponse>

    /**
     * Both ids fill path segments, which Retrofit percent-encodes, so a slash inside an id does
     * not create an extra segment.
     */
    @GET("v1/live/courses/{courseId}/items/{itemId}")
    suspend fun fetchLiveClassDetail(
        @Path("courseId") courseId: String,
        @Path("itemId") itemId: String
    ): NetworkResponse<DataWrapper, ErrorResponse>

    @GET("v1/live/scenes")
    suspend fun fetchSceneUrl(): NetworkResponse<SceneUrlResponse, ErrorResponse>

    /** queries: itemId, time (seconds watched since the last report), apiVersion, videoSeekTime. */
    @POST("v1/live/courses/{courseId}/watch-time")
    suspend fun updateTime(
        @Path("courseId") courseId: String,
        @QueryMap queries: Map<String, String>
    ): NetworkResponse<UpdateTimeResponse, ErrorResponse>

    @GET("v1/live/sessions/{sessionId}")
    suspend fun fetchLiveSession(@Path("sessionId") sessionId: String): NetworkResponse<LiveSessionModel, ErrorResponse>
}
