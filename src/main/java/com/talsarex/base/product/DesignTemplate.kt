/*
 * Groups element styling with a list of visibility strings.
 */
package com.talsarex.base.product

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Null defaults let decoding succeed when either key is missing.
 */
@Serializable
@Parcelize
data class DesignTemplate (
    val elementsDesign: ElementsDesign? = null,
    val elementsVisibility: List<String>? = null
) : Parcelable
