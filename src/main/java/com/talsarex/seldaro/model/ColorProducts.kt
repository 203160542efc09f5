/*
 * Bundles a category, a color, its products and its filter groups into one value that can cross
 * Android component boundaries through a Parcel. writeToParcel writes the fields in a fixed order,
 * with each list preceded by its size. Creator reads them back in exactly that order, so the two
 * must change together.
 */
package com.talsarex.seldaro.model

import android.os.Parcel
import android.os.Parcelable
import com.talsarex.base.product.Product
import com.talsarex.seldaro.model.article.seldaro.FilterGroup
import kotlinx.serialization.Serializable

@Serializable
data class ColorProducts(
        val category: String,
        val color: String,
        val products: List<Product>,
        val filterGroups: List<FilterGroup>) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(category)
            writeString(color)
            writeInt(products.size)
            products.forEach { writeParcelable(it, flags) }
            writeInt(filterGroups.size)
            filterGroups.forEach { it.writeToParcel(dest, flags) }
        }
    }

    class Creator : Parcelable.Creator<ColorProducts> {
        override fun createFromParcel(parcel: Parcel): ColorProducts {
            val category = parcel.readString()!!
            val color = parcel.readString()!!
            val numberOfProducts = parcel.readInt()
            val products = mutableListOf<Product>()
            // Each product is read with this class's class loader. A null entry throws instead of
            // being skipped.
            repeat(numberOfProducts) { products.add(parcel.readParcelable(ColorProducts::class.java.classLoader)!!) }
            val numberOfFilterGroups = parcel.readInt()
            val filterGroups = mutableListOf<FilterGroup>()
            // Filter groups go through FilterGroup's own writeToParcel with no type header, so
            // they must be read back with FilterGroup.CREATOR directly and not with
            // readParcelable.
            repeat(numberOfFilterGroups) { filterGroups.add(FilterGroup.CREATOR.createFromParcel(parcel)) }
            return ColorProducts(category, color, products, filterGroups)
        }

        override fun newArray(size: Int): Array<ColorProducts?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ColorProducts> = Creator()
    }
}
