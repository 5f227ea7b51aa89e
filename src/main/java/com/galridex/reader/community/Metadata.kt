/*
 * Gson model of a link preview with url and title, parcelable for passing between screens.
 */
package com.galridex.reader.community

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** The link preview of a message. */
data class Metadata(
    @SerializedName("url") val url: String? = null,
    @SerializedName("title") val title: String? = null
) : Parcelable {
    /**
     * url then title, matching createFromParcel's read order; null values come back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(title)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Metadata> {
        override fun createFromParcel(parcel: Parcel): Metadata = Metadata(parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<Metadata?> = arrayOfNulls(size)
    }
}
