/*
 * Gson model of a channel file, also parcelable so it can travel in an Intent or Bundle.
 */
package com.galridex.reader.community

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** A file posted in a channel. */
data class Assets(
    @SerializedName("name") val name: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("type") val type: String? = null
) : Parcelable {
    /**
     * Written as name, url, type; createFromParcel reads the same order, so both sides must change
     * together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(url)
        parcel.writeString(type)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Assets> {
        override fun createFromParcel(parcel: Parcel): Assets =
            Assets(parcel.readString(), parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<Assets?> = arrayOfNulls(size)
    }
}
