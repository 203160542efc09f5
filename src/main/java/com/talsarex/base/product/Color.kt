/*
 * Describes a color by code, hex text and a priority number; any field missing from JSON stays
 * null.
 */
package com.talsarex.base.product

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class Color(
    val priority: Int? = null,
    val code: String? = null,
    val hex: String? = null
) : Parcelable
