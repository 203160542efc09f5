/*
 * GiveAwayDetails carries three nullable text fields, each defaulting to an empty string when
 * absent from serialized input. It writes them to a Parcel in a fixed order that the Parcel
 * constructor reads back.
 */
package com.talsarex.beauty_mirror.data.api.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
class GiveAwayDetails(
    val description: String? = "",
    val asteriskText: String? = "",
    val imageUrl: String? = "",
) : Parcelable {
    /**
     * A Parcel has no field names, so reads must follow writeToParcel's order (description,
     * asteriskText, imageUrl); swapping two lines would silently swap the values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
    )

    override fun writeToParcel(dest: Parcel, i: Int) {
        dest.writeString(description)
        dest.writeString(asteriskText)
        dest.writeString(imageUrl)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GiveAwayDetails> = object : Parcelable.Creator<GiveAwayDetails> {
            override fun createFromParcel(parcel: Parcel) = GiveAwayDetails(parcel)

            override fun newArray(size: Int) = arrayOfNulls<GiveAwayDetails>(size)
        }
    }
}
