/*
 * Carries two optional free-delivery texts that can be serialized and parcelled; in JSON they use
 * freeDelivery key names.
 */
package com.talsarex.base.product

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so either JSON key may be missing.
 */
@Parcelize
@Serializable
@Suppress("unused")
data class ShippingDetails(
  @SerialName("freeDeliveryText") val freeShippingText: String? = null,
  @SerialName("freeDeliveryConditionText") val freeShippingCondition: String? = null,
) : Parcelable
