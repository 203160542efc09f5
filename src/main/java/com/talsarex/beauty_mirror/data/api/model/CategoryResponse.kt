/*
 * Holds a category's id and title, both required when decoding from JSON.
 */
package com.talsarex.beauty_mirror.data.api.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so a missing id or title makes decoding fail.
 */
@Parcelize
@Serializable
data class CategoryResponse(
    @SerialName("id") val id: String,
    @SerialName("title") val title: String
) : Parcelable
