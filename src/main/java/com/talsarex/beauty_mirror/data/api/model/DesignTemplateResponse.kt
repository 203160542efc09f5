/*
 * Wraps a nested element design response and a list of visibility strings; each defaults to null,
 * so the JSON may omit either.
 */
package com.talsarex.beauty_mirror.data.api.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class DesignTemplateResponse(
    val elementsDesignResponse: ElementsDesignResponse? = null,
    val elementsVisibility: List<String>? = null
) : Parcelable
