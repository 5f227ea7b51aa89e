/*
 * Stand-in for the app's REST server (network.RetrofitClient, network.ApiClient and the Retrofit
 * interfaces call it): a small HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver) with
 * in-memory state. The app finds it through the base URL setting RetrofitClient.BASE_URL_PROPERTY.
 *
 * Adding endpoints: write a function (Routes) -> Unit in its own file of this package, keep its
 * state in locals of that function (one copy per started server), seed them with
 * routes.seed("name") from stubs/appserver/name.json, and add the function to GROUPS below.
 * Paths have no leading slash; "{x}" segments come back in request.path("x").
 * Tests: `val server = AppServer.start()` (any free port; points the setting at it), then
 * `server.stop()`. server.fail(path, status, message) makes a path answer an error body.
 * From a shell: main(port), default 8080, the setting's default.
 */
package appserver

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import network.RetrofitClient

private val GROUPS: List<(Routes) -> Unit> = listOf(
    ::liveRoutes,
    ::communityMediaRoutes,
    ::coreRoutes,
    ::communityRoutes,
)

val gson = Gson()

class Request(
    val method: String,
    val query: Map<String, String>,
    val body: String,
    private val exchange: HttpExchange,
    private val pathParams: Map<String, String>,
) {
    fun path(name: String): String = pathParams.getValue(name)
    fun header(name: String): String? = exchange.requestHeaders.getFirst(name)
    fun json(): JsonObject = JsonParser.parseString(body.ifEmpty { "{}" }).asJsonObject
    fun form(): Map<String, String> = decode(body)
}

class Response(val status: Int, val body: ByteArray, val type: String = "application/json", val headers: Map<String, String> = emptyMap())

fun json(value: Any?, status: Int = 200) = Response(status, gson.toJson(value).toByteArray())

fun error(status: Int, message: String) = json(mapOf("message" to message), status)

class Routes(val server: AppServer) {
    internal val list = mutableListOf<Triple<String, List<String>, (Request) -> Response>>()

    fun route(method: String, path: String, handler: (Request) -> Response) {
        list += Triple(method, path.split('/'), handler)
    }

    fun get(path: String, handler: (Request) -> Response) = route("GET", path, handler)
    fun post(path: String, handler: (Request) -> Response) = route("POST", path, handler)
    fun put(path: String, handler: (Request) -> Response) = route("PUT", path, handler)
    fun patch(path: String, handler: (Request) -> Response) = route("PATCH", path, handler)
    fun delete(path: String, handler: (Request) -> Response) = route("DELETE", path, handler)

    /** The JSON object in stubs/appserver/<name>.json, read fresh for each server. */
    fun seed(name: String): JsonObject =
        AppServer::class.java.getResourceAsStream("/appserver/$name.json")!!.reader().use {
            JsonParser.parseReader(it).asJsonObject
        }
}

class AppServer private constructor(port: Int) {
    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val routes = Routes(this)
    private val failures = mutableMapOf<String, Response>()

    /** Base URL with a trailing slash, e.g. http://127.0.0.1:8080/ */
    val url: String get() = "http://127.0.0.1:${http.address.port}/"

    init {
        GROUPS.forEach { it(routes) }
        http.createContext("/") { exchange -> exchange.use { answer(it) } }
    }

    /** Until stop, requests to path (no leading slash, no query) get status and {"message": message}. */
    fun fail(path: String, status: Int, message: String) {
        failures[path] = error(status, message)
    }

    fun stop() = http.stop(0)

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath.trim('/')
        val segments = path.split('/')
        val method = exchange.requestMethod
        val response = try {
            failures[path] ?: routes.list.firstNotNullOfOrNull { (m, pattern, handler) ->
                match(pattern, segments)?.takeIf { m == method }?.let {
                    handler(Request(method, decode(exchange.requestURI.rawQuery),
                        exchange.requestBody.readBytes().decodeToString(), exchange, it))
                }
            } ?: error(404, "No route for $method /$path")
        } catch (e: Exception) {
            error(500, e.toString())
        }
        exchange.responseHeaders.set("Content-Type", response.type)
        response.headers.forEach { (name, value) -> exchange.responseHeaders.set(name, value) }
        exchange.sendResponseHeaders(response.status, if (response.body.isEmpty()) -1 else response.body.size.toLong())
        exchange.responseBody.write(response.body)
    }

    private fun match(pattern: List<String>, segments: List<String>): Map<String, String>? {
        if (pattern.size != segments.size) return null
        val params = mutableMapOf<String, String>()
        for ((p, s) in pattern.zip(segments)) {
            if (p.startsWith("{")) params[p.trim('{', '}')] = URLDecoder.decode(s, "UTF-8")
            else if (p != s) return null
        }
        return params
    }

    companion object {
        /** Starts on 127.0.0.1 (port 0: any free port) and points the app's base URL setting at it. */
        @JvmStatic
        @JvmOverloads
        fun start(port: Int = 0): AppServer = AppServer(port).also {
            it.http.start()
            System.setProperty(RetrofitClient.BASE_URL_PROPERTY, it.url)
        }

        @JvmStatic
        fun main(args: Array<String>) {
            val server = start(args.firstOrNull()?.toInt() ?: 8080)
            println("App REST stand-in at ${server.url} (-D${RetrofitClient.BASE_URL_PROPERTY}=${server.url})")
        }
    }
}

private fun decode(text: String?): Map<String, String> =
    text.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
        val (k, v) = (it.split('=', limit = 2) + "").take(2)
        URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
    }
