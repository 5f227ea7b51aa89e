package api

/**
 * An error answer of the meeting REST API: the HTTP status (or the body's error code) and the
 * server's message.
 */
class ApiException(val code: Int, override val message: String) : Exception(message)
