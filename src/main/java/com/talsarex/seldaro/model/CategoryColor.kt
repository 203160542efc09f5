/*
 * Holds a color code with an optional count, serializable with kotlinx and passable through
 * Android parcels. The parcel layout is the code string, then a presence flag, then the count only
 * when present, and CREATOR must read in that same order.
 */
package com.talsarex.seldaro.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class CategoryColor(
    val code: String? = null,
    val count: Int? = 0,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) { dest.writeString(code)
        // A count of 3 writes 1 then 3, while a null count writes only 0, so the reader can tell
        // null from zero.
        count?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryColor> = object : Parcelable.Creator<CategoryColor> {
            override fun createFromParcel(parcel: Parcel): CategoryColor {
                return CategoryColor(
                    code = parcel.readString(),
                    count = if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<CategoryColor?> = arrayOfNulls(size)
        }
    }
}
