/*
 * Describes a named, styled group of filters, decodable and Parcelable.
 */
package com.talsarex.beauty_mirror.data.api.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Key filters fills finishFilterResponses, which is an empty list when absent, though its type
 * still allows null.
 */
@Serializable
@Parcelize
data class FilterGroupResponse(
    val name: String? = null,
    val filterStyle: String? = null,
    @SerialName("filters")
    val finishFilterResponses: List<FinishFilterResponse>? = emptyList(),
) : Parcelable
