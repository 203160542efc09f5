/*
 * Holds the error details the web reports when a script chunk fails to load; every field is
 * optional and maps from the web's JSON key.
 */
package com.talsarex.hybrid.startup

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WebpackError(
    @SerialName("errorMessage") val message: String? = null,
    @SerialName("errorType") val type: String? = null,
    @SerialName("chunkId") val chunkId: String? = null,
    @SerialName("chunkType") val chunkType: String? = null,
    @SerialName("src") val source: String? = null
)
