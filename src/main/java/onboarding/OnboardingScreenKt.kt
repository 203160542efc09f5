/*
 * Builds the onboarding screens and their shared pieces from Compose and Material 3: a feature
 * intro with a start button and an info bottom sheet, and a config-driven screen whose checkbox
 * state lives in `OnboardingViewModel`. Both screens lay out a scrollable `Column` inside a
 * `Scaffold` whose bottom bar holds `StartFeatureButton`, and both share `ScreenTitle`. Each
 * screen makes two `FocusRequester`s, one for the title and one for the button. It then moves
 * focus to the title when `rememberAccessibilityEnabled` reports true, or to the button otherwise.
 * The info sheet appears only while a remembered boolean is true and is cleared by its dismiss
 * callback.
 */
@file:JvmName("OnboardingScreenKt")

package onboarding

import app.accessibility.rememberAccessibilityEnabled
import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.perf.FilledButton
import com.talsarex.main.R
import common.StepListItem
import kotlinx.coroutines.launch
import app.ui.modifier.focusIndicator
import app.theme2.ColorPalette
import app.theme2.TypographyStyles

/**
 * Shows a full-width tinted box with a level icon beside caller content; the caller's modifier
 * comes first, so the fixed fill, background and padding are applied after it.
 */
@Composable
fun InfoBanner(
    modifier: Modifier = Modifier,
    level: AlertLevel,
    content: @Composable ColumnScope.() -> Unit
) {
    // Each `AlertLevel` picks a background colour, an icon and a spoken label for the icon, so a
    // screen reader announces the banner type before the content.
    val bannerStyle = when (level) {
        AlertLevel.INFO -> InfoBannerStyle(
            ColorPalette.Color20,
            R.drawable.ic_info,
            R.string.a11y_info_banner_type_info_screenreader
        )
        AlertLevel.WARNING -> InfoBannerStyle(
            ColorPalette.Color18,
            R.drawable.ic_warning,
            R.string.a11y_info_banner_type_warning_screenreader
        )
    }
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(Color(bannerStyle.backgroundColor.toULong()), RectangleShape)
            .padding(16.dp)
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            Icon(
                painter = painterResource(bannerStyle.iconRes),
                contentDescription = stringResource(bannerStyle.iconContentDescriptionRes),
                modifier = Modifier.size(24.dp),
                tint = Color.Black
            )
            // Content runs in a `ColumnScope`, so several composables passed by the caller stack
            // vertically next to the icon.
            Column(modifier = Modifier.padding(horizontal = 8.dp)) {
                content()
            }
        }
    }
}

/**
 * The `IconButton` owns the spoken label, while the inner `Icon` has a null description, so the
 * button is announced once rather than twice.
 */
@Composable
@JvmName("AccessibleInfoIcon")
fun AccessibleInfoIcon(
    onClick: () -> Unit,
    tint: Color,
    description: String
) {
    // Fixed prefix; `description` is appended after a space, so a description of "Scan" is read as
    // the prefix followed by " Scan".
    val accessibleInfoIconDescription = stringResource(R.string.a11y_info_icon_screenreader)

    IconButton(
        onClick = { onClick() },
        modifier = Modifier
            .semantics { contentDescription = "$accessibleInfoIconDescription $description" }
            .focusIndicator(color = Color(ColorPalette.Color12.toULong()))
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_info),
            contentDescription = null,
            tint = tint
        )
    }
}

/**
 * Puts the description text first and then runs the caller's `content` directly below it in the
 * caller's layout scope, so extra description pieces follow the text.
 */
@Composable
fun OnboardingDescription(
    description: String,
    content: @Composable () -> Unit
) {
    Text(
        text = description,
        modifier = Modifier.padding(top = 16.dp)
            .testTag("onboarding_screen_description_text"),
        color = Color.Black,
        style = TypographyStyles.TextStyle09
    )
    content()
}

/**
 * Stateless: the caller holds `isChecked` and must pass the new value back through
 * `onCheckBoxChecked` for the box to change.
 */
