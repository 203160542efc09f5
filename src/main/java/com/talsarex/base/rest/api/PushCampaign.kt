/*
 * Holds one consent flag, which JSON reads and writes under the key isConsentGranted rather than
 * isGranted.
 */
package com.talsarex.base.rest.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class PushCampaign(
    @SerialName("isConsentGranted")
    val isGranted: Boolean,
) : Parcelable
