/*
 * Serializable log record; attributes decode as an empty map when absent.
 */
package logging

import kotlinx.serialization.Serializable

@Serializable
class LogEntry(
    val level: String,
    val message: String,
    val timestamp: Long,
    val attributes: Map<String, String> = emptyMap()
)
