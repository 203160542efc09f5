/*
 * Serializable record of six strings: a language code and name plus four related display texts.
 */
package com.talsarex.base.locale

import kotlinx.serialization.Serializable

@Serializable
data class DisplayLanguage(
    val code: String,
    val name: String,
    val screenTitle: String,
    val countryDisplayName: String,
    val confirmButtonText: String,
    val infoText: String,
)
