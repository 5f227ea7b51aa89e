/*
 * Carries the id of one recording.
 */
package models

class RecordingId(val id: String)
