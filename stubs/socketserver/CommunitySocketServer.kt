/*
 * Stand-in for the community socket server (unnamed.SocketManager connects to it): a WebSocket
 * server on 127.0.0.1 (okhttp's mockwebserver3) that relays each text message a client sends to
 * every connected client, and sends the messages given to send. The app finds it through the
 * setting SocketManager.SOCKET_URL_PROPERTY.
 * Tests: `val server = CommunitySocketServer.start()` (any free port; points the setting at it),
 * then `server.stop()`. From a shell: main(port), default 8081, the setting's default.
 */
package socketserver

import java.net.InetAddress
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import mockwebserver3.Dispatcher
import mockwebserver3.MockResponse
import mockwebserver3.MockWebServer
import mockwebserver3.RecordedRequest
import unnamed.SocketManager

class CommunitySocketServer private constructor() {
    private val server = MockWebServer()
    private val clients = CopyOnWriteArrayList<WebSocket>()

    val url: String get() = "ws://127.0.0.1:${server.port}/"

    /** The sockets open now. */
    val connected: Int get() = clients.size

    private val listener = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            clients += webSocket
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            send(text)
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            clients -= webSocket
            webSocket.close(code, null)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            clients -= webSocket
        }
    }

    init {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse.Builder().webSocketUpgrade(listener).build()
        }
    }

    /** Sends text to every connected client. */
    fun send(text: String) = clients.forEach { it.send(text) }

    fun stop() = server.close()

    companion object {
        @JvmStatic
        @JvmOverloads
        fun start(port: Int = 0): CommunitySocketServer = CommunitySocketServer().also {
            it.server.start(InetAddress.getLoopbackAddress(), port)
            System.setProperty(SocketManager.SOCKET_URL_PROPERTY, it.url)
        }

        @JvmStatic
        fun main(args: Array<String>) {
            val server = start(args.firstOrNull()?.toInt() ?: 8081)
            println("Community socket stand-in at ${server.url} (-D${SocketManager.SOCKET_URL_PROPERTY}=${server.url})")
        }
    }
}
