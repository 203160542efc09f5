/*
 * Holds one service's base URL, read from the JSON key baseURL, plus per-country base URLs;
 * specialCountries becomes empty when the key is absent.
 */
package com.talsarex.base.rest.environment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Service(
    val name: String,
    @SerialName("baseURL") val baseUrl: String,
    val specialCountries: List<SpecialCountry> = emptyList()
)
