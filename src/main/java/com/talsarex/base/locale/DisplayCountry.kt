package com.talsarex.base.locale

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.locale.Language

/**
 * The JSON key is countryCode, while the Kotlin property is code.
 */
@Serializable
data class DisplayCountry(
    @SerialName("countryCode")
    val code: String,
    /**
     * Type argument must be [Language].
     */
    val languages: List<Language>,
)
