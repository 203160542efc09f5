/*
 * Wraps one nullable label that can be sent in a Parcel or as JSON.
 */
package com.talsarex.base.product

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class Flag(
    val label: String?
) : Parcelable
