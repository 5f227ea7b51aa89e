/*
 * Gson model of a community entity; ChannelViewModel reads the first entity's uuid to fetch
 * channels.
 */
package com.galridex.reader.community

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** A community workspace and the user who reads it. */
data class Entity(
    @SerializedName("uuid") val uuid: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("userId") val userId: String? = null
) : Parcelable {
    /**
     * Written as uuid, name, userId; createFromParcel rebuilds through the constructor in that
     * order, so reordering one side swaps field values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(name)
        parcel.writeString(userId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Entity> {
        override fun createFromParcel(parcel: Parcel): Entity =
            Entity(parcel.readString(), parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<Entity?> = arrayOfNulls(size)
    }
}
