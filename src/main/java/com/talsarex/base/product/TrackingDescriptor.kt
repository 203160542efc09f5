/*
 * Holds a nullable provider and payload string pair that can be serialized and parcelled.
 */
package com.talsarex.base.product

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
@Suppress("unused")
data class TrackingDescriptor(val provider: String?, val payload: String?) : Parcelable
