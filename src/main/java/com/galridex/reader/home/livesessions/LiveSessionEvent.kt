/*
 * Events of the live session screen; RequestSession names the session to fetch.
 */
package com.galridex.reader.home.livesessions

sealed class LiveSessionEvent {
    data class RequestSession(val sessionId: String) : LiveSessionEvent()
}
