/*
 * Pairs a category code with a name, and either may be absent.
 */
package com.talsarex.beauty_mirror.data.api.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Being Parcelable lets instances travel in Android intents and bundles.
 */
@Parcelize
@Serializable
data class CategoryPath(
    @SerialName("code") val code: String? = null,
    @SerialName("name") val name: String? = null
) : Parcelable
