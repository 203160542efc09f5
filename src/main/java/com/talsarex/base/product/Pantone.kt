/*
 * Pairs an optional color image URL with an optional list of Color values, both defaulting to
 * null.
 */
package com.talsarex.base.product

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class Pantone(
    val colorBlobUrl: String? = null,
    val colors: List<Color>? = null
) : Parcelable
