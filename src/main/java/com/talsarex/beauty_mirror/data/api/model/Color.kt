/*
 * Carries one color's optional priority, code and hex text; null defaults let JSON lacking these
 * keys still decode.
 */
package com.talsarex.beauty_mirror.data.api.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class Color(
    val priority: Int? = null,
    val code: String? = null,
    val hex: String? = null
) : Parcelable
