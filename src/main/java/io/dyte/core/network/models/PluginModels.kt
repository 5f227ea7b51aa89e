/*
 * Holds kotlinx.serialization models for authorizing plugins in a room and for listing plugins.
 * Each success flag defaults to false when absent, while data has no default and must be present.
 * A plugin's base URL is read from the key base_url and is empty when missing.
 */
package io.dyte.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class PluginAuthorizationModel(val roomName: String, val peerId: String)

@Serializable
class PluginAuthResponse(val success: Boolean = false, val data: PluginAuthData)

@Serializable
class PluginAuthData(val token: String)

@Serializable
class MultiplePluginResponse(val success: Boolean = false, val data: PluginList)

@Serializable
class PluginList(val plugins: List<PluginModel>)

@Serializable
class PluginModel(
    val id: String,
    val name: String,
    @SerialName("base_url") val baseUrl: String = ""
)
