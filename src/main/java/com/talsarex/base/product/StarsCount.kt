/*
 * Pairs a star rating with its count, one entry of the ReviewStatistics list.
 */
package com.talsarex.base.product

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key ratingValue maps to rating, and missing values decode as zero.
 */
@Parcelize
@Serializable
@Suppress("unused")
data class StarsCount(
  @SerialName("ratingValue") val rating: Int = 0,
  val count: Int = 0,
) : Parcelable
