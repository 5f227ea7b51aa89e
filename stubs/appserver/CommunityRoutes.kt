/*
 * Community endpoints of the app REST stand-in (com.community.retrofit.ApiInterface): the signed-in
 * user's entities (user from "Authorization: Bearer <userId>"), an entity's channels, a channel and
 * a channel's files, from stubs/appserver/community.json.
 */
package appserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * Serves community.json in memory: the bearer token itself is the user id matched against members,
 * channel lookups scan every entity, and a channel without files gives an empty assets array.
 */
fun communityRoutes(routes: Routes) {
    val data = routes.seed("community")
    val entities = data.getAsJsonArray("entities").map { it.asJsonObject }
    val files = data.getAsJsonObject("files")

    fun entity(uuid: String) = entities.firstOrNull { it["uuid"].asString == uuid }
    fun channels(entity: JsonObject): List<JsonObject> = entity.getAsJsonArray("channels").map { it.asJsonObject }
    fun channel(id: String) = entities.flatMap(::channels).firstOrNull { it["id"].asString == id }

    routes.get("v1/web/entities") { req ->
        val user = req.header("Authorization")?.removePrefix("Bearer ")
            ?: return@get error(401, "Not signed in")
        json(mapOf("entities" to entities.filter { e -> e.getAsJsonArray("members").any { it.asString == user } }
            .map { mapOf("uuid" to it["uuid"].asString, "name" to it["name"].asString, "userId" to user) }))
    }
    routes.get("v1/web/entities/{entity_uuid}/channels") { req ->
        entity(req.path("entity_uuid"))?.let { json(mapOf("channels" to it["channels"])) }
            ?: error(404, "No entity ${req.path("entity_uuid")}")
    }
    routes.get("v1/web/entities/{entity_uuid}/channels/{channel_uuid}") { req ->
        val entity = entity(req.path("entity_uuid")) ?: return@get error(404, "No entity ${req.path("entity_uuid")}")
        channels(entity).firstOrNull { it["id"].asString == req.path("channel_uuid") }?.let { json(it) }
            ?: error(404, "No channel ${req.path("channel_uuid")}")
    }
    routes.get("v1/web/channel/{channelUUID}/files") { req ->
        val id = req.path("channelUUID")
        if (channel(id) == null) error(404, "No channel $id")
        else json(mapOf("assets" to (files.getAsJsonArray(id) ?: JsonArray())))
    }
}
