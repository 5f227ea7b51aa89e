package network

import app.config.TimeoutConfig
import com.galridex.reader.retrofit.NetworkResponseAdapterFactory
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The app's Retrofit client. The server's base URL is the JVM system property BASE_URL_PROPERTY. */
object RetrofitClient {
    const val BASE_URL_PROPERTY = "app.api.url"

    private val client: OkHttpClient by lazy {
        val timeout = TimeoutConfig.getDefaultTimeout().toLong()
        OkHttpClient.Builder()
            .connectTimeout(timeout, TimeUnit.SECONDS)
            .readTimeout(timeout, TimeUnit.SECONDS)
            .writeTimeout(timeout, TimeUnit.SECONDS)
            .build()
    }

    @JvmStatic
    fun baseUrl(): String = System.getProperty(BASE_URL_PROPERTY, "http://127.0.0.1:8080/")

    /** Built on each call, so a changed base URL setting takes effect. */
    @JvmStatic
    fun retrofit(): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl())
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(NetworkResponseAdapterFactory())
        .build()

    @get:JvmName("retrofitInstance")
    val retrofit: Retrofit
        get() = retrofit()

    @JvmStatic
    fun getRetrofit(): Retrofit = retrofit()

    @JvmStatic
    fun getSecondaryRetrofit(): Retrofit = retrofit()
}
