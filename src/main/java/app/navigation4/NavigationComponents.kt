/*
 * Builds shared navigation chrome in Compose: a top app bar configured through
 * TransparentAppBarConfig, a wrapper that expands and fades content in and out, and left/right
 * arrows for stepping through elements backed by a LazyListState. Each composable remembers its
 * own FocusRequesters and uses a LaunchedEffect to move focus onto the most relevant control while
 * accessibility services are on. Arrow visibility comes from the current index, the screen count
 * and the list's scroll ability. The left arrow is drawn by BackArrowContent, which reports `index
 * - 1`; the right arrow is built inline and reports `index + 1`.
 */
package app.navigation4

import androidx.camera.core.d_2
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.accessibility.rememberAccessibilityEnabled
import app.focus.focusHighlight
import app.theme.NavigationArrowBackground
import app.theme.NavigationArrowTint
import com.talsarex.main.R

object NavigationComponents {

    /**
     * Shows a TopAppBar whose title is `options`, whose leading slot depends on the config flags,
     * and whose actions hold the config's extra icon plus a menu/close button wired to
     * `onMenuClick`.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun showSelectionMenu(
        modifier: Modifier = Modifier,
        options: String? = null,
        contentDescription: String? = null,
        stateHolder: TransparentAppBarConfig,
        onMenuClick: () -> Unit = {},
    ) {

        // Remembered so each requester stays attached to the same node across recompositions; the
        // up-button requester is used only when the default up button is built below.
        val focusRequester = remember { FocusRequester() }
        val actionsFocusRequester = remember { FocusRequester() }
        val titleFocusRequester = remember { FocusRequester() }
        // Reading `.value` as an effect key makes the focus effect rerun when accessibility
        // services are switched on or off.
        val accessibilityEnabled = rememberAccessibilityEnabled(LocalContext.current)

        // Move focus into the bar once it is shown while accessibility services are active
        LaunchedEffect(stateHolder.useDefaultFocusRequester, accessibilityEnabled.value, options) {
            // With useDefaultFocusRequester off, no focus moves.
            if (stateHolder.useDefaultFocusRequester && accessibilityEnabled.value) {
                // Priority order: the title when there is one, then the default up button, then
                // the action button.
                when {
                    options != null -> titleFocusRequester.requestFocus()
                    // `focusRequester` is attached only to the default up button built below, so
                    // this branch requires an up icon that is not custom; with a custom leading
                    // icon, focus goes to the actions instead.
                    stateHolder.hasNavigateUpIcon && !stateHolder.hasCustomLeadingIcon -> focusRequester.requestFocus()
                    else -> actionsFocusRequester.requestFocus()
                }
            }
        }

        // `isTraversalGroup` makes screen readers move through the bar's children together before
        // leaving the bar.
        val barModifier = modifier
            .shadow(stateHolder.shadowElevation)
            .semantics { isTraversalGroup = true }

        val iconSize = 48.dp
        // There are three cases: no up icon gives an empty slot, a custom icon uses the config's
        // composable as it stands, and otherwise a 48dp IconButton calls `onNavigateUpClick`.
        val navigationIcon: @Composable () -> Unit = if (!stateHolder.hasNavigateUpIcon) {
            {}
        } else if (stateHolder.hasCustomLeadingIcon) {
            stateHolder.customLeadingIcon
        } else {
            {
                IconButton(
                    onClick = stateHolder.onNavigateUpClick,
                    modifier = Modifier
                        .focusRequester(focusRequester)
                        .size(iconSize),
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_arrow_left_small),
                        contentDescription = null,
                    )
                }
            }
        }

        // Only the container color is overridden; the other bar colors keep the TopAppBarDefaults
        // values.
        val colors = TopAppBarDefaults.topAppBarColors(containerColor = stateHolder.background)

        TopAppBar(
            title = {
                Text(
                    text = options.orEmpty(),
                    modifier = Modifier
                        .focusRequester(titleFocusRequester)
                        .semantics {
                            // The title is marked as a heading for screen-reader heading
                            // navigation. It is made focusable only while accessibility is on,
                            // which gives `titleFocusRequester` a target. A null `options` still
                            // renders an empty, focus-requestable Text.
                            heading()
                            // A supplied description replaces the title text that is spoken.
                            if (contentDescription != null) {
                                this.contentDescription = contentDescription
                            }
                        }
                        .then(if (accessibilityEnabled.value) Modifier.focusable() else Modifier),
                )
            },
            modifier = barModifier,
            navigationIcon = navigationIcon,
            actions = {
                stateHolder.additionalAppBarIcon()
                IconButton(
                    onClick = onMenuClick,
                    modifier = Modifier.focusRequester(actionsFocusRequester),
                ) {
                    // The button is focusable even when the close icon is off, because it is
                    // always placed.
                    if (stateHolder.showCloseIcon) Icon(painterResource(R.drawable.ic_close), stringResource(R.string.close))
                }
            },
            colors = colors,
        )
    }

    /**
     * Shows or hides `content` with a 250ms vertical expand from the top combined with a fade from
     * 0.3 alpha; on exit it shrinks toward the top and fades out.
     */
    @Composable
    fun showAnimatedContent(
        modifier: Modifier,
        visible: Boolean,
        content: @Composable (AnimatedVisibilityScope.() -> Unit),
    ) {
        // The transitions are remembered so they are not rebuilt on every recomposition.
        val enter = remember {
            expandVertically(tween(250), expandFrom = Alignment.Top) +
                fadeIn(tween(250), initialAlpha = 0.3f)
        }
        val exit = remember {
            shrinkVertically(tween(250), shrinkTowards = Alignment.Top) + fadeOut(tween(250))
        }
        AnimatedVisibility(
            visible = visible,
            enter = enter,
            exit = exit,
        ) {
            // `modifier` goes on the inner Box, so it animates with the content, which runs with
            // the AnimatedVisibilityScope receiver.
            Box(modifier) {
                content()
            }
        }
    }

