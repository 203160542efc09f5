/*
 * Supplies four UI callbacks, chosen by kind. Kind 0 toggles a product in the wishlist, with
 * tracking. The other kinds are composable bodies that take the Composer as their first argument.
 * Kind 1 shows the tenant selection screen, kind 2 renders a ComposeView's Content, and any higher
 * kind shows the in-store detection screen. Kinds 1 and above keep their callbacks in the
 * composer's remembered slots, so the same references survive recomposition until the related
 * activity or detector instance changes.
 */
package app.actions

import androidx.compose.runtime.Composer
import app.analytics.SeldaRoInteractWithWishlistEvent
import app.analytics.WishListInteraction
import androidx.compose.ui.platform.ComposeView
import coroutine.ViewModelOwnerUtils
import app.coroutine.FunctionReferenceInvoker
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.lifecycle.ViewModelProvider
import app.inbox.ui2.ConnectionStatusViewModel
import app.inbox.ui2.NetworkInfoScaffold
import app.products.ProductsViewModel
import app.product3.ProductItem
import app.util2.AppUtils
import app.util2.TenantSelectionScreen
import com.talsarex.beauty_mirror.plugin.WishlistPlugin
import com.talsarex.main.setup.ui.TenantSelectionActivity
import com.talsarex.main.ui.settings.debug.InStoreDetectionDevActivity
import talsatra.LocaleChangeDetector

class UiLambda(
    val owner: Any?,
    val kind: Int,
) : Function2<Any?, Any?, Unit> {

    // always creates the content variant, whatever kind is passed
    constructor(holder: ComposeView, ignoredKind: Int) : this(holder as Any?, 2)

    override fun invoke(p1: Any?, p2: Any?) {
        // A value from composer.rememberedValue() that is identical to this, or a changedInstance()
        // that reports a change, makes the branch build a new reference and store it with
        // updateRememberedValue. Otherwise the stored reference is reused.
        val empty = Composer.Empty
        when (kind) {
            0 -> {
                // product wishlist toggle
                val productsViewModel = owner as ProductsViewModel
                val productItem = p1 as ProductItem
                val addToWishlist = p2 as Boolean
                val productId = productItem.productId
                // true adds and false removes, both for the tracked action and for updateWishList.
                val action = if (addToWishlist) WishListInteraction.ADD else WishListInteraction.REMOVE
                val title = productsViewModel.productListTitle.buildTitle(productsViewModel.displayName, productsViewModel.isLookMode)
                productsViewModel.mainTracker.track(SeldaRoInteractWithWishlistEvent(action, productId, title))
                val updateWishlistUseCase = productsViewModel.updateWishlistUsecase
                val controller = updateWishlistUseCase.userWishlistRepository
                // The wishlist event is tracked before this, so it is tracked even when the update
                // is not applied. Without a bridge or plugin, getPluginInstance records why and the
                // update is skipped.
                controller.pluginProvider.getPluginInstance(WishlistPlugin::class)?.updateWishList(productId, addToWishlist)
            }
            1 -> {
                val activity = owner as TenantSelectionActivity
                val composer = p1 as Composer
                val bits = p2 as Int
                // The body is skipped through skipToGroupEnd only when the low two bits of the
                // flags equal 2 and the composer is skipping; otherwise it runs.
                if ((bits and 3) != 2 || !composer.skipping) {
                    val viewModel = activity.viewModel
                    val evaluator = activity.localeChangeDetector
                    // onDismiss is passed only when a stored locale is being changed (opened from settings), otherwise null.
                    val extra = if (evaluator.hasStoredLocale) evaluator.onUnchanged else null
                    val selectionEvaluator = activity.localeChangeDetector
                    val evaluatorChanged = composer.changedInstance(selectionEvaluator)
                    // rememberedValue is read twice, in a fixed order, once for each callback.
                    // Compose matches these slots by position, so moving or conditionally dropping
                    // either read would give each callback its neighbour's slot.
                    var interactionListener = composer.rememberedValue()
                    if (evaluatorChanged || interactionListener === empty) {
                        // The reference is built from the detector instance and the
                        // onTenantSelected name, so a different detector instance produces a fresh
                        // one.
                        interactionListener = FunctionReferenceInvoker(0, selectionEvaluator, LocaleChangeDetector::class.java, "onTenantSelected", "onTenantSelected()V", 0, 0, 28)
                        composer.updateRememberedValue(interactionListener)
                    }
                    val activityChanged = composer.changedInstance(activity)
                    var finishActivity = composer.rememberedValue()
                    if (activityChanged || finishActivity === empty) {
                        // Bound to this activity instance's finish, and remembered again when a
                        // different activity instance is seen.
                        finishActivity = activity::finish
                        composer.updateRememberedValue(finishActivity)
                    }
                    AppUtils.TenantSelectionScreen(
                        viewModel,
                        interactionListener as () -> Unit,
                        extra,
                        finishActivity as () -> Unit,
                        composer,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                val holder = owner as ComposeView
                val composer = p1 as Composer
                // The second argument is not read, so this branch renders Content on every call
                // without a skip check.
                composableLambdaInstance(2, false, @androidx.compose.runtime.Composable { holder.Content() }).invoke(composer, 1)
            }
            else -> {
                val detectionActivity = owner as InStoreDetectionDevActivity
                val composer = p1 as Composer
                val bits = p2 as Int
                // This uses the same skip rule as kind 1.
                if ((bits and 3) != 2 || !composer.skipping) {
                    // The system bars are set up before the view model lookup and the scaffold.
                    composableLambdaInstance(1, false, @androidx.compose.runtime.Composable { ViewModelOwnerUtils.DefaultSystemBars() }).invoke(composer, 0)
                    // the activity's own view model (its property is private): same store, same key
                    val viewModel = ViewModelProvider(detectionActivity)[ConnectionStatusViewModel::class.java]
                    val activityChanged = composer.changedInstance(detectionActivity)
                    var onBack = composer.rememberedValue()
                    if (activityChanged || onBack === empty) {
                        onBack = detectionActivity::finish
                        composer.updateRememberedValue(onBack)
                    }
                    // onBack is remembered like finishActivity in kind 1 and passed to the
                    // scaffold as its back action.
                    composableLambdaInstance(0, false, @androidx.compose.runtime.Composable { NetworkInfoScaffold(viewModel, onNavigateBack = onBack as () -> Unit) }).invoke(composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
