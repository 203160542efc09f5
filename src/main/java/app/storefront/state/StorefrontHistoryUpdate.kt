/*
 * Adds one storefront configuration to the stored history list, or removes it. run() reads the
 * list on the owner's IO dispatcher, edits a mutable copy, and writes the whole list back as JSON
 * under "custom_storefront_history" only if the edit changed something.
 */
package app.storefront.state

import com.talsarex.base.debug.CustomStorefrontConfig
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class StorefrontHistoryUpdate(
    private val mode: Int,
    private val owner: PreferencesStore,
    private val storefrontConfig: CustomStorefrontConfig
) {

    companion object {
        const val MODE_UPDATE = 0
        const val MODE_DELETE = 1
    }

    /**
     * mode picks the edit, and any value other than MODE_UPDATE removes the entry.
     */
    suspend fun run() {
        val history = withContext(owner.dispatchers.io) {
            owner.getCustomStorefrontHistory()
        }.toMutableList()
        when (mode) {
            MODE_UPDATE -> {
                // Because of the equality check, saving the same config twice leaves a single
                // entry and skips the write.
                if (!history.contains(storefrontConfig)) {
                    history.add(storefrontConfig)
                    with(owner.preferences.edit()) {
                        putString(
                            "custom_storefront_history",
                            Json.encodeToString(ListSerializer(CustomStorefrontConfig.serializer()), history)
                        )
                        apply()
                    }
                }
            }

            // Every mode other than MODE_UPDATE removes the entry
            else -> {
                // remove returns false for an absent entry, so nothing is written.
                if (history.remove(storefrontConfig)) {
                    with(owner.preferences.edit()) {
                        putString(
                            "custom_storefront_history",
                            Json.encodeToString(ListSerializer(CustomStorefrontConfig.serializer()), history)
                        )
                        apply()
                    }
                }
            }
        }
    }
}
