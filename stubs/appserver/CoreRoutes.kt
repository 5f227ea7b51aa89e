/*
 * App-core endpoints of the app REST stand-in (network.ApiClient): sign-in, the user's archived courses,
 * unarchiving, an organisation's active users and blogs by category, from
 * stubs/appserver/core.json. A token that names no session gets "Auth token do not match".
 */
package appserver

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.util.UUID

/**
 * Keeps core.json in memory: login stores a random token in sessions, the authToken header maps
 * back to a user, and unknown tokens get a plain-text 401. Lists page by skip and limit, with
 * query values overriding form values; unarchiving edits the seeded course for this server's life.
 */
fun coreRoutes(routes: Routes) {
    val data = routes.seed("core")
    val users = data.getAsJsonArray("users").map { it.asJsonObject }
    val sessions = data.getAsJsonObject("sessions").entrySet().associateTo(mutableMapOf()) { it.key to it.value.asString }
    val courses = data.getAsJsonArray("courses").map { it.asJsonObject }
    val blogs = data.getAsJsonArray("blogs").map { it.asJsonObject }
    val mismatch = Response(401, "Auth token do not match".toByteArray(), "text/plain")

    fun userId(req: Request): String? = sessions[req.header("authToken")]
    fun params(req: Request) = req.form() + req.query
    fun <T> page(items: List<T>, params: Map<String, String>) =
        items.drop(params["skip"]?.toIntOrNull() ?: 0).take(params["limit"]?.toIntOrNull() ?: Int.MAX_VALUE)
    fun archivedBy(course: JsonObject) = course.getAsJsonArray("archivedBy")
    fun getAndPost(path: String, handler: (Request) -> Response) {
        routes.get(path, handler)
        routes.post(path, handler)
    }

    routes.post("v1/users/login") { req ->
        val form = req.form()
        val user = users.find { it["email"].asString == form["email"] && it["password"].asString == form["password"] }
            ?: return@post error(401, "Wrong email or password")
        val token = UUID.randomUUID().toString()
        sessions[token] = user["userId"].asString
        json(mapOf("token" to token, "userId" to user["userId"].asString, "orgId" to user["orgId"].asString))
    }
    getAndPost("v1/users/circleData/get") { req ->
        val user = JsonPrimitive(userId(req) ?: return@getAndPost mismatch)
        val params = params(req)
        val archived = params["archived"] == "true"
        val list = courses.filter { archivedBy(it).contains(user) == archived }
            .map { mapOf("_id" to it["_id"].asString, "title" to it["title"].asString, "archived" to archived) }
        json(mapOf("data" to mapOf("data" to page(list, params), "count" to list.size)))
    }
    routes.put("courses/{id}/unarchive") { req ->
        val user = JsonPrimitive(userId(req) ?: return@put mismatch)
        val course = courses.find { it["_id"].asString == req.path("id") }
            ?: return@put error(404, "No course ${req.path("id")}")
        archivedBy(course).remove(user)
        json(mapOf("message" to "Course unarchived"))
    }
    getAndPost("organizations/{orgId}/activeUsers/count") { req ->
        userId(req) ?: return@getAndPost mismatch
        val members = users.filter { it["orgId"].asString == req.path("orgId") }.map { it["userId"].asString }
        json(mapOf("count" to sessions.values.distinct().count { it in members }))
    }
    routes.get("blogslist/get") { req ->
        // Blogs are open to visitors; only a token that is sent must be known
        if (!req.header("authToken").isNullOrEmpty() && userId(req) == null) return@get mismatch
        val list = blogs.filter { it["category"].asString == req.query["category"] }
        json(mapOf("blogs" to mapOf("data" to page(list, req.query), "count" to list.size)))
    }
}
