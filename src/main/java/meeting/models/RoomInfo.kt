/*
 * The session's room title and the room name the app passed to join.
 */
package meeting.models

class RoomInfo(val title: String, val roomName: String)
