/*
 * Carries the category, color, products and filter groups returned for a color lookup, and can be
 * serialized with kotlinx.serialization or parcelled by hand. Each list is written as its size
 * followed by its elements, and the Parcel constructor reads them back in the same order.
 */
package com.talsarex.beauty_mirror.data.api.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class ProductsByColorResponse(
    val category:       String,
    val color:          String,
    val products:       List<ProductResponse>,
    val filterGroups:   List<FilterGroupResponse>
) : Parcelable {
    /**
     * The strings use !! because writeToParcel never writes null for these non-null properties, so
     * a null read throws NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        List(parcel.readInt()) { ProductResponse.CREATOR.createFromParcel(parcel) },
        List(parcel.readInt()) { parcelableCreator<FilterGroupResponse>().createFromParcel(parcel) }
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(category)
        dest.writeString(color)
        // An empty list writes only a size of 0, so the reader builds an empty list without
        // reading any elements.
        dest.writeInt(products.size)
        for (product in products) {
            product.writeToParcel(dest, flags)
        }
        dest.writeInt(filterGroups.size)
        for (filterGroup in filterGroups) {
            filterGroup.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<ProductsByColorResponse> {
            override fun createFromParcel(parcel: Parcel) = ProductsByColorResponse(parcel)
            override fun newArray(size: Int) = arrayOfNulls<ProductsByColorResponse>(size)
        }
    }
}
