/*
 * Holds one decoded event: eventToken is required, and revenue and currency default to null when
 * absent.
 */
package com.talsarex.tracking.adjust.events

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GenericAdjustEvent(
    @SerialName("eventToken")
    val token: String,
    val revenue: Double? = null,
    val currency: String? = null
)