@Composable
fun DoNotShowAgainCheckbox(
    doNotShowAgainText: String,
    isChecked: Boolean,
    onCheckBoxChecked: (Boolean) -> Unit
) {
    val checkboxContentDescription = stringResource(R.string.a11y_do_not_show_again_screenreader)

    // The whole row is one toggleable checkbox node with merged semantics, so tapping the label
    // toggles it too; its handler sends the inverse of `isChecked`.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = true) { contentDescription = checkboxContentDescription }
            .toggleable(
                value = isChecked,
                role = Role.Checkbox,
                onValueChange = { onCheckBoxChecked(!isChecked) }
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Tapping the box itself reports the value chosen by `Checkbox`, which is the same inverse
        // value the row sends.
        Checkbox(
            checked = isChecked,
            onCheckedChange = { onCheckBoxChecked(it) },
            // The checkbox grows with the user's font scale
            modifier = Modifier.scale(LocalDensity.current.fontScale),
            colors = CheckboxDefaults.colors(
                checkedColor = Color(ColorPalette.Color01.toULong()),
                uncheckedColor = Color(ColorPalette.Color18.toULong()),
                checkmarkColor = Color.White
            )
        )
        // The label is unstyled in colour and relies on the theme default, unlike the titles,
        // which force black.
        Text(
            text = doNotShowAgainText,
            modifier = Modifier.padding(start = 8.dp),
            style = TypographyStyles.TextStyle09
        )
    }
}

/**
 * Fixed 195dp height across the full width; `Crop` scales the image to fill that box and trims
 * whatever overflows.
 */
@Composable
fun HeaderImage(
    modifier: Modifier = Modifier,
    imageRes: Int
) {
    Image(
        painter = painterResource(imageRes),
        contentDescription = "header_image",
        modifier = modifier
            .fillMaxWidth()
            .height(195.dp)
            .semantics { role = Role.Image },
        contentScale = ContentScale.Crop
    )
}

/**
 * `aspectRatio(1f)` makes the image square, so its height equals whatever width the caller's
 * modifier gives it.
 */
