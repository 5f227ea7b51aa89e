/*
 * Serializable shapes of the live-stream and recording API bodies. Each response wraps its payload
 * in data, with a success flag that decodes as false when absent. The v1 recording body nests the
 * recording under data.recording, while the v2 body puts it directly under data.
 */
package io.dyte.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id is required; a missing status or playback_url decodes as an empty string.
 */
@Serializable
class LiveStreamData(
    val id: String,
    val status: String = "",
    @SerialName("playback_url") val url: String = ""
)

@Serializable
class StartLiveStreamResponse(val success: Boolean = false, val data: LiveStreamData)

@Serializable
class StopLiveStreamResponse(val success: Boolean = false, val data: LiveStreamData)

@Serializable
class ActiveLiveStreamResponse(val success: Boolean = false, val data: LiveStreamData)

@Serializable
class RecordingData(val id: String, val status: String = "")

/** v1: the recording sits under data.recording */
@Serializable
class RecordingResponseWrapper(val success: Boolean = false, val data: RecordingDataV1)

@Serializable
class RecordingDataV1(val recording: RecordingData)

@Serializable
class RecordingResponseWrapperV2(val success: Boolean = false, val data: RecordingData)

@Serializable
class StartRecordingModel(@SerialName("meeting_id") val meetingId: String)

@Serializable
class StopRecordingModel(val action: String)

@Serializable
class StopRecordingModelV2(val action: String)
