/*
 * Session details: the title, the link passed to RoomNode.at, and the Hive flag that becomes
 * Meeting's isSfuEnabled.
 */
package models

class RoomSessionModel(val title: String, val roomNodeLink: String, val useHive: Boolean)
