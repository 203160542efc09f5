// Missing project file facade (Java calls it SeldaRoComposables), written from its callers: the beauty mirror's screens.
// SeldaRoStartContent (SeldaRoScreen; ComposeContent kind 2 restarts it), LookContent (DispatchingLambda kind 27 restarts it),
// ProductVariantsContent (SeldaRoContent; ContentLambda kind 1 restarts it) and DiscoverProductsContent (SeldaRoContent),
// built from the screen parts beside them.
@file:JvmName("SeldaRoComposables")

package app.seldaro.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.discover.state.DiscoverProductsState
import app.perf.FilledButton
import app.product3.Look
import app.product3.ProductColor
import app.seldaro.products.TestMeProductItem
import app.theme.AppTypography
import coil.compose.AsyncImage
import com.talsarex.main.R
import discover.DiscoverProductsUiState
import discover.LookOfTheMonthUiState
import discover.ProductVariantsUiState
import java.util.Locale
import kotlinx.coroutines.flow.Flow

/**
 * The mirror's start screen: the look of the month (a spinner while it loads; a click on it goes
 * to [onLookClick]), and buttons to try looks and products. When the load brought no look, or an
 * event from the view model tells of a failure, a reload button calls [onRetry].
 */
@Composable
fun SeldaRoStartContent(
    modifier: Modifier?,
    state: LookOfTheMonthUiState,
    onTryLooks: () -> Unit,
    onTryProducts: () -> Unit,
    events: Flow<Any?>,
    onRetry: () -> Unit,
    onLookClick: () -> Unit,
) {
    val failed = remember { mutableStateOf(false) }
    LaunchedEffect(events) { events.collect { failed.value = true } }
    Column(
        (modifier ?: Modifier).fillMaxSize().padding(16.dp).testTag("beauty_mirror_start_screen"),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text(stringResource(R.string.beauty_mirror_title).uppercase(Locale.ROOT), style = AppTypography.headline)
        val look = state.look
        if (state.isLoading) {
            CircularProgressIndicator()
        } else if (failed.value || look == null) {
            FilledButton(text = stringResource(R.string.reload), onClick = { failed.value = false; onRetry() })
        } else {
            Text(stringResource(R.string.beauty_mirror_look_of_the_month), style = AppTypography.title)
            Column(Modifier.clickable(onClick = onLookClick)) { LookContent(look) }
        }
        FilledButton(Modifier.fillMaxWidth(), text = stringResource(R.string.beauty_mirror_test_looks_title), onClick = onTryLooks)
        FilledButton(Modifier.fillMaxWidth(), text = stringResource(R.string.beauty_mirror_test_products_title), onClick = onTryProducts)
    }
}

/** A look: its picture and its title, read out as one element. */
@Composable
fun LookContent(look: Look) {
    val description = stringResource(R.string.a11y_look_screenreader, look.title)
    Column(
        Modifier.semantics(mergeDescendants = true) { contentDescription = description }.testTag("beauty_mirror_look"),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        AsyncImage(look.imageUrl, null, Modifier.size(160.dp), contentScale = ContentScale.Crop)
        Text(look.title, style = AppTypography.body)
    }
}

/**
 * A product's colours: the selected variant (applied to the mirror whenever it changes), the
 * colour row, the cart confirmation while the state holds a cart message, and a way to the
 * look of the month. The close button is off while [isBusy].
 */
