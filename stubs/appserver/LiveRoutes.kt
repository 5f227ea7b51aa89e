/*
 * Live-class endpoints of the app REST stand-in (com.galridex.reader.retrofit.ApiInterface):
 * notes of a video and their file, class detail, scene URL, watch time and live sessions, from
 * stubs/appserver/live.json.
 */
package appserver

import kotlin.math.max

/**
 * Serves live.json in memory; the notes and scene URLs point back at this server, and watch-time
 * adds each posted time to a per course/item total, reporting the remaining duration, never below
 * zero.
 */
fun liveRoutes(routes: Routes) {
    val data = routes.seed("live")
    val videos = data.getAsJsonObject("videos")
    val courses = data.getAsJsonObject("courses")
    val sessions = data.getAsJsonObject("sessions")
    val watched = mutableMapOf<String, Double>()

    fun item(courseId: String, itemId: String?) =
        courses.getAsJsonObject(courseId)?.getAsJsonObject("items")?.getAsJsonObject(itemId)

    routes.get("v1/live/videos/{videoId}/notes") { req ->
        val id = req.path("videoId")
        if (videos.has(id)) json(mapOf("pdfUrl" to "${routes.server.url}files/notes/$id.pdf"))
        else error(404, "No notes for video $id")
    }
    routes.get("files/notes/{file}") { req ->
        val id = req.path("file").removeSuffix(".pdf")
        videos.getAsJsonObject(id)?.let { Response(200, it["notes"].asString.toByteArray(), "application/pdf") }
            ?: error(404, "No notes file ${req.path("file")}")
    }
    routes.get("v1/live/courses/{courseId}/items/{itemId}") { req ->
        item(req.path("courseId"), req.path("itemId"))?.let { json(mapOf("data" to it)) }
            ?: error(404, "No live class ${req.path("itemId")} in course ${req.path("courseId")}")
    }
    routes.get("v1/live/scenes") {
        json(mapOf("scenesUrl" to routes.server.url + data["scene"].asString))
    }
    routes.post("v1/live/courses/{courseId}/watch-time") { req ->
        val courseId = req.path("courseId")
        val itemId = req.query["itemId"]
        val item = item(courseId, itemId) ?: return@post error(404, "No live class $itemId in course $courseId")
        val time = req.query["time"]?.toDoubleOrNull() ?: return@post error(400, "time is not a number")
        val total = watched.getOrDefault("$courseId/$itemId", 0.0) + time
        watched["$courseId/$itemId"] = total
        json(mapOf("currentWatchTime" to total, "timeRemaining" to max(0.0, item["duration"].asDouble - total).toLong()))
    }
    routes.get("v1/live/sessions/{sessionId}") { req ->
        sessions.getAsJsonObject(req.path("sessionId"))?.let { json(it) }
            ?: error(404, "No live session ${req.path("sessionId")}")
    }
}
