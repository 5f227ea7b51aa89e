/*
 * Server reply carrying a scenes URL, which may be null.
 */
package com.galridex.reader.models

data class SceneUrlResponse(val scenesUrl: String?)
