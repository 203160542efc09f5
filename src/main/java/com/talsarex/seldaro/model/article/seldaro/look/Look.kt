package com.talsarex.seldaro.model.article.seldaro.look

import android.os.Parcelable
import com.talsarex.base.product.Product
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * All fields have defaults, so missing JSON keys decode to null or an empty product list.
 */
@Parcelize
@Serializable
data class Look(
    val id: String? = null,
    @SerialName("image")
    val imageUrl: String? = null,
    val title: String? = null,
    val description: String? = null,
    val products: List<Product> = emptyList(),
    val selverelRenderData: @RawValue JsonObject? = null,
) : Parcelable
