/*
 * LookResponse models one look with text fields, a list of ProductResponse items and an optional
 * JSON object. It is deserialized from JSON whose "image" and "products" keys map to renamed
 * properties. Its Parcel form is four strings, then a product count and each product, then the
 * JSON object as text. The Parcel constructor must read these in that same order.
 */
package com.talsarex.beauty_mirror.data.api.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

@Serializable
data class LookResponse(
    val id: String? = null,
    @SerialName("image")
    val imageUrl: String? = null,
    val title: String? = null,
    val description: String? = null,
    @SerialName("products")
    val productResponses: List<ProductResponse> = listOf(),
    val selverelRenderData: JsonObject? = null,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        mutableListOf<ProductResponse>().apply {
            // The count written first says how many products follow: for a count of 3, three
            // ProductResponse entries are read from consecutive Parcel positions, and a count of 0
            // leaves the list empty.
            parcel.readInt().let { size ->
                (0 until size).forEach { _ ->
                    add(ProductResponse.CREATOR.createFromParcel(parcel))
                }
            }
        },
        parcel.readString()?.let { Json.parseToJsonElement(it).jsonObject },
    )

    override fun writeToParcel(dest: Parcel, i: Int) {
        dest.writeString(id)
        dest.writeString(imageUrl)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeInt(productResponses.size)
        productResponses.forEach { product ->
            product.writeToParcel(dest, i)
        }
        // JsonObject is not Parcelable, so it travels as its JSON string; a null object writes a
        // null string, which the constructor maps back to null instead of parsing it.
        dest.writeString(selverelRenderData?.toString())
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LookResponse> = object : Parcelable.Creator<LookResponse> {
            override fun createFromParcel(parcel: Parcel) = LookResponse(parcel)

            override fun newArray(size: Int) = arrayOfNulls<LookResponse>(size)
        }
    }
}
