/*
 * Stores the latest connection state and returns true for any state except Disconnected.
 */
package nj

import hl.ConnectionState

internal class ConnectionStateNotEqualCheck {
    var input: ConnectionState? = null
    suspend fun invokeWithState(state: ConnectionState): Boolean {
        input = state
        return input != ConnectionState.Disconnected
    }
}
