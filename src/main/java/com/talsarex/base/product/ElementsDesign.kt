/*
 * Carries colors, shapes and a banner position as plain strings, none parsed here.
 */
package com.talsarex.base.product

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a payload may omit any of them.
 */
@Serializable
@Parcelize
data class ElementsDesign (
    val buttonColor: String? = null,
    val benefitTickColor: String? = null,
    val bubbleTickColor: String? = null,
    val colorBlobShape: String? = null,
    val bannerPosition: String? = null,
    val bannerColor: String? = null,
    val redPriceColor: String? = null,
    val availabilityColor: String? = null,
    val beautyStoryShape: String? = null
) : Parcelable
