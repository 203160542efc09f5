/*
 * Groups per-star review counts into one list that can be serialized and parcelled.
 */
package com.talsarex.base.product

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
@Suppress("unused")
data class ReviewStatistics(
  val statistics: List<StarsCount>,
) : Parcelable
