/*
 * Turns every outcome of a Retrofit call, HTTP errors and I/O failures included, into a
 * NetworkResponse value that the caller receives instead of an exception. The factory claims only
 * a Call whose type argument is NetworkResponse and tells Retrofit to decode the body as
 * NetworkResponse's first type argument. It wraps the raw call in NetworkResponseCall, which
 * passes every control method to the delegate. That wrapper converts each result through convert
 * into Success or Failure, wrapped in Response.success.
 */
package com.galridex.reader.retrofit

import com.google.gson.JsonParser
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Lets suspend API methods return NetworkResponse<T, ErrorResponse>: a 2xx answer with a body is
 * Success, any other answer or an I/O error is Failure, never an exception.
 */
class NetworkResponseAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null lets Retrofit try its other adapter factories for any other return type.
        if (getRawType(returnType) != Call::class.java) return null
        // getParameterUpperBound resolves a wildcard such as ? extends to its bound, so the out
        // variance of NetworkResponse does not hide the type.
        val inner = getParameterUpperBound(0, returnType as ParameterizedType)
        if (getRawType(inner) != NetworkResponse::class.java) return null
        // The error type argument is not inspected; every failure this adapter builds is an
        // ErrorResponse.
        val bodyType = getParameterUpperBound(0, inner as ParameterizedType)
        return object : CallAdapter<Any, Call<NetworkResponse<Any, ErrorResponse>>> {
            // This is the type Retrofit's converter decodes the body into, e.g.
            // DownloadLiveClassNotesResponse for the notes call.
            override fun responseType() = bodyType
            override fun adapt(call: Call<Any>) = NetworkResponseCall(call)
        }
    }
}

private class NetworkResponseCall<T : Any>(private val delegate: Call<T>) : Call<NetworkResponse<T, ErrorResponse>> {
    override fun enqueue(callback: Callback<NetworkResponse<T, ErrorResponse>>) {
        delegate.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                // Non-2xx answers arrive here too and become a Failure inside a successful
                // Response, so the suspending caller gets a value instead of an HttpException.
                callback.onResponse(this@NetworkResponseCall, Response.success(convert(response)))
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                // Network errors such as timeouts arrive as a Throwable, and its message, which
                // may be null, becomes the error message.
                callback.onResponse(this@NetworkResponseCall, Response.success(NetworkResponse.Failure(ErrorResponse(t.message))))
            }
        })
    }

    override fun execute(): Response<NetworkResponse<T, ErrorResponse>> = Response.success(
        try {
            // Only IOException is turned into a Failure on this blocking path; any other exception
            // propagates out of execute.
            convert(delegate.execute())
        } catch (e: java.io.IOException) {
            NetworkResponse.Failure(ErrorResponse(e.message))
        }
    )

    private fun convert(response: Response<T>): NetworkResponse<T, ErrorResponse> {
        val body = response.body()
        // A 2xx with a null body, e.g. 204 No Content, fails this test and is reported as a
        // Failure.
        if (response.isSuccessful && body != null) return NetworkResponse.Success(body)
        val message = try {
            // Takes the message field of a JSON error body, e.g. {"message":"Not found"} gives Not
            // found; a missing or non-JSON body or a non-object top level lands in the catch, and
            // a missing key gives null.
            JsonParser.parseString(response.errorBody()?.string()).asJsonObject.get("message")?.asString
        } catch (e: Exception) {
            null
        }
        // Falls back to the HTTP reason phrase from response.message() when the body gives no
        // message.
        return NetworkResponse.Failure(ErrorResponse(message ?: response.message()))
    }

    /**
     * The clone wraps a cloned delegate, so a retry gets a fresh, unexecuted call with the same
     * conversion.
     */
    override fun clone(): Call<NetworkResponse<T, ErrorResponse>> = NetworkResponseCall(delegate.clone())
    override fun isExecuted() = delegate.isExecuted
    override fun cancel() = delegate.cancel()
    override fun isCanceled() = delegate.isCanceled
    override fun request(): Request = delegate.request()
    override fun timeout(): Timeout = delegate.timeout()
}
