/*
 * Pairs a variant id with an image URL; both default to null and travel through JSON or Parcels.
 */
package com.talsarex.beauty_mirror.data.api.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class ColorBubble(
    val variantId: String? = null,
    val klecksImageUrl: String? = null
) : Parcelable
