/*
 * A reaction's fields are mutable, and its optional Member is parcelled inline behind a presence
 * flag.
 */
package com.galridex.reader.community

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** One member's reaction to a message. names holds the joined names of a grouped row. */
data class Reaction(
    @SerializedName("emoji") var emoji: String? = null,
    @SerializedName("type") var type: String? = null,
    @SerializedName("user") var member: Member? = null,
    var names: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(emoji)
        parcel.writeString(type)
        val member = this.member
        // A 0 or 1 flag precedes the member so the reader knows whether Member fields follow; e.g.
        // a null member writes only 0, and names comes right after.
        if (member == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            member.writeToParcel(parcel, flags)
        }
        parcel.writeString(names)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Reaction> {
        /**
         * Reads in write order: emoji, type, the flag, Member's three strings only when the flag
         * is 1, then names.
         */
        override fun createFromParcel(parcel: Parcel): Reaction = Reaction(
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else Member.CREATOR.createFromParcel(parcel),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<Reaction?> = arrayOfNulls(size)
    }
}
