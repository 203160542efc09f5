/*
 * Holds element styling values as strings, decoded with kotlinx.serialization and passed between
 * Android components as Parcelable.
 */
package com.talsarex.beauty_mirror.data.api.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so missing keys still decode.
 */
@Serializable
@Parcelize
data class ElementsDesignResponse(
    val buttonColor: String? = null,
    val benefitTickColor: String? = null,
    val bubbleTickColor: String? = null,
    val colorBlobShape: String? = null,
    val bannerPosition: String? = null,
    val bannerColor: String? = null,
    val redPriceColor: String? = null,
    val availabilityColor: String? = null,
    val beautyStoryShape: String? = null,
) : Parcelable
