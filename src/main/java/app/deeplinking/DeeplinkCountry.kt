/*
 * Per-country deeplink settings; deeplinking is activated unless explicitly set false.
 */
package app.deeplinking

import app.locale.Country

data class DeeplinkCountry(
    val country: Country,
    val isDeeplinkingActivated: Boolean = true,
    val isMultilingualTenant: Boolean,
)
