/*
 * Holds a StorefrontConfigLoader and exposes the class's simple name as TAG.
 */
package app.activity.log

import app.config2.StorefrontConfigLoader

class StorefrontConfigHolder(
    val storefrontConfigProvider: StorefrontConfigLoader,
) {
    companion object {
        val TAG = StorefrontConfigHolder::class.simpleName ?: ""
    }
}
