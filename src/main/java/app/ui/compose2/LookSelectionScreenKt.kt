/*
 * Draws the look-picking screen: a transparent full-screen box with a top bar at the top end and,
 * at the bottom, a strip of look thumbnails, a page indicator, the selected look's title and an
 * error host. All data comes from the LooksUiState passed in. A tap on a thumbnail or on the
 * indicator only reports the index through onItemSelected, so the highlight, the title and the
 * scroll follow once a new uiState arrives with the changed selectedLookIndex. LookItem draws each
 * thumbnail with its screen-reader text, a border when selected and a white veil when not.
 */
@file:JvmName("LookSelectionScreenKt")

package app.ui.compose2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.ui.image.NetworkImage
import app.compose.TrackPageView
import com.talsarex.main.R
import app.util2.LookTopBar
import app.ui.components.PageIndicator
import app.ui.seldaro.SeldaRoPageView
import kotlinx.coroutines.flow.Flow
import app.utils2.ErrorMessageHost
import app.utils2.focusOutline
import discover.LooksUiState
import app.theme2.LookTitleStyle
import app.theme2.SelectedLookBorderColor
import app.layout.ProductsButtonState
import app.product3.Look

/**
 * The modifier parameter is applied only to the bottom picker Column; the root Box always uses a
 * fresh Modifier.
 */
@Composable
fun LookSelectionScreen(
    uiState: LooksUiState,
    onItemSelected: (Int) -> Unit,
    modifier: Modifier,
    onShowProducts: () -> Unit,
    onLookSelected: (Boolean) -> Unit,
    isEnabled: Boolean,
    onBack: () -> Unit,
    onNext: () -> Unit,
    events: Flow<Unit>,
    onRetry: () -> Unit,
) {
    TrackPageView(event = SeldaRoPageView("Beauty Mirror Discover Looks Page"))
    val looks = uiState.lookOptions
    val currentLookIndex = uiState.selectedLookIndex // Track current selection
    // getOrNull gives null for an index outside the list, for example index 0 while lookOptions is
    // still empty. The title then shows as "" and the product count as zero.
    val currentLook = looks.getOrNull(currentLookIndex)
    val listState = rememberLazyListState()
    val focusRequester = remember { FocusRequester() }
    // Starts false and is set true only by an indicator tap. It is passed to LookItem as enabled,
    // where it only marks the item disabled for accessibility; taps on the thumbnail still go
    // through.
    var isFocusedLook by remember { mutableStateOf(false) }
    // Becomes true on a thumbnail tap, but the LaunchedEffect(Unit) below reads it only once, on
    // first composition, when it is still false.
    var hasRequestedFocus by remember { mutableStateOf(false) }

    // Counts unique product ids, so products with ids [1, 1, 2] give 2. The count is recomputed
    // only when currentLook changes.
    val numberOfProducts = remember(currentLook) {
        (currentLook?.products ?: emptyList()).distinctBy { it.id }.size
    }
    // A new ProductsButtonState holder is created whenever the count changes, which replaces any
    // value the previous holder had.
    val showProductsState = remember(numberOfProducts) {
        mutableStateOf(ProductsButtonState(numberOfProducts))
    }
    // Empty when there is no current look or its title is null.
    val fullLandscapeDescription = currentLook?.title ?: ""

    // The Unit key makes this run once for each time the screen enters composition, not on later
    // recompositions.
    LaunchedEffect(Unit) {
        onLookSelected(hasRequestedFocus)
    }

    // Keep the selected look visible in the list
    LaunchedEffect(currentLookIndex) {
        // Keyed on the index, so every selection change restarts the effect, and a newer change
        // cancels an animation that is still running.
        listState.animateScrollToItem(uiState.selectedLookIndex)
    }

    // isTraversalGroup makes screen readers visit the top bar and picker as one grouped subtree;
    // the test tag lets UI tests find the screen.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Transparent)
            .semantics { isTraversalGroup = true }
            .testTag("selectLookScreen")
    ) {
        LookTopBar(
            onBack,
            onNext,
            isEnabled,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(end = 4.dp)
        )

        // Look picker panel at the bottom of the screen
        Column(
            modifier = modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Centers its content across the full width, above the white panel that holds the
            // thumbnails.
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center,
            ) {
                com.google.common.util.concurrent.a_2.i(showProductsState, onShowProducts)
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Box(modifier = Modifier.fillMaxWidth()) {
                    BoxWithConstraints {
                        LazyRow(state = listState) {
                            // Only the selected item gets the shared focusRequester, so it is
                            // attached to at most one thumbnail. The same requester is also given
                            // to PageIndicator.
                            itemsIndexed(uiState.lookOptions) { index, look ->
                                val isSelected = index == uiState.selectedLookIndex
                                LookItem(
                                    look = look,
                                    isSelected = isSelected,
                                    onClick = {
                                        hasRequestedFocus = true
                                        onItemSelected(index)
                                    },
                                    enabled = isFocusedLook,
                                    focusRequester = if (isSelected) focusRequester else null
                                )
                            }
                        }
                    }

                    // An indicator tap sets isFocusedLook before reporting the index, which
                    // removes the disabled semantics from every thumbnail.
                    PageIndicator(
                        uiState.selectedLookIndex,
                        looks.size,
                        { index ->
                            isFocusedLook = true
                            onItemSelected(index)
                        },
                        Modifier.padding(vertical = 8.dp),
                        listState = listState,
                        contentDescription = stringResource(R.string.a11y_selected_variation_type_look_screenreader),
                        focusRequester = focusRequester
                    )
                }

                Text(
                    text = fullLandscapeDescription,
                    modifier = Modifier.padding(horizontal = 16.dp),
                    style = LookTitleStyle
                )

                Spacer(modifier = Modifier.height(16.dp))
            }
        }

        // Placed last in the Box, so it draws above the top bar and the picker.
        ErrorMessageHost(events, onRetry)
    }
}

