/*
 * Gson model of a channel, parcelable so it can be passed between screens.
 */
package com.galridex.reader.community

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** A chat channel of an entity; id is the channel's uuid. */
data class ChannelModel(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null
) : Parcelable {
    /**
     * id then name; createFromParcel reads in this order, and writeString carries nulls through.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ChannelModel> {
        override fun createFromParcel(parcel: Parcel): ChannelModel = ChannelModel(parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<ChannelModel?> = arrayOfNulls(size)
    }
}
