/*
 * Holds a color blob URL and an optional list of colors. It can be serialized with
 * kotlinx.serialization and passed through an Android Parcel by a hand-written writer and reader,
 * which must keep the same field order.
 */
package com.talsarex.beauty_mirror.data.api.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class Pantone(
    val colorBlobUrl:   String?       = null,
    val colors:         List<Color>? = null
) : Parcelable {
    /**
     * Reads fields in the order writeToParcel wrote them. A flag of 0 means the list is null and
     * no size follows; otherwise the size says how many Color elements to read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { parcelableCreator<Color>().createFromParcel(parcel) }
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(colorBlobUrl)
        // Presence flag, then size and the elements themselves
        val colors = colors
        if (colors == null) {
            dest.writeInt(0)
            // Returning here keeps the null case to a single int, which the constructor's 0 check
            // relies on.
            return
        }
        dest.writeInt(1)
        dest.writeInt(colors.size)
        for (color in colors) {
            color.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<Pantone> {
            override fun createFromParcel(parcel: Parcel) = Pantone(parcel)
            override fun newArray(size: Int) = arrayOfNulls<Pantone>(size)
        }
    }
}
