/*
 * Gson model of a community user, parcelable alone and also nested inside Reaction's parcel.
 */
package com.galridex.reader.community

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** A community user, as the API sends it under "user". */
data class Member(
    @SerializedName("uuid") val uuid: String? = null,
    @SerializedName("firstName") val firstName: String? = null,
    @SerializedName("lastName") val lastName: String? = null
) : Parcelable {
    /**
     * uuid, firstName, lastName in order; Reaction writes a Member inline through this method, so
     * changing it changes Reaction's parcel layout too.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Member> {
        override fun createFromParcel(parcel: Parcel): Member =
            Member(parcel.readString(), parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<Member?> = arrayOfNulls(size)
    }
}
