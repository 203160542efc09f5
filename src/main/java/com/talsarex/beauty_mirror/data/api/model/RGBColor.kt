/*
 * Holds an RGB color that maps to the JSON keys r, b and g, and parcels its three ints in
 * declaration order.
 */
package com.talsarex.beauty_mirror.data.api.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RGBColor(
    @SerialName("r") val red:   Int = 0,
    @SerialName("b") val blue:  Int = 0,
    @SerialName("g") val green: Int = 0
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )
    override fun describeContents() = 0
    /**
     * The order must stay red, blue, green, because the Parcel constructor passes its reads by
     * position to the primary constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(red)
        dest.writeInt(blue)
        dest.writeInt(green)
    }
    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<RGBColor> {
            override fun createFromParcel(parcel: Parcel) = RGBColor(parcel)
            override fun newArray(size: Int) = arrayOfNulls<RGBColor>(size)
        }
    }
}
