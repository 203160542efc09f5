/*
 * Holds optional free-shipping texts read from the JSON keys freeDeliveryText and
 * freeDeliveryConditionText, and copies them through a Parcel as two strings.
 */
package com.talsarex.beauty_mirror.data.api.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ShippingDetails(
    @SerialName("freeDeliveryText")
    val freeShippingText:       String? = null,
    @SerialName("freeDeliveryConditionText")
    val freeShippingCondition:  String? = null
) : Parcelable {
    /**
     * A string stored as null by writeString reads back as null, so a missing text is still null
     * after the round trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun describeContents() = 0

    /**
     * The write order must match the constructor's reads: the text first, then the condition.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(freeShippingText)
        dest.writeString(freeShippingCondition)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<ShippingDetails> {
            override fun createFromParcel(parcel: Parcel) = ShippingDetails(parcel)
            override fun newArray(size: Int) = arrayOfNulls<ShippingDetails>(size)
        }
    }
}
