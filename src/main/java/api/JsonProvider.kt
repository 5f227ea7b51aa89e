/*
 * Shares one lenient Json instance that ignores unknown keys when decoding.
 */
package api

import kotlinx.serialization.json.Json

object JsonProvider {
    private val json = Json {
        isLenient = true
        ignoreUnknownKeys = true
    }

    fun getJson(): Json = json
}
