/*
 * Implements a single function object whose integer kind picks one of seven behaviours, each
 * casting the stored target and the call argument to the types that behaviour needs. Kinds 0
 * through 5 each have their own branch, and any other value falls to the list-building branch. A
 * wrong pairing of kind, target and argument fails with a ClassCastException at the cast. Most
 * branches return Unit. Kind 0 returns what onDispose returns. Kind 4 returns the route call's
 * result, or null.
 */
package app.dispatch8

import android.view.MenuItem
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.platform.ComposeView
import com.talsarex.base.web_interop.nav.RoutesPlugin
import com.talsarex.main.R
import com.talsarex.main.ui.MainActivity
import app.datalayer.CompositeTracker
import editor.TextInputHandler
import app.events2.Base
import app.events2.WithFailure
import app.inbox.ui2.ConnectionStatusViewModel
import app.inbox.ui2.wifiNameItemContent
import app.navigation3.CartTab.CART as CartTab
import app.navigation3.HomeTab.HOME as HomeTab
import app.navigation3.ProfileTab.PROFILE as ProfileTab
import app.navigation3.SearchTab.SEARCH as ShopTab
import app.navigation3.TabDestination
import app.navigation3.WishlistTab.WISHLIST as WishlistTab
import spacing.SpacingDefaults
import spacing.SpacingState
import app.splash.MainScreenBinding
import app.main.StartupViewModel
import app.storefront.state.IndexedListAction
import tabs.TabKind
import textinput.TextInputEvent
import viewutils.showSnackbar
import app.webapp.WebAppLauncher
import app.webapp.WebAppErrorContent
import app.navigation2.NavigationKey

// Shared lambda body; [kind] selects which behaviour runs on [target].
class ActionDispatcher(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (this.kind) {
        0 -> {
            // The disposer reads current only when the effect is disposed, so it closes whatever
            // resource is held at that moment rather than the one present at registration, and a
            // null value is skipped.
            val impl = this.target as ConfigurationCallable
            val consumer = p1 as DisposableEffectScope
            // The library's disposer (merged group v_2, kind 13) closes the holder's current resource.
            consumer.onDispose { impl.current.value?.close() }
        }
        1 -> {
            val launcher = this.target as WebAppLauncher
            val showError = launcher.showError
            val event = p1 as Base
            val failure = event as? WithFailure
            when {
                failure != null -> {
                    val throwable = failure.cause
                    // Content is set only on the first failure after a reset. Further failures are
                    // ignored until a non-failure event sets showError back to false.
                    if (!showError.value) {
                        showError.value = true
                        val safeUrlHandler = launcher.composeViewLazy.value as ComposeView
                        // The content lambda captures this failure's throwable, so the error
                        // content describes the first failure of a run, not later ones.
                        safeUrlHandler.setContent { WebAppErrorContent(launcher, throwable) }
                    }
                }
                else -> showError.value = false
            }
            Unit
        }
        2 -> {
            (this.target as TextInputHandler).handle(p1 as TextInputEvent)
            Unit
        }
        3 -> {
            val activity = this.target as MainActivity
            val target = p1 as NavigationKey?
            val handler = activity.bindingProvider
            when {
                // A null key, or a tag equal to the last recorded one, does nothing, so repeating
                // the same destination neither uses up the counter nor shows a snackbar.
                target == null || target.tag == handler.text -> {}
                else -> {
                    handler.text = target.tag
                    // count is the number of tag changes to pass silently. With count 2, the next
                    // two distinct tags bring it to 1 and then 0, and only the third shows a
                    // snackbar with the key's name. A count of zero or less shows it at once.
                    val perf = handler.count
                    if (perf > 0) {
                        handler.count = perf - 1
                    } else {
                        showSnackbar((activity.binding as MainScreenBinding).coordinatorLayout, target.name)
                    }
                }
            }
            Unit
        }
        4 -> {
            val viewModel = this.target as StartupViewModel
            val helper = p1 as MenuItem
            val menuId = helper.itemId
            // Menu ids outside the five tab actions return null at once, which skips both tracking
            // and routing.
            val destination: TabDestination = when (menuId) {
                R.id.action_home -> HomeTab
                R.id.action_shop -> ShopTab
                R.id.action_wishlist -> WishlistTab
                R.id.action_mydouglas -> ProfileTab
                R.id.action_cart -> CartTab
                else -> null
            } ?: return null
            val tracker = viewModel.appStartTracker
            // Tracking happens before routing, so the tab selection is recorded even when no
            // RoutesPlugin instance is found and the route call is skipped.
            val tabKind = when (destination) {
                CartTab -> TabKind.Cart
                HomeTab -> TabKind.Home
                ProfileTab -> TabKind.MyDouglas
                ShopTab -> TabKind.Shop
                WishlistTab -> TabKind.Wishlist
                else -> throw NoWhenBranchMatchedException()
            }
            (tracker.analytics as CompositeTracker).track(tabKind)
            (viewModel.pluginProvider.getPluginInstance(RoutesPlugin::class) as RoutesPlugin?)?.setRoute(
                destination
            )
        }
        5 -> {
            @Suppress("UNCHECKED_CAST")
            val fn = this.target as (Any?, Any?) -> Any?
            val helper = p1 as SpacingState
            val bool = helper.state.value
            val itemId = SpacingDefaults.standard.factory.create(helper.value)
            // The state's current boolean goes first and the created id second, matching the
            // positions fn expects.
            fn.invoke(bool, itemId)
            Unit
        }
        else -> {
            val viewModel = this.target as ConnectionStatusViewModel
            val adapter = p1 as LazyListScope
            // The copy keeps count and item content reading the same list if the allowed SSIDs
            // change afterwards.
            val list = viewModel.allowedSsidsState.value.toList()
            // With three allowed SSIDs, three items are emitted at indexes 0 to 2. Because key is
            // null, they are identified by position, and item content reads each entry from the
            // same copied list.
            adapter.items(
                count = list.size,
                key = null,
                contentType = IndexedListAction(list, 11),
                itemContent = wifiNameItemContent(list, viewModel)
            )
            Unit
        }
    }
}
