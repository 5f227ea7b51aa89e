/*
 * Holds one message together with its external entity id and channel uuid and slug, filled by Gson
 * from the matching JSON keys.
 */
package com.galridex.reader.community

import com.google.gson.annotations.SerializedName

data class MessageModelDetail (

    @SerializedName("message") var messageModel: MessageModel?= null,
    @SerializedName("entityExternalId")var entityExternalId: String?= null,
    @SerializedName("channelUuid")var channelUuid: String?= null,
    @SerializedName("channelSlug")var channelSlug: String?= null
        )
