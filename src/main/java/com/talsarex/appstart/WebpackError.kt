/*
 * Maps the JSON error payload from JavaScript, renaming keys such as errorMessage and src; every
 * field is optional and defaults to null.
 */
package com.talsarex.appstart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WebpackError(
    @SerialName("errorMessage") val message: String? = null,
    @SerialName("errorType") val type: String? = null,
    val chunkId: String? = null,
    val chunkType: String? = null,
    @SerialName("src") val source: String? = null,
)
