/*
 * Describes a named filter group that can be read from JSON under the keys name, filterStyle and
 * filters, and can also be written to a Parcel. The parcel layout is name, filterStyle, a presence
 * int, then a count and each filter, which keeps a null list apart from an empty one. RenderItem
 * writes groups through writeToParcel and reads them back through CREATOR, so it depends on this
 * layout.
 */
package com.talsarex.seldaro.model.article.seldaro

import android.os.Parcel
import android.os.Parcelable
import com.talsarex.base.product.FinishFilter
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FilterGroup(
    @SerialName("name")
    val name: String? = null,
    @SerialName("filterStyle")
    val filterStyle: String? = null,
    @SerialName("filters")
    val finishFilters: List<FinishFilter>? = emptyList()
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(filterStyle)
        val finishFilters = this.finishFilters
        // Presence marker, then size and the filters
        if (finishFilters == null) {
            // A null list writes only the 0 marker and returns, so no count follows. The reader
            // checks the same marker before it reads a size.
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        dest.writeInt(finishFilters.size)
        for (filter in finishFilters) {
            // writeParcelable also records each filter's class, so reading it back needs a class
            // loader.
            dest.writeParcelable(filter, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<FilterGroup> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): FilterGroup {
            val name = parcel.readString()
            val filterStyle = parcel.readString()
            val finishFilters: MutableList<FinishFilter?>?
            if (parcel.readInt() == 0) {
                finishFilters = null
            } else {
                val size = parcel.readInt()
                finishFilters = ArrayList(size)
                repeat(size) {
                    finishFilters.add(parcel.readParcelable(FilterGroup::class.java.classLoader))
                }
            }
            // The cast changes only the static type and does not check the elements.
            return FilterGroup(name, filterStyle, finishFilters as List<FinishFilter>?)
        }

        override fun newArray(size: Int): Array<FilterGroup?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterGroup> = Creator()
    }
}
