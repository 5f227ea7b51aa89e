/*
 * A live session's id, title, status and start time as epoch.
 */
package com.galridex.reader.models

data class LiveSessionModel(val id: String, val title: String, val status: String, val startEpoch: Long)