/**
 * Adding LookItem's 2dp padding on each side gives 44 + 4 = 48dp, the value of minTouchSize.
 */
val LOOK_CARD_SIZE = 44.dp

/**
 * The smallest touch target of a look item.
 */
@get:JvmName("getMinTouchSize")
val minTouchSize = 48.dp


@Composable
fun LookItem(
    look: Look,
    isSelected: Boolean,
    onClick: () -> Unit,
    enabled: Boolean,
    focusRequester: FocusRequester?
) {
    // Built from the title alone, so a null title gives an empty description.
    val a11yDescription = buildString {
        // Look name
        append(look.title ?: "")

    }
    // Build accessibility description for the select view
    val isScreenReaderDescription = if (isSelected) {
        // The selected and unselected strings both take the title as their format argument, so a
        // screen reader hears whether this look is selected.
        stringResource(
            R.string.a11y_look_selected_screenreader,
            a11yDescription
        )
    } else {
        stringResource(
            R.string.a11y_look_screenreader,
            a11yDescription
        )
    }

    // Read out as the click action's label, not as the item's description.
    val isSelectedDescription = stringResource(R.string.a11y_select_look_screenreader)

    Box(
        modifier = Modifier
            .semantics {
                contentDescription = isScreenReaderDescription
                selected = isSelected
                // Only the semantics change here; the clickable below is not gated on enabled.
                if (!enabled) disabled()
            }
            .wrapContentHeight()
            .wrapContentWidth()
            .focusOutline(2.dp, 4.dp)
            .padding(2.dp)
            .then(focusRequester?.let { Modifier.focusRequester(it).focusable() } ?: Modifier)
            .then(
                if (isSelected) Modifier.border(
                    width = 1.dp,
                    color = SelectedLookBorderColor
                ) else Modifier
            )
            .clickable(
                onClickLabel = isSelectedDescription,
                onClick = { onClick() }
            )
            // Dim the looks that are not selected
            .then(
                if (!isSelected) Modifier.drawWithContent {
                    // Draws the image first, then a half-transparent white rectangle over it,
                    // which pales every unselected thumbnail.
                    drawContent()
                    drawRect(Color.White.copy(alpha = 0.5f))
                } else Modifier
            )
    ) {
        // Crop fills the 44dp square and cuts off whatever part of the image does not fit its
        // aspect ratio.
        NetworkImage(look.imageUrl, Modifier.size(LOOK_CARD_SIZE), ContentScale.Crop)
    }
}
