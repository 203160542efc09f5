/*
 * Holds an RGB color whose JSON keys are the single letters r, g and b.
 */
package com.talsarex.base.product

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Positional constructor calls take channels as red, blue, green, not red, green, blue; each
 * channel defaults to 0.
 */
@Parcelize
@Serializable
data class RGBColor(
    @SerialName("r") val red: Int = 0,
    @SerialName("b") val blue: Int = 0,
    @SerialName("g") val green: Int = 0
) : Parcelable
