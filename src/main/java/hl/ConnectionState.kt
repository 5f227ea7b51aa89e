package hl

/**
 * The room node connection as joinRoom and leaveRoom see it.
 */
enum class ConnectionState {
    Connecting,
    Connected,
    Disconnected
}
