/*
 * Pairs an optional category code with its name; both fields stay null when absent from JSON.
 */
package com.talsarex.base.product

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class CategoryPath(
    val code: String? = null,
    val name: String? = null
) : Parcelable