@Composable
fun ProductVariantsContent(
    state: ProductVariantsUiState,
    onColorSelected: (Int, ProductColor) -> Unit,
    isBusy: Boolean,
    onClose: () -> Unit,
    onApplyLook: () -> Unit,
    onAddToCart: () -> Unit,
    onCartMessageShown: () -> Unit,
    onLookOfTheMonth: () -> Unit,
    onOpenCart: () -> Unit,
    modifier: Modifier?,
) {
    val item = state.productItem
    LaunchedEffect(item) { if (item != null) onApplyLook() }
    val listState = rememberLazyListState()
    val focusRequester = remember { FocusRequester() }
    val pickerOpen = remember { mutableStateOf(false) }
    Column((modifier ?: Modifier).fillMaxWidth().testTag("beauty_mirror_product_variants")) {
        IconButton(onClick = onClose, enabled = !isBusy, modifier = Modifier.align(Alignment.End)) {
            Icon(Icons.Filled.Close, stringResource(R.string.close))
        }
        if (state.isLoading || item == null) {
            CircularProgressIndicator(Modifier.align(Alignment.CenterHorizontally))
        } else {
            TestMeProductItem(productItem = item, onCartClick = { onAddToCart() })
        }
        BoxWithConstraints(Modifier.fillMaxWidth()) {
            val selected = state.colorOptions.indexOf(state.selectedColorOption).coerceAtLeast(0)
            ColorVariationsContent(listState, state, onColorSelected, selected, focusRequester, pickerOpen)
        }
        val message = state.cartMessage
        if (message != null) {
            Text(
                if (message == "added_to_cart") stringResource(R.string.beauty_mirror_test_me_cart_confirmation_title) else message,
                Modifier.padding(16.dp),
                style = AppTypography.title,
            )
            FilledButton(Modifier.fillMaxWidth().padding(horizontal = 16.dp), text = stringResource(R.string.beauty_mirror_test_me_cart_confirmation_to_cart_action), onClick = onOpenCart)
            FilledButton(Modifier.fillMaxWidth().padding(horizontal = 16.dp), text = stringResource(R.string.beauty_mirror_test_me_cart_confirmation_discover_action), onClick = onCartMessageShown)
        }
        FilledButton(Modifier.fillMaxWidth().padding(16.dp), text = stringResource(R.string.beauty_mirror_look_of_the_month), onClick = onLookOfTheMonth)
    }
}

/**
 * Discovering products by category and colour: the categories (a click selects one), the
 * selected category's colours, the applied categories (a click removes one) and a button to
 * their products. Each change of the applied categories is applied to the mirror; the colour
 * row scrolls to each index that [scrollEvents] sends. A reload shows while nothing could be
 * loaded, and the close button is off while [isBusy].
 */
@Composable
fun DiscoverProductsContent(
    state: DiscoverProductsUiState,
    modifier: Modifier?,
    onCategorySelected: (Any?, Any?) -> Unit,
    onColorSelected: (Any?, Any?) -> Unit,
    onCategoryRemoved: (Any?) -> Unit,
    onColorIndexClick: (Any?) -> Unit,
    discoverState: State<DiscoverProductsState>,
    onShowProducts: () -> Unit,
    isBusy: Boolean,
    onClose: () -> Unit,
    onApplyLook: () -> Unit,
    scrollEvents: Flow<Int>,
    onRetry: () -> Unit,
) {
    val listState = rememberLazyListState()
    LaunchedEffect(scrollEvents) { scrollEvents.collect { listState.animateScrollToItem(it) } }
    LaunchedEffect(state.appliedCategories) { onApplyLook() }
    Column((modifier ?: Modifier).fillMaxWidth().testTag("beauty_mirror_discover_products")) {
        IconButton(onClick = onClose, enabled = !isBusy, modifier = Modifier.align(Alignment.End)) {
            Icon(Icons.Filled.Close, stringResource(R.string.close))
        }
        if (!state.isLoading && state.categoryOptions.isEmpty()) {
            FilledButton(Modifier.fillMaxWidth().padding(16.dp), text = stringResource(R.string.reload), onClick = onRetry)
        }
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            items(state.categoryOptions) { category ->
                CategoryOptionItem(category, { onCategorySelected(null, category) }, showLabel = true)
            }
        }
        BoxWithConstraints(Modifier.fillMaxWidth()) {
            ColorElementPanel(state, listState, onColorSelected, true, onColorIndexClick)
        }
        for (category in state.appliedCategories.keys) {
            Text(category.title, Modifier.clickable { onCategoryRemoved(category) }.padding(16.dp, 8.dp), style = AppTypography.body)
        }
        FilledButton(
            Modifier.fillMaxWidth().padding(16.dp),
            text = stringResource(R.string.beauty_mirror_your_products_headline),
            enabled = discoverState.value.uiState?.appliedCategories?.isNotEmpty() == true,
            onClick = onShowProducts,
        )
    }
}
