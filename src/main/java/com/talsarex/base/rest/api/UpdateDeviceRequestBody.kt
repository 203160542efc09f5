/*
 * Gathers the OS, app version and push details into one request body that can be serialized to
 * JSON or put in a Parcel.
 */
package com.talsarex.base.rest.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The last four fields may be null, and deviceId uses a JSON key that differs from its property
 * name.
 */
@Parcelize
@Serializable
data class UpdateDeviceRequestBody(
    val osName: String,
    val osVersion: String,
    val appVersion: String,
    val appVersionBuild: Int,
    val countryCode: String?,
    val pushToken: String?,
    @SerialName("accengageDeviceID")
    val deviceId: String?,
    val uid: String?
) : Parcelable