@Composable
fun OnboardingHeaderImage(
    modifier: Modifier
) {
    Image(
        painter = painterResource(id = R.drawable.onboarding_image),
        contentDescription = "Onboarding Image",
        modifier = modifier.aspectRatio(1f)
            .testTag("onboarding_screen_header_image"),
        contentScale = ContentScale.Crop
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OnboardingBottomSheet(
    data: OnboardingData,
    isVisible: Boolean,
    onDismiss: () -> Unit
) {
    // Sheet state is remembered outside the `if`, so it outlives each show and hide;
    // `skipPartiallyExpanded` opens the sheet straight to full height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The sheet is in composition only while `isVisible` is true; a dismiss just calls
    // `onDismiss`, and the caller must set `isVisible` to false to remove it.
    if (isVisible) {
        ModalBottomSheet(
            onDismissRequest = { onDismiss() },
            sheetState = sheetState,
            dragHandle = { BottomSheetDefaults.DragHandle() }
        ) {
            OnboardingSheetContent(data = data, onClose = onDismiss)
        }
    }
}

@Composable
fun OnboardingSheetContent(
    data: OnboardingData,
    onClose: () -> Unit
) {
    // Focus goes to the close button once, when the content first enters composition, since the
    // effect key `Unit` never changes.
    val closeFocusRequester = remember { FocusRequester() }
    LaunchedEffect(Unit) {
        closeFocusRequester.requestFocus()
    }
    Column(
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 24.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Upper-cased title; the weighted spacer after it pushes the close button to the row's
            // end.
            ScreenTitle(text = data.title.uppercase())
            Spacer(modifier = Modifier.weight(1f))
            IconButton(
                onClick = onClose,
                modifier = Modifier.size(24.dp).focusRequester(closeFocusRequester)
            ) {
                Icon(imageVector = Icons.Default.Close, contentDescription = null)
            }
        }
        // Repeats the description and step list that the main onboarding screen shows, so the
        // sheet is readable without that screen.
        OnboardingDescription(description = data.description, content = data.extraDescription)
        OnboardingStepsSection(steps = data.onboardingSteps)
    }
}

/**
 * `onClose` is not used in this body; `onStartFeatureClick` receives `data.title`.
 */
@Composable
fun OnboardingScreenContent(
    data: OnboardingData,
    onClose: () -> Unit,
    onStartFeatureClick: (String) -> Unit
) {
    val showInfoSheet = remember { mutableStateOf(false) }
    val configuration = LocalConfiguration.current
    // Orientation is read once, when this composable first enters composition. Landscape makes the
    // start button compact and hides the header image.
    val isLandscape = remember {
        mutableStateOf(configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
    }
    val buttonFocusRequester = remember { FocusRequester() }
    val titleFocusRequester = remember { FocusRequester() }
    val screenReaderEnabled = rememberAccessibilityEnabled(LocalContext.current)
    // Keyed on the current accessibility flag, so the effect runs again and moves focus whenever
    // that flag changes.
    LaunchedEffect(screenReaderEnabled.value) {
        if (screenReaderEnabled.value) {
            titleFocusRequester.requestFocus()
        } else {
            buttonFocusRequester.requestFocus()
        }
    }
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        bottomBar = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Weight 1 lets the button take the row width left over after the info icon.
                StartFeatureButton(
                    modifier = Modifier.weight(1f).focusRequester(buttonFocusRequester),
                    label = data.title,
                    onClick = { onStartFeatureClick(data.title) },
                    isCompact = isLandscape.value
                )
                // Opens the info sheet by setting the flag that `OnboardingBottomSheet` reads
                // below; its dismiss callback clears that flag again.
                AccessibleInfoIcon(
                    onClick = { showInfoSheet.value = true },
                    tint = Color.Black,
                    description = data.title
                )
            }
            OnboardingBottomSheet(
                data = data,
                isVisible = showInfoSheet.value,
                onDismiss = {
                    showInfoSheet.value = false
                }
            )
        },
        containerColor = Color(ColorPalette.Color13.toULong())
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp)
        ) {
            // In portrait the square header image fills the width, so it is left out in landscape.
            if (!isLandscape.value) {
                OnboardingHeaderImage(modifier = Modifier.fillMaxWidth())
            }
            ScreenTitle(text = data.title, focusRequester = titleFocusRequester)
            OnboardingDescription(description = data.description, content = data.extraDescription)
            OnboardingStepsSection(steps = data.onboardingSteps)
        }
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun OnboardingScreen(
    config: OnboardingConfig,
    onClose: () -> Unit,
    viewModel: OnboardingViewModel = hiltViewModel()
) {
    // The checkbox state comes from the view model's flow. It is collected only while the
    // lifecycle is at least started.
    val doNotShowAgain = viewModel.doNotShowAgain.collectAsStateWithLifecycle()
    val scrollState = rememberScrollState()
    // `onScreenResumed` runs on every ON_RESUME; the empty `onPauseOrDispose` is required by
    // `LifecycleResumeEffect` and does nothing on pause.
    LifecycleResumeEffect(Unit) {
        viewModel.onScreenResumed()
        onPauseOrDispose { }
    }
    val coroutineScope = rememberCoroutineScope()
    val buttonFocusRequester = remember { FocusRequester() }
    val titleFocusRequester = remember { FocusRequester() }
    val screenReaderEnabled = rememberAccessibilityEnabled(LocalContext.current)
    // Moves the initial focus each time the screen resumes
    LifecycleResumeEffect(screenReaderEnabled.value) {
        coroutineScope.launch {
            if (screenReaderEnabled.value) {
                titleFocusRequester.requestFocus()
            } else {
                buttonFocusRequester.requestFocus()
            }
        }
        onPauseOrDispose { }
    }
    // `testTagsAsResourceId` exposes the test tags below as resource ids to UI tests that run
    // outside the app.
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .semantics { testTagsAsResourceId = true },
        bottomBar = {
            Column {
                // The same `scrollState` drives the content scroll, so the divider shows only
                // while more content lies below the visible area.
                if (scrollState.canScrollForward) {
                    HorizontalDivider()
                }
                // The button always spans the full width here, and clicking it just calls
                // `onClose`.
                StartFeatureButton(
                    modifier = Modifier.focusRequester(buttonFocusRequester),
                    label = config.buttonLabel,
                    onClick = onClose,
                    isCompact = false
                )
            }
        },
        containerColor = Color(ColorPalette.Color13.toULong()),
        contentWindowInsets = WindowInsets(0, 0, 0, 0)
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .verticalScroll(scrollState)
                .padding(horizontal = 16.dp)
        ) {
            HeaderImage(imageRes = config.headerImageRes)
            ScreenTitle(text = config.title, focusRequester = titleFocusRequester)
            BulletList(items = config.bulletPoints)
            // The checkbox's new value goes straight to the view model. The state read above then
            // sends the value back into `isChecked`.
            DoNotShowAgainCheckbox(
                doNotShowAgainText = config.doNotShowAgainText,
                isChecked = doNotShowAgain.value,
                onCheckBoxChecked = viewModel::onDoNotShowAgainChecked
            )
        }
    }
}