    @Composable
    fun showElementNavigation(
        currentElementIndex: Int,
        screenCount: Int,
        onNavigate: (Int) -> Unit,
        modifier: Modifier,
        backgroundColor: Color = NavigationArrowBackground,
        tint: Color = NavigationArrowTint,
        screenReaderEnabled: Boolean,
        lazyListState: LazyListState,
        contentDescription: String?,
        focusRequester: FocusRequester? = null,
    ) {
        // Each arrow needs both a neighbor index and room to scroll that way. For example, with
        // `screenCount` 5, index 0 hides the left arrow and index 4 hides the right one, even if
        // the list could still scroll.
        val shouldShowLeftNavigation = currentElementIndex > 0 && lazyListState.canScrollBackward
        val shouldShowRightNavigation = currentElementIndex < screenCount - 1 && lazyListState.canScrollForward
        val isScrollable = lazyListState.canScrollBackward || lazyListState.canScrollForward
        // This Boolean result is both an effect key and the gate for moving focus.
        val focusNavigationActive = d_2.C()

        val nextFocusRequester = remember { FocusRequester() }
        val previousFocusRequester = remember { FocusRequester() }
        val accessibilityEnabled = rememberAccessibilityEnabled(LocalContext.current)

        // Keep focus on an available arrow when the navigation state changes
        LaunchedEffect(
            focusNavigationActive,
            shouldShowRightNavigation,
            shouldShowLeftNavigation,
            isScrollable,
            accessibilityEnabled.value,
        ) {
            // Focus moves only if either the `screenReaderEnabled` parameter or the remembered
            // accessibility state is true.
            if (focusNavigationActive && (screenReaderEnabled || accessibilityEnabled.value)) {
                when {
                    // Prefers the next arrow and falls back to the previous one. Otherwise it uses
                    // the caller's requester, and nothing happens when that is null.
                    shouldShowRightNavigation -> nextFocusRequester.requestFocus()
                    shouldShowLeftNavigation -> previousFocusRequester.requestFocus()
                    else -> focusRequester?.requestFocus()
                }
            }
        }

        Box(modifier = modifier.fillMaxWidth()) {
            // Determine accessibility descriptions
            val leftArrowDescription = if (shouldShowLeftNavigation) {
                // When `contentDescription` is null, the generic navigation element string fills
                // the placeholder in both texts.
                stringResource(
                    R.string.a11y_select_previous_element_screenreader,
                    contentDescription ?: stringResource(R.string.a11y_navigation_element_screenreader),
                )
            } else {
                // This text is used when the arrow is visible only because accessibility is on and
                // the list scrolls, for example at index 0 with `canScrollForward` true.
                stringResource(
                    R.string.a11y_first_element_reached_screenreader,
                    contentDescription ?: stringResource(R.string.a11y_navigation_element_screenreader),
                )
            }

            // START navigation (left arrow); stays visible for accessibility users while the list can scroll
            AnimatedVisibility(
                visible = shouldShowLeftNavigation || accessibilityEnabled.value && isScrollable,
                modifier = Modifier.align(Alignment.CenterStart),
                enter = slideInHorizontally(tween(300)) { -it } + fadeIn(),
                exit = slideOutHorizontally(tween(300)) { -it } + fadeOut(),
            ) {
                // Passes the current index; BackArrowContent itself subtracts one before calling
                // `onNavigate`.
                BackArrowContent(
                    previousFocusRequester,
                    backgroundColor,
                    currentElementIndex,
                    onNavigate,
                    leftArrowDescription,
                    tint,
                )
            }

            // As on the left side, the "last element reached" text covers the case where the arrow
            // stays visible for accessibility users at the final index.
            val rightArrowDescription = if (shouldShowRightNavigation) {
                stringResource(
                    R.string.a11y_select_next_element_screenreader,
                    contentDescription ?: stringResource(R.string.a11y_navigation_element_screenreader),
                )
            } else {
                stringResource(
                    R.string.a11y_last_element_reached_screenreader,
                    contentDescription ?: stringResource(R.string.a11y_navigation_element_screenreader),
                )
            }

            // END navigation (right arrow); stays visible for accessibility users while the list can scroll
            AnimatedVisibility(
                visible = shouldShowRightNavigation || accessibilityEnabled.value && isScrollable,
                modifier = Modifier.align(Alignment.CenterEnd),
                enter = slideInHorizontally(tween(300)) { it } + fadeIn(),
                exit = slideOutHorizontally(tween(300)) { it } + fadeOut(),
            ) {
                // Mirrors the BackArrowContent layout, with `nextFocusRequester` attached so the
                // focus effect can target this arrow.
                Box(
                    modifier = Modifier
                        .focusHighlight(2)
                        .size(48.dp)
                        .focusRequester(nextFocusRequester)
                        .background(backgroundColor)
                        .clickable {
                            // The arrow can be visible at the last index for accessibility users,
                            // so the click is ignored there; with `screenCount` 5, index 4 calls
                            // nothing, while index 3 calls `onNavigate(4)`.
                            if (currentElementIndex < screenCount - 1) {
                                onNavigate(currentElementIndex + 1)
                            }
                        },
                    contentAlignment = Alignment.Center,
                ) {
                    // The description changes with `shouldShowRightNavigation`, so a screen reader
                    // tells the user whether a next element exists.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_arrow_right_small),
                        contentDescription = rightArrowDescription,
                        modifier = Modifier.size(24.dp),
                        tint = tint,
                    )
                }
            }
        }
    }

}
