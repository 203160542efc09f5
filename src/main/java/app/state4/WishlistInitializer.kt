/*
 * Keeps wishListState in step with the wishlist plugin's flow, collecting on ioScope from
 * construction onward. The state starts null and stays null when no plugin or flow is available.
 */
package app.state4

import app.plugin.PluginProvider
import app.preferences2.CdcUidChecker
import com.talsarex.beauty_mirror.plugin.WishlistPlugin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class WishlistInitializer(
    ioScope: CoroutineScope,
    val pluginProvider: PluginProvider,
    val isUserLoggedInUseCase: CdcUidChecker,
) {
    val wishListState = MutableStateFlow<List<String>?>(null)

    companion object;

    init {
        // Mirrors the plugin's wishlist into the local state for the lifetime of the io scope.
        pluginProvider.getPluginInstance(WishlistPlugin::class)?.wishList
            ?.distinctUntilChangedBy { it }
            ?.map { it }
            ?.onEach { productCodes ->
                wishListState.value = if (isUserLoggedInUseCase.hasCdcUid()) productCodes else null
            }
            ?.launchIn(ioScope)
    }
}
