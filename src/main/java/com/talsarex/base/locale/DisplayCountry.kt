package com.talsarex.base.locale

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serializable country and its languages; the code field uses the serialized name countryCode.
 */
@Serializable
data class DisplayCountry(
    @SerialName("countryCode")
    val code: String,
    val languages: List<DisplayLanguage>,
)
