/*
 * Builds the Compose UI of a barcode scanner screen. ScannerRoute turns the view model's events
 * LiveData and the components' busy LiveData into Compose state and derives two flags: showOverlay
 * and showHint. It passes both down through CameraPreview, which embeds a DecoratedBarcodeView and
 * layers ScannerOverlay over it. The overlay reads the observable fields of ScannerState to show
 * the found-code preview, the error hint and, at the bottom, the control row or column with the
 * manual-entry and torch buttons. ScannerState is the shared state: the preview factory stores the
 * barcode view in it before decoding starts, and the torch button writes isTorchOn.
 */
package app.scanner4

import android.content.res.Configuration
import android.widget.ProgressBar
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.asFlow
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.scanner2.ProductScannerViewModel
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import app.scanner2.ScannerComponents
import app.scanner2.ScannerContentLambda
import app.defaults.ProductSearchSuccess
import app.theme.LabelStyle
import app.theme.ShadowColor
import app.ui.coloredShadow
import com.talsarex.main.R

object ScannerScreens {
    
    
    /**
     * Places the manual-entry button and the torch button side by side in landscape and stacked in
     * portrait, 16 dp apart. The order is the same in both cases, so focus and reading order do
     * not change with orientation.
     */
    @Composable
    fun ScannerLayout(
        scannerState: ScannerState,
        scannerComponents: ScannerComponents,
        modifier: Modifier = Modifier
    ) {
        val configuration = LocalConfiguration.current
        // Orientation is captured once, when the layout first enters the composition
        val isLandscape by remember {
            mutableStateOf(configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
        }

        if (isLandscape) {
            Row(
                modifier = modifier,
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                EnterManuallyButton(scannerComponents)
                TorchToggleButton(scannerState)
            }
        } else {
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                EnterManuallyButton(scannerComponents)
                TorchToggleButton(scannerState)
            }
        }
    }

    
    /**
     * The whole row is the click target, because clickable comes before padding in the chain and
     * so covers the padded area. Role.Button makes accessibility services announce the row as a
     * button, while mergeDescendants = false leaves its children separate in the semantics tree.
     */
    @Composable
    fun EnterManuallyButton(
        scannerComponents: ScannerComponents
    ) {
        Row(
            Modifier
                .coloredShadow(ShadowColor, 4.dp, 2.dp)
                .clickable {
                    ScannerContentLambda(scannerComponents, 2).invoke()
                }
                .background(Color.Black.copy(alpha = 0.5f), RoundedCornerShape(8.dp))
                .padding(start = 15.dp, top = 10.dp, end = 10.dp, bottom = 10.dp)
                .semantics(mergeDescendants = false) { role = Role.Button },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The underline span wraps the entire localized string, so the label always reads as a
            // link-style action, whatever its length.
            val label = buildAnnotatedString {
                withStyle(SpanStyle(textDecoration = TextDecoration.Underline)) {
                    append(stringResource(R.string.product_scanner_enter_manually))
                }
            }
            Text(label, color = Color.White, style = LabelStyle)
            Spacer(Modifier.width(4.dp))
            // A null contentDescription marks the arrow as decorative. Color.Unspecified draws the
            // drawable in its own colors instead of tinting it.
            Icon(
                painter = painterResource(R.drawable.ic_input_arrow_right),
                contentDescription = null,
                tint = Color.Unspecified
            )
        }
    }

    
    @Composable
    fun ScannerOverlay(
        scannerState: ScannerState,
        scannerComponents: ScannerComponents,
        showOverlay: Boolean,
        showHint: Boolean,
        modifier: Modifier = Modifier
    ) {
        // The overlay hides and returns at different speeds. When showHint turns true, alpha goes
        // from 1 to 0 over 300 ms on a linear curve. When it turns false, alpha jumps back to 1 in
        // 1 ms.
        val overlayAlpha by animateFloatAsState(
            targetValue = if (showHint) 0f else 1f,
            animationSpec = tween(durationMillis = if (showHint) 300 else 1, easing = LinearEasing),
            label = "overlay_fade"
        )

        // The alpha sits on the outer Box, so every child fades as one layer, including the
        // distance hint and the bottom controls.
        Box(modifier = modifier.fillMaxSize().alpha(overlayAlpha)) {
            val alignment = Alignment.BottomCenter

            AnimatedVisibility(
                visible = scannerState.isBusy.value,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                Box(
                    modifier = Modifier.fillMaxSize()
                )
            }

            // This preview needs both a found code and a captured bitmap. A found code whose
            // bitmap is still null stays hidden until the bitmap is set.
            AnimatedVisibility(
                visible = scannerState.isCodeFound.value && scannerState.capturedBitmap.value != null,
                modifier = Modifier.align(Alignment.Center),
                enter = fadeIn() + scaleIn(),
                exit = fadeOut() + scaleOut()
            ) {
                AnimatedVisibilityContent(0, scannerState)(this)
            }

            // This hint has no visibility condition, so it is always composed. It is 248 dp wide
            // and sits 16 dp above the centre, which keeps it clear of the error hint placed 64 dp
            // below.
            Box(
                modifier = Modifier
                    .width(248.dp)
                    .align(Alignment.Center)
                    .offset(y = (-16).dp)
                    .background(Color.Black.copy(alpha = 0.5f), RoundedCornerShape(25.dp))
                    .padding(16.dp)
            ) {
                Text(
                    text = stringResource(R.string.product_scanner_camera_distance_hint),
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("scanner_camera_distance_hint"),
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    style = LabelStyle
                )
            }

            // The error shows only while the result is visible and errorHint is non-null. It
            // slides in from half its own height below. For a content height of 40 px, it starts
            // 20 px lower and ends at its place.
            AnimatedVisibility(
                visible = scannerState.isResultVisible.value && scannerState.errorHint.value != null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .offset(y = 64.dp),
                enter = slideInVertically(initialOffsetY = { it / 2 }) + fadeIn(),
                exit = slideOutVertically(targetOffsetY = { it / 2 }) + fadeOut()
            ) {
                AnimatedVisibilityContent(1, scannerState)(this)
            }

            // This block and the next use opposite conditions, showOverlay and !showOverlay. As a
            // result, the centred full-size box and the bottom controls cross-fade and are never
            // both fully shown.
            AnimatedVisibility(
                visible = showOverlay,
                modifier = Modifier.align(Alignment.Center),
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                Box(
                    modifier = Modifier.fillMaxSize()
                )
            }

            // The shared bottom alignment and the 32 dp bottom padding belong to the
            // AnimatedVisibility, so ScannerLayout itself is composed with its default modifier.
            AnimatedVisibility(
                visible = !showOverlay,
                modifier = Modifier
                    .align(alignment)
                    .padding(bottom = 32.dp),
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                ScannerLayout(scannerState, scannerComponents)
            }
        }
    }

    
    // Main Camera Preview Component
    @Composable
    fun CameraPreview(
        scannerState: ScannerState,
        scannerComponents: ScannerComponents,
        controller: ScannerController,
        showOverlay: Boolean,
        showHint: Boolean,
        modifier: Modifier = Modifier,
        scannerInit: ScannerSetup,
    ) {
        // The camera view goes in first and the overlay second, so the overlay draws above the
        // preview inside the same full-size Box.
        Box(modifier = Modifier.fillMaxSize()) {
            AndroidView(
                modifier = Modifier
                    .fillMaxSize()
                    .testTag("scanner_camera_view"),
                factory = { context ->
                    DecoratedBarcodeView(context).also {
                        // The view is stored in scannerState before startDecoding is called with
                        // the controller. The factory runs only when the AndroidView is created,
                        // and the empty update block leaves the view untouched on later
                        // recompositions.
                        scannerState.barcodeView = it
                        scannerInit.startDecoding(it, controller)
                    }
                },
                update = { }
            )

            ScannerOverlay(
                scannerState = scannerState,
                scannerComponents = scannerComponents,
                showOverlay = showOverlay,
                showHint = showHint
            )
        }
    }

    
    // Main Scanner Route Component
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    fun ScannerRoute(
        viewModel: ProductScannerViewModel,
        scannerComponents: ScannerComponents,
        scannerState: ScannerState,
        controller: ScannerController,
        modifier: Modifier = Modifier,
        scannerInit: ScannerSetup
    ) {
        // Both flows are remembered against their sources, so asFlow is not rebuilt on every
        // recomposition. visible starts from the current LiveData value, while busy starts as
        // false until the LiveData emits.
        val visible by remember(viewModel) { viewModel.events.asFlow() }.collectAsState(viewModel.events.value)
        val busy by remember(scannerComponents) { scannerComponents.busy.asFlow() }.collectAsState(false)
        // Only an event that is a ProductSearchSuccess turns the overlay on. Any other event, and
        // a null value, leaves it off.
        val showOverlay = visible is ProductSearchSuccess
        val showHint = busy

        // testTagsAsResourceId exposes the test tags inside this tree as resource ids to UI
        // Automator tests.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .semantics(mergeDescendants = false) { testTagsAsResourceId = true }
        ) {
            CameraPreview(
                scannerState = scannerState,
                scannerComponents = scannerComponents,
                controller = controller,
                showOverlay = showOverlay,
                showHint = showHint,
                scannerInit = scannerInit
            )

            // The indicator fills the screen while busy and collapses otherwise
            val loadingModifier = if (busy) Modifier.fillMaxSize() else Modifier
            // When not busy, the chain becomes Modifier.size(0.dp), so the spinner takes no space.
            // When busy, it is fillMaxSize() alone.
            val indicatorModifier = if (!busy) loadingModifier.then(Modifier.size(0.dp)) else loadingModifier
            // The ProgressBar is created once. It is shown or hidden only through the size of its
            // modifier, never through its own visibility.
            AndroidView(
                factory = { context -> ProgressBar(context) },
                modifier = indicatorModifier
            )

            // Host of the code-entry and error dialogs; ScannerComponents looks it up by this id.
            AndroidView(factory = { context -> ComposeView(context).apply { id = R.id.compose_view } })
        }
    }

    
    /**
     * The label describes the action the button will take. While the torch is on it announces
     * turning it off, and the reverse. Flipping isTorchOn recomposes the button with the other
     * string.
     */
    @Composable
    fun TorchToggleButton(
        scannerState: ScannerState
    ) {
        val modTorchStateDescription: String = stringResource(
            if (scannerState.isTorchOn.value) R.string.a11y_toggle_torch_off_screenreader
            else R.string.a11y_toggle_torch_on_screenreader
        )
        // The key is the remembered requester, which stays the same, so focus is requested once
        // when the button first enters the composition and not on each toggle.
        val focusRequester = remember { FocusRequester() }
        LaunchedEffect(focusRequester) {
            focusRequester.requestFocus()
        }

        IconButton(
            onClick = { scannerState.isTorchOn.value = !scannerState.isTorchOn.value },
            modifier = Modifier
                .size(52.dp)
                .coloredShadow(ShadowColor, 4.dp, 2.dp)
                .semantics(mergeDescendants = false) { contentDescription = modTorchStateDescription }
                .focusRequester(focusRequester)
        ) {
            // The visible text is the same string as the accessibility description, so sighted and
            // screen-reader users get the same wording.
            Text(modTorchStateDescription)
        }
    }

    /**
     * Fixed 320 by 190 dp size, a ratio of about 1.68 wide to 1 high, held on the object rather
     * than inside any one composable.
     */
    val previewWidth = 320.dp
    val previewHeight = 190.dp
}
