/*
 * Models a look decoded from JSON and sent between Android components as a Parcelable. Every field
 * has a default, so absent keys give null or an empty list, and the JSON key "image" fills
 * imageUrl.
 */
package com.talsarex.seldaro.model.article.seldaro.look

import android.os.Parcel
import android.os.Parcelable
import com.talsarex.base.product.Product
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.WriteWith
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

@Parcelize
@Serializable
data class Look(
    val id: String? = null,
    @SerialName("image")
    val imageUrl: String? = null,
    val title: String? = null,
    val description: String? = null,
    val products: List<Product> = emptyList(),
    val selverelRenderData: @WriteWith<JsonObjectParceler> JsonObject? = null,
) : Parcelable

// Parcels the render data as its JSON text, as LookResponse does; a raw value cannot be marshalled.
object JsonObjectParceler : Parceler<JsonObject?> {
    /**
     * A null string yields null; otherwise the text is parsed back into an object.
     */
    override fun create(parcel: Parcel): JsonObject? = parcel.readString()?.let { Json.parseToJsonElement(it).jsonObject }

    /**
     * Null render data is written as a null string, so create restores null.
     */
    override fun JsonObject?.write(parcel: Parcel, flags: Int) = parcel.writeString(this?.toString())
}
