/*
 * Pairs an optional variant id with an image URL, each null when absent.
 */
package com.talsarex.base.product

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class ColorBubble (
    val variantId: String? = null,
    val klecksImageUrl: String? = null
) : Parcelable
