/*
 * Serializable deep link value: URL and type, plus referrer and detail defaulting to null.
 */
package com.talsarex.base.deeplinking

import kotlinx.serialization.Serializable
import app.deeplinking.DeeplinkType

@Serializable
data class Deeplink(
    val url: String,
    val type: DeeplinkType,
    val referrer: String? = null,
    val detail: String? = null,
)
