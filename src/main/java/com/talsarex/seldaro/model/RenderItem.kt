/*
 * Carries a product with its category, color, render state, filter groups and optional JSON
 * rendering data, and lets it travel through a Parcel. writeToParcel and Creator.createFromParcel
 * must keep the same field order: product, category, color, state int, group count and groups,
 * then JSON text. Groups use FilterGroup's own parcel layout, so changes to either file must stay
 * in step. Because isRendered and filterGroups are var, a parcel holds only their values at write
 * time.
 */
package com.talsarex.seldaro.model

import android.os.Parcel
import android.os.Parcelable
import com.talsarex.base.product.Product
import com.talsarex.seldaro.model.article.seldaro.FilterGroup
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.jsonArray

data class RenderItem(
    val product: Product,
    val category: String,
    val color: String,
    var isRendered: Boolean = false,
    var filterGroups: List<FilterGroup> = emptyList(),
    val selverelRenderingData: JsonArray? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(product, flags)
        parcel.writeString(category)
        parcel.writeString(color)
        // Stored as 1 or 0; the reader treats any nonzero value as true.
        parcel.writeInt(if (isRendered) 1 else 0)
        // Size followed by the groups, without per-element null markers
        parcel.writeInt(filterGroups.size)
        for (group in filterGroups) {
            // Written inline with no class header, so the reader must call FilterGroup.CREATOR
            // directly rather than readParcelable.
            group.writeToParcel(parcel, flags)
        }
        // Written as JSON text, or null, so it can be parsed back into a JsonArray.
        parcel.writeString(selverelRenderingData?.toString())
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<RenderItem> {
        override fun createFromParcel(parcel: Parcel): RenderItem {
            // The non-null assertions throw a NullPointerException if the parcel holds null in any
            // of these three slots.
            val product = parcel.readParcelable<Product>(RenderItem::class.java.classLoader)!!
            val category = parcel.readString()!!
            val color = parcel.readString()!!
            val isRendered = parcel.readInt() != 0
            val size = parcel.readInt()
            val filterGroups = ArrayList<FilterGroup>(size)
            repeat(size) {
                filterGroups.add(FilterGroup.CREATOR.createFromParcel(parcel))
            }
            // A null string gives null data, while text that parses to something other than a JSON
            // array makes jsonArray throw.
            val selverelRenderingData = parcel.readString()?.let { Json.parseToJsonElement(it).jsonArray }
            return RenderItem(product, category, color, isRendered, filterGroups, selverelRenderingData)
        }

        override fun newArray(size: Int): Array<RenderItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RenderItem> = Creator()
    }
}
