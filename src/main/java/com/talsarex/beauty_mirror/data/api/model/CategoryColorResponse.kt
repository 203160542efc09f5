/*
 * Models one color code with its count, decoded from JSON.
 */
package com.talsarex.beauty_mirror.data.api.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An absent count defaults to 0, but an explicit JSON null still decodes as null.
 */
@Parcelize
@Serializable
data class CategoryColorResponse(
    @SerialName("code") val code: String? = null,
    @SerialName("count") val count: Int? = 0
) : Parcelable
