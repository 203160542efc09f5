/*
 * Bundles a required id, sent as cdcUid, with both consent objects into one body that can be
 * serialized to JSON or put in a Parcel.
 */
package com.talsarex.base.rest.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class ZenvotoUpdateDeviceRequestBody(
    @SerialName("cdcUid")
    val cdcId: String,
    val systemPushOptIn: SystemPushOptIn,
    val pushCampaign: PushCampaign,
) : Parcelable
