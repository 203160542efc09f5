/*
 * Holds one consent flag under the same JSON key, isConsentGranted, that PushCampaign uses.
 */
package com.talsarex.base.rest.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class SystemPushOptIn(
    @SerialName("isConsentGranted")
    val isGranted: Boolean
) : Parcelable
