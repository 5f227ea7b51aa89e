package com.galridex.reader.retrofit

/** Result of a suspend API call: the decoded body, or the error the server or the network gave. */
sealed class NetworkResponse<out T, out E> {
    data class Success<T>(val data: T) : NetworkResponse<T, Nothing>()
    data class Failure<E>(val error: E) : NetworkResponse<Nothing, E>()
}

/** An error body {"message": ...}, or the HTTP or I/O error's message. */
data class ErrorResponse(val message: String?)

data class NetworkFailure(val failure: NetworkResponse.Failure<*>)
