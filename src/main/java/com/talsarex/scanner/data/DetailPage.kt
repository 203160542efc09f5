package com.talsarex.scanner.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When productDisplayPageUrl is absent from the JSON, it decodes as null.
 */
@Serializable
public data class DetailPage(
    @SerialName("productDisplayPageUrl")
    val productDisplayPageUrl: String? = null,
)
