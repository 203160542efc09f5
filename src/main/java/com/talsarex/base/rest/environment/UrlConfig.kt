/*
 * Holds the whole URL configuration: stages nested down to services, plus three placeholder
 * strings, two of them read from JSON keys countryCodePlaceholder and languageCodePlaceholder.
 */
package com.talsarex.base.rest.environment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UrlConfig(
    val stages: List<Stage>,
    @SerialName("countryCodePlaceholder") val countryPlaceholder: String,
    @SerialName("languageCodePlaceholder") val languagePlaceholder: String,
    val brandHostNamePlaceholder: String,
)
