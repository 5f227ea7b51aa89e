package nj

import hl.ConnectionState

internal class ConnectionStateNotEqualCheck {
    var input: ConnectionState? = null
    /**
     * Stores the state in input first, then returns false only for Disconnected.
     */
    suspend fun invokeWithState(plugins: ConnectionState): Boolean {
        with(::input) { set(plugins) }
        return input != ConnectionState.Disconnected
    }
}
