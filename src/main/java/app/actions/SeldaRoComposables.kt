// The mirror's screens (app/seldaro/ui/SeldaRoComposables.kt) in the form that SeldaRoScreen and SeldaRoContent call them,
// with the composer they hold passed by hand, as Java calls them through that file's facade; each hands on to the composable.
package app.actions

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.discover.state.DiscoverProductsState
import app.ui.compose.invokeComposable
import discover.DiscoverProductsUiState
import discover.LookOfTheMonthUiState
import discover.ProductVariantsUiState
import kotlinx.coroutines.flow.Flow

/**
 * Each method runs its composable through invokeComposable with the composer passed in, handing on
 * every other argument unchanged.
 */
object SeldaRoComposables {

    /**
     * The modifier may be null and is handed on as null.
     */
    fun SeldaRoStartContent(
        modifier: Modifier?, state: LookOfTheMonthUiState, onTryLooks: () -> Unit, onTryProducts: () -> Unit,
        events: Flow<Any?>, onRetry: () -> Unit, onLookClick: () -> Unit, composer: Composer, changed: Int,
    ) = invokeComposable(composer) {
        // The full name points at the composable in app.seldaro.ui, not at this object's method of
        // the same name.
        app.seldaro.ui.SeldaRoStartContent(modifier, state, onTryLooks, onTryProducts, events, onRetry, onLookClick)
    }

    /**
     * The cast is unchecked: discoverState must hold a DiscoverProductsState, or reading its value
     * inside the composable throws a ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    fun DiscoverProductsContent(
        state: DiscoverProductsUiState, modifier: Modifier?, onCategorySelected: (Any?, Any?) -> Unit,
        onColorSelected: (Any?, Any?) -> Unit, onCategoryRemoved: (Any?) -> Unit, onColorIndexClick: (Any?) -> Unit,
        discoverState: State<*>, onShowProducts: () -> Unit, isBusy: Boolean, onClose: () -> Unit, onApplyLook: () -> Unit,
        scrollEvents: Flow<Int>, onRetry: () -> Unit, composer: Composer, changed: Int,
    ) = invokeComposable(composer) {
        // The arguments keep the wrapper's own order, without composer and changed, so both lists
        // must change together when the composable's signature does.
        app.seldaro.ui.DiscoverProductsContent(
            state, modifier, onCategorySelected, onColorSelected, onCategoryRemoved, onColorIndexClick,
            discoverState as State<DiscoverProductsState>, onShowProducts, isBusy, onClose, onApplyLook, scrollEvents, onRetry,
        )
    }

    /**
     * Here the modifier comes last, after the callbacks, unlike in the other two wrappers.
     */
    fun ProductVariantsContent(
        state: ProductVariantsUiState, onColorSelected: (Any?, Any?) -> Unit, isBusy: Boolean, onClose: () -> Unit,
        onApplyLook: () -> Unit, onAddToCart: () -> Unit, onCartMessageShown: () -> Unit, onLookOfTheMonth: () -> Unit,
        onOpenCart: () -> Unit, modifier: Modifier?, composer: Composer, changed: Int,
    ) = invokeComposable(composer) {
        // The boolean isBusy sits third, between the colour callback and onClose, as in the
        // composable.
        app.seldaro.ui.ProductVariantsContent(
            state, onColorSelected, isBusy, onClose, onApplyLook, onAddToCart, onCartMessageShown, onLookOfTheMonth, onOpenCart, modifier,
        )
    }
}
