package network

/** A REST call's answer: its body text and HTTP status. */
data class ApiResponse(val body: String, val statusCode: Int)
