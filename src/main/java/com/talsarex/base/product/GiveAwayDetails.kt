/*
 * Carries a giveaway's description, asterisk text and image URL.
 */
package com.talsarex.base.product

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * This is a plain class rather than a data class, so equality is by reference, and fields default
 * to empty strings rather than null.
 */
@Parcelize
@Serializable
class GiveAwayDetails(
    val description: String? = "",
    val asteriskText: String? = "",
    val imageUrl: String? = ""
) : Parcelable
