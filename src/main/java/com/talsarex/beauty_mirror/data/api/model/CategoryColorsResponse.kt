/*
 * Groups a category name with its color entries, as decoded from a JSON response.
 */
package com.talsarex.beauty_mirror.data.api.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing colors key decodes to an empty list.
 */
@Parcelize
@Serializable
data class CategoryColorsResponse(
    @SerialName("category") val category: String? = null,
    @SerialName("colors") val colors: List<CategoryColorResponse> = emptyList()
) : Parcelable
