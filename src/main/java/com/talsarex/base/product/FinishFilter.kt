/*
 * Holds a finish filter option with an optional name and display name, both defaulting to null.
 */
package com.talsarex.base.product

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class FinishFilter(
    val name: String? = null,
    val displayName: String? = null
) : Parcelable
