/*
 * Holds review summary data for an article: count, average rating and page count, plus per-star
 * statistics read from "reviewStatistics". It is serializable and parcelable.
 */
package com.talsarex.beauty_mirror.data.api.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class ArticleReview(
  val reviewCount: Int? = null,
  val averageOverallRating: Double? = null,
  @SerialName("numPages")
  val pageCount: Int? = null,
  @SerialName("reviewStatistics")
  val _reviewStatistics: List<StarsCount> = emptyList()
): Parcelable
