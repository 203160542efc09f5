/*
 * Holds up to two optional bullet texts, parcelable and serializable, both null by default.
 */
package com.talsarex.beauty_mirror.data.api.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class BulletsInformation(
    val first: String? = null,
    val second: String? = null,
) : Parcelable
