/*
 * Keeps at most one OkHttp WebSocket in a singleton field. connect opens it, disconnect closes it,
 * and the listener callbacks clear the field through closed. All three are synchronized on the
 * object, so after a failure or close the next connect opens a fresh socket.
 */
package unnamed

import com.galridex.reader.community.MessageMainResponse
import com.google.gson.Gson
import com.google.gson.JsonParseException
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.greenrobot.eventbus.EventBus

/**
 * The community socket. Its URL is the JVM system property SOCKET_URL_PROPERTY; each text message
 * it receives is posted on EventBus as a MessageMainResponse.
 */
object SocketManager {
    const val SOCKET_URL_PROPERTY = "app.community.socket.url"

    private val client = OkHttpClient()
    private val gson = Gson()
    private var socket: WebSocket? = null

    @Synchronized
    fun connect() {
        // A second connect while a socket is held does nothing, even if that socket is still
        // opening.
        if (socket != null) return
        val url = System.getProperty(SOCKET_URL_PROPERTY, "ws://127.0.0.1:8081/")
        socket = client.newWebSocket(Request.Builder().url(url).build(), object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) {
                try {
                    // A null parse result is dropped; malformed JSON is printed and ignored, and
                    // the socket stays open.
                    gson.fromJson(text, MessageMainResponse::class.java)?.let { EventBus.getDefault().post(it) }
                } catch (e: JsonParseException) {
                    e.printStackTrace()
                }
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                closed(webSocket)
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                closed(webSocket)
            }
        })
    }

    @Synchronized
    fun disconnect() {
        // 1000 is the WebSocket normal-closure code.
        socket?.close(1000, null)
        socket = null
    }

    @Synchronized
    private fun closed(webSocket: WebSocket) {
        // The identity check stops a late callback from an old socket clearing one that a later
        // connect opened.
        if (socket === webSocket) socket = null
    }
}
