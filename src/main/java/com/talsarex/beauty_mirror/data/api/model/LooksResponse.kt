/*
 * LooksResponse wraps the list of LookResponse entries found under a JSON "looks" field,
 * defaulting to empty when absent. Its Parcel form is a count followed by each look written in
 * full.
 */
package com.talsarex.beauty_mirror.data.api.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class LooksResponse(
    val looks: List<LookResponse> = listOf(),
) : Parcelable {
    constructor(parcel: Parcel) :
        this(
            mutableListOf<LookResponse>().apply {
                // Reading the count and then exactly that many looks mirrors writeToParcel; each
                // nested look consumes its own fields, so any order mismatch inside a look would
                // shift every later read.
                parcel.readInt().let { size ->
                    (0 until size).forEach { _ ->
                        add(LookResponse.CREATOR.createFromParcel(parcel))
                    }
                }
            },
        )

    override fun writeToParcel(dest: Parcel, i: Int) {
        dest.writeInt(looks.size)
        looks.forEach { look ->
            look.writeToParcel(dest, i)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LooksResponse> = object : Parcelable.Creator<LooksResponse> {
            override fun createFromParcel(parcel: Parcel) = LooksResponse(parcel)

            override fun newArray(size: Int) = arrayOfNulls<LooksResponse>(size)
        }
    }
}
