/*
 * Groups a category name with its list of CategoryColor entries for serialization and parceling.
 * The parcel layout is the category string, then the list size, then each entry in CategoryColor's
 * own layout. createFromParcel reads back that exact sequence, so the two methods must change
 * together.
 */
package com.talsarex.seldaro.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class CategoryColors(
    val category: String? = "undefined",
    val colors: List<CategoryColor> = emptyList(),
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(category)
        // The size goes before the entries so the reader knows how many to read, and an empty list
        // writes just 0.
        dest.writeInt(colors.size)
        colors.forEach { color ->
            color.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryColors> = object : Parcelable.Creator<CategoryColors> {
            override fun createFromParcel(parcel: Parcel): CategoryColors {
                val category = parcel.readString()
                val colorCount = parcel.readInt()
                val colors = ArrayList<CategoryColor>(colorCount)

                repeat(colorCount) {
                    // Each entry reads its code, its flag and an optional count, so the entries
                    // must be read back to back with no other reads between them.
                    colors.add(CategoryColor.CREATOR.createFromParcel(parcel))
                }

                return CategoryColors(category, colors)
            }

            override fun newArray(size: Int): Array<CategoryColors?> = arrayOfNulls(size)
        }
    }
}
