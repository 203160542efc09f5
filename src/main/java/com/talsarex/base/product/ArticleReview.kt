/*
 * Holds review totals for an article; it is decoded from JSON and passed between Android
 * components as a Parcelable.
 */
package com.talsarex.base.product

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key numPages fills pageCount, and a missing reviewStatistics decodes to an empty list.
 */
@Serializable
@Parcelize
data class ArticleReview(
    val reviewCount: Int? = null,
    val averageOverallRating: Double? = null,
    @SerialName("numPages")
    val pageCount: Int? = null,
    @SerialName("reviewStatistics")
    val _reviewStatistics: List<StarsCount> = emptyList(),
) : Parcelable
