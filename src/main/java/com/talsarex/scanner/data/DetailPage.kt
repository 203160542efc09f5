package com.talsarex.scanner.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When productDisplayPageUrl is absent from the JSON, url decodes as null.
 */
@Serializable
public data class DetailPage(
    @SerialName("productDisplayPageUrl")
    val url: String? = null,
)
