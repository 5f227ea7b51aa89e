package socket

/** What a community socket message did to a message; kept on the message by name. */
enum class SocketEvent {
    NEW_MESSAGE,
    UPDATE_MESSAGE,
    DELETE_MESSAGE,
    PIN_MESSAGE,
    UNPIN_MESSAGE
}
