/*
 * Serializable pairing of web app and REST base URLs with a locale.
 */
package com.talsarex.base.debug

import com.talsarex.base.locale.AppLocale
import kotlinx.serialization.Serializable

@Serializable
data class CustomStorefrontConfig(
    val webAppUrl: String,
    val restBaseUrl: String,
    val locale: AppLocale,
)
