package com.talsarex.beauty_mirror.data.api.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * tracking data with its provider and payload
 */
@Parcelize
@Serializable
data class TrackingDescriptor(
    val provider: String?,
    val payload: String?
) : Parcelable
