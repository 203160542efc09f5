/*
 * Carries two optional text lines that can be decoded from JSON and stored in a Bundle as a
 * Parcelable.
 */
package com.talsarex.base.product

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class BulletsInformation(
    val first: String? = null,
    val second: String? = null,
) : Parcelable
