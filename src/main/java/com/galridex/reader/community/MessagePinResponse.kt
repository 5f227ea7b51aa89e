/*
 * Carries a pinned-message count and the list of pinned messages, and flattens both into an
 * Android Parcel. writeToParcel and createFromParcel must follow the same order: count, list size,
 * then each item.
 */
package com.galridex.reader.community

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MessagePinResponse(
    @SerializedName("count")val count: Int,
    @SerializedName("results") val results : List<PinnedMessageModel>): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(count)
        // The size goes before the items so the reader knows how many PinnedMessageModel records
        // follow, and items carry no null flag.
        out.writeInt(results.size)
        results.forEach {it->
            it.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<MessagePinResponse> {
        override fun createFromParcel(parcel: Parcel): MessagePinResponse {
            // count is read separately from the list size, so the two values can differ.
            val count = parcel.readInt()
            val size = parcel.readInt()
            val listPinMessage = ArrayList<PinnedMessageModel>(size)
            for(i in 0 until size) {
                listPinMessage.add(PinnedMessageModel.CREATOR.createFromParcel(parcel))
            }
            return MessagePinResponse(count,listPinMessage)
        }

        override fun newArray(size: Int): Array<MessagePinResponse?> {
            return arrayOfNulls(size)
        }

    }

}
