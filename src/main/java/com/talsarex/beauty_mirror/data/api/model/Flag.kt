/*
 * Flag holds one nullable label that kotlinx.serialization can map from JSON and that Android can
 * pass between components as a Parcelable.
 */
package com.talsarex.beauty_mirror.data.api.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class Flag(
    val label: String?,
) : Parcelable {
    /**
     * Reads the single string in the same order writeToParcel writes it, so a null label comes
     * back as null.
     */
    constructor(parcel: Parcel) : this(parcel.readString())

    override fun writeToParcel(dest: Parcel, i: Int) {
        dest.writeString(label)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Flag> = object : Parcelable.Creator<Flag> {
            override fun createFromParcel(parcel: Parcel) = Flag(parcel)

            override fun newArray(size: Int) = arrayOfNulls<Flag>(size)
        }
    }
}
