package com.community.retrofit

import network.RetrofitClient
import okhttp3.OkHttpClient

/** The community API on the app's Retrofit client, signed in as userId when there is one. */
object CommunityClient {
    fun api(userId: String?): ApiInterface {
        val retrofit = RetrofitClient.retrofit()
        val client = (retrofit.callFactory() as OkHttpClient).newBuilder().addInterceptor { chain ->
            val request = chain.request()
            chain.proceed(if (userId == null) request else request.newBuilder().header("Authorization", "Bearer $userId").build())
        }.build()
        return retrofit.newBuilder().client(client).build().create(ApiInterface::class.java)
    }
}
