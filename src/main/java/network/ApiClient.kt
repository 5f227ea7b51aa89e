package network

import com.galridex.applicationlevel.ApplicationLevel
import com.galridex.reader.utility.SessionUtility
import java.io.IOException
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

/**
 * The app's plain REST calls (form bodies, text answers) to the server RetrofitClient.baseUrl()
 * names, each with the session's auth token, user and organisation.
 */
object ApiClient {
    private val client = OkHttpClient()

    /** POST (or GET when post is false) of the params to path. */
    @JvmStatic
    @Throws(IOException::class)
    fun request(path: String, params: Map<*, *>, post: Boolean): ApiResponse =
        if (post) call(Request.Builder().url(url(path)).post(form(params))) else fetch(path, params)

    /** PUT of the params to path. */
    @JvmStatic
    @Throws(IOException::class)
    fun update(path: String, params: Map<*, *>): ApiResponse =
        call(Request.Builder().url(url(path)).put(form(params)))

    /** GET of path with the params as query. */
    @JvmStatic
    @Throws(IOException::class)
    fun fetch(path: String, params: Map<*, *>): ApiResponse {
        val urlBuilder = url(path).newBuilder()
        params.forEach { (key, value) -> urlBuilder.addQueryParameter(key.toString(), value?.toString()) }
        return call(Request.Builder().url(urlBuilder.build()).get())
    }

    /** Signs in with the session's email and password and keeps the token, user and organisation. */
    @JvmStatic
    fun authenticate(): Boolean {
        val session = SessionUtility.getInstance(ApplicationLevel.getInstance())
        val params = mapOf("email" to session.getStringValue("email"), "password" to session.getStringValue("password"))
        val response = try {
            request("v1/users/login", params, true)
        } catch (e: IOException) {
            return false
        }
        if (response.statusCode != 200) return false
        val user = JSONObject(response.body)
        session.setLogin(user.getString("token"), user.getString("userId"), user.getString("orgId"))
        return true
    }

    private fun url(path: String): HttpUrl = (RetrofitClient.baseUrl() + path).toHttpUrl()

    private fun form(params: Map<*, *>): FormBody = FormBody.Builder().apply {
        params.forEach { (key, value) -> add(key.toString(), value?.toString().orEmpty()) }
    }.build()

    private fun call(builder: Request.Builder): ApiResponse {
        val app = ApplicationLevel.getInstance()
        val request = builder
            .header("authToken", app.getAuthToken())
            .header("userId", app.userId())
            .header("orgId", app.getOrgId())
            .build()
        client.newCall(request).execute().use { return ApiResponse(it.body.string(), it.code) }
    }
}
