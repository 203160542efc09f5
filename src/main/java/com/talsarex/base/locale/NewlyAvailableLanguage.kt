/*
 * Serializable pair of a language code and its display name.
 */
package com.talsarex.base.locale

import kotlinx.serialization.Serializable

@Serializable
data class NewlyAvailableLanguage(
    val code: String,
    val displayName: String
)
