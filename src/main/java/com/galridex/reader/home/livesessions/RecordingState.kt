/*
 * Fetches one live session by id from the app API on the shared Retrofit client; the result is a
 * NetworkResponse holding either the session or an ErrorResponse.
 */
package com.galridex.reader.home.livesessions

import com.galridex.reader.models.LiveSessionModel
import com.galridex.reader.retrofit.ApiInterface
import com.galridex.reader.retrofit.ErrorResponse
import com.galridex.reader.retrofit.NetworkResponse
import network.RetrofitClient

object RecordingState {
    suspend fun fetchSession(event: LiveSessionEvent.RequestSession): NetworkResponse<LiveSessionModel, ErrorResponse> =
        RetrofitClient.retrofit().create(ApiInterface::class.java).fetchLiveSession(event.sessionId)
}
