package app.webstart

import android.content.Context
import android.content.pm.PackageManager
import app.deeplinking.DeeplinkCountryConfig

/**
 * What the main screen needs to enable the universal-link alias of the current storefront
 * country only: the package manager and the storefront countries.
 */
class LinkingSetup(
    val context: Context,
    val deeplinkCountryConfig: DeeplinkCountryConfig,
) {
    val packageManager: PackageManager get() = context.packageManager
}
