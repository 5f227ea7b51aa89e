/*
 * Declares the suspend calls a meeting client makes to its backend. They cover participant and
 * room session details, an IP lookup for a room that may give no result, plugin authorization and
 * listing, ICE servers, livestream start, stop and URL, and shipping of log entries.
 * Implementations supply baseUrl.
 */
package api

import io.dyte.core.network.models.IceServersWrapper
import io.dyte.core.network.models.IpDetailsResponsePayload
import io.dyte.core.network.models.MultiplePluginResponse
import io.dyte.core.network.models.PluginAuthResponse
import logging.LogEntry
import models.ParticipantInfo
import models.RoomSessionModel

interface ApiService {
    val baseUrl: String

    suspend fun fetchUserDetails(): ParticipantInfo

    suspend fun fetchActiveLivestreamUrl(): String

    suspend fun fetchRoomSession(): RoomSessionModel

    suspend fun resolveIpDetails(roomName: String): IpDetailsResponsePayload?

    suspend fun authorizePlugin(pluginId: String): PluginAuthResponse

    suspend fun fetchIceServers(): IceServersWrapper

    suspend fun startLivestream()

    suspend fun stopLivestream()

    suspend fun sendOtelLogs(logPayload: LogEntry)

    suspend fun fetchUserPlugins(): MultiplePluginResponse
}
