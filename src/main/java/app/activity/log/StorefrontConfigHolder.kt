package app.activity.log

import app.config2.StorefrontConfigLoader

class StorefrontConfigHolder(
    private val customStorefrontConfigProvider: StorefrontConfigLoader,
) {
    companion object {
        /**
         * Falls back to an empty string when the class has no simple name.
         */
        private val TAG = StorefrontConfigHolder::class.simpleName ?: ""
    }
}
