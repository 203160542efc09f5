/*
 * Holds the decoded looks for JSON and parcels; a missing "looks" key gives an empty list.
 */
package com.talsarex.seldaro.model.article.seldaro.look

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class LookResponse(
    val looks: List<Look> = emptyList(),
) : Parcelable