/**
 * The heading is always drawn; an empty `steps` list leaves only the heading and an empty padded
 * column.
 */
@Composable
fun OnboardingStepsSection(
    steps: List<OnboardingStep>
) {
    Text(
        text = stringResource(id = R.string.onboarding_step_by_step),
        modifier = Modifier.padding(top = 16.dp)
            .testTag("onboarding_screen_step_list"),
        style = TypographyStyles.TextStyle08
    )
    Column(
        modifier = Modifier.padding(top = 12.dp)
    ) {
        steps.forEach { step ->
            StepListItem(
                iconResId = step.drawableId,
                text = step.title,
                iconSize = 24.dp
            )
        }
    }
}

/**
 * Each item is a row with a bullet and the text, spaced 16dp apart, after a fixed 16dp top gap.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun BulletList(
    items: List<String>
) {
    Spacer(modifier = Modifier.height(16.dp))
    Box {
        Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
            items.forEach { item ->
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // The bullet glyph is hidden from accessibility services, so a screen reader
                    // reads only each item's text.
                    Text(
                        text = "\u2022",
                        modifier = Modifier.semantics { invisibleToUser() },
                        style = TypographyStyles.TextStyle08
                    )
                    Text(
                        text = item,
                        modifier = Modifier.weight(1f),
                        style = TypographyStyles.TextStyle09
                    )
                }
            }
        }
        // `matchParentSize` makes this empty box cover exactly the list's bounds without changing
        // its size, so the test tag targets the whole list.
        Box(
            modifier = Modifier.matchParentSize()
                .testTag("onboarding_screen_step_list")
        )
    }
}

/**
 * The title is marked as a heading for screen-reader navigation by heading.
 */
@Composable
fun ScreenTitle(
    modifier: Modifier = Modifier,
    text: String,
    focusRequester: FocusRequester? = null
) {
    Text(
        text = text,
        modifier = modifier.testTag("onboarding_screen_title")
            .then(
                if (focusRequester != null) {
                    // Made focusable only when a requester is passed in, because `requestFocus`
                    // needs a focusable target; without one the title stays a plain heading.
                    Modifier.focusRequester(focusRequester).focusable()
                } else {
                    Modifier
                }
            )
            .semantics { heading() },
        color = Color.Black,
        style = TypographyStyles.TextStyle08
    )
}

@Composable
fun StartFeatureButton(
    modifier: Modifier,
    label: String,
    onClick: () -> Unit,
    isCompact: Boolean,
    enabled: Boolean = true,
    contentDescription: String? = null
) {
    // Compact buttons only take half of the available width
    val widthFraction = if (isCompact) 0.5f else 1f
    // The outer box fills the width and centres its child, so a half-width compact button sits in
    // the middle with 8dp around it.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(8.dp),
        contentAlignment = Alignment.Center
    ) {
        FilledButton(
            modifier = Modifier.fillMaxWidth(widthFraction)
                .focusIndicator(borderWidth = 2.dp, cornerRadius = 4.dp)
                .testTag("onboarding_screen_start_feature_button")
                .semantics {
                    // The spoken label falls back to the visible `label` when no
                    // `contentDescription` is given.
                    this.contentDescription = contentDescription ?: label
                    // When `enabled` is false, the disabled semantics are added on top of the flag
                    // passed to `FilledButton`, so accessibility services also report the button
                    // as disabled.
                    if (!enabled) {
                        disabled()
                    }
                },
            text = label,
            onClick = onClick,
            enabled = enabled
        )
    }
}
