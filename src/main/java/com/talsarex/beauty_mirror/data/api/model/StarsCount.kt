/*
 * Parcelable rating summary reading JSON key ratingValue into rating; missing fields default to
 * zero.
 */
package com.talsarex.beauty_mirror.data.api.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class StarsCount(
    @SerialName("ratingValue") val rating: Int = 0,
    val count: Int = 0,
) : Parcelable
