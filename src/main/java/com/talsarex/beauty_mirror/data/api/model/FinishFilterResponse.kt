/*
 * One filter entry: a name and a display name, both nullable with null defaults.
 */
package com.talsarex.beauty_mirror.data.api.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class FinishFilterResponse(
    val name: String? = null,
    val displayName: String? = null,
) : Parcelable
