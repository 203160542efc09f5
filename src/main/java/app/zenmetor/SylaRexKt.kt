/*
 * Renders a skin analysis result screen with Jetpack Compose. SylaRexScreen collects the view
 * model's analysisResult flow and shows SkinAnalysisFallbackScreen while the result, its main
 * image or its concern list is null. Otherwise it builds a Scaffold with a top bar, a scrollable
 * ResultContent and a bottom ContinueButton. The selected chip index, the blur flag and a
 * FocusRequester are held in SylaRexScreen and passed down as values and callbacks: ResultsPager
 * reports chip taps through onSelect, and ActionButtons reports its taps through the blur and redo
 * callbacks. ResultContent stacks the image, the chip row and one of two sections: the skin type
 * overview when the first chip is active or no concern matches, or else the features of one
 * concern.
 */
@file:JvmName("SylaRexKt")

package app.zenmetor

import app.accessibility.rememberAccessibilityEnabled
import android.graphics.Bitmap
import android.os.Build
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Face
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.outlined.Face
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.perf.FilledButton
import com.talsarex.main.R
import fallback.SkinAnalysisFallbackScreen
import java.util.Locale
import kotlinx.coroutines.flow.asStateFlow
import app.skin2.SkinConcern
import app.skin2.SkinConcernResult
import app.skin2.SkinType
import androidx.compose.ui.text.style.TextDecoration
import app.utils2.Utils.Companion.visibleFocusBorder
import theme.AppColors
import app.navigation4.NavigationComponents
import app.navigation4.TransparentAppBarConfig
import app.scan.criteria.DialogComposables
import app.theme2.ColorPalette
import app.theme2.TypographyStyles
import app.util2.AppUtils
import app.tordelio.SylaRexViewModel

/**
 * Fades a 20% black layer in and out over the image. The alpha parameter is used as the layer's
 * height, which ResultImageSection sets to the image height so the layer covers the whole image.
 */
@Composable
@JvmName("AnimatedVisibilityBox")
fun AnimatedVisibilityBox(visible: Boolean, alpha: Dp) {
    AnimatedVisibility(visible = visible, enter = fadeIn(), exit = fadeOut()) {
        Box(Modifier.fillMaxWidth().height(alpha).background(Color.Black.copy(alpha = 0.2f)))
    }
}

/**
 * Horizontal chip row for the concern filters, plus element navigation from NavigationComponents.
 * Selection is owned by the caller: a chip tap only calls onSelect with its index, and the row
 * scrolls when the caller passes back a new selectedIndex.
 */
@Composable
fun ResultsPager(
    results: List<ConcernFilterItem>,
    selectedIndex: Int,
    onSelect: (Int) -> Unit
) {
    Box(Modifier.defaultMinSize(minHeight = 56.dp)) {
        val listState = rememberLazyListState()
        val screenReaderEnabled = rememberAccessibilityEnabled(LocalContext.current)
        // Keyed on selectedIndex, so every selection change, whether from a chip or from the
        // navigation control, animates the list toward that chip.
        LaunchedEffect(selectedIndex) {
            listState.animateScrollToItem(selectedIndex)
        }
        val chipSpacing = 16.dp
        val arrowWidth = 48.dp
        // True while the first chip is the first visible item; the snapshotFlow below emits each
        // change of that condition as the user scrolls.
        val dragToLeft = remember { mutableStateOf(true) }
        LaunchedEffect(listState) {
            snapshotFlow { listState.firstVisibleItemIndex == 0 }.collect { dragToLeft.value = it }
        }
        // Start padding moves from 16.dp to 64.dp (arrowWidth 48.dp plus chipSpacing 16.dp) only
        // while the list shows its first item and either a later chip is selected or a screen
        // reader is on. For example, selectedIndex 2 with the first chip visible gives 64.dp,
        // while selectedIndex 0 with no screen reader gives 16.dp; animateDpAsState animates the
        // change.
        val startPadding = animateDpAsState(
            if (dragToLeft.value && (selectedIndex > 0 || screenReaderEnabled.value)) arrowWidth + chipSpacing else chipSpacing
        ).value
        // End padding is 32.dp plus chipSpacing, 48.dp in total, so the last chip can scroll clear
        // of the row's end.
        LazyRow(
            modifier = Modifier.padding(vertical = 10.dp),
            state = listState,
            contentPadding = PaddingValues(start = startPadding, top = 0.dp, end = 32.dp + chipSpacing, bottom = 0.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Only the first chip gets animated = true, which ConcernFilterChip uses to pick the
            // overview screen reader text instead of the per-concern one.
            itemsIndexed(results) { index, item ->
                ConcernFilterChip(
                    label = item.label,
                    tintColor = item.tintColor,
                    isSelected = index == selectedIndex,
                    onClick = { onSelect(index) },
                    animated = index == 0
                )
            }
        }
        // Shares listState and selectedIndex with the row, and its onNavigate goes through
        // onSelect, so navigating changes selection exactly as a chip tap does.
        NavigationComponents.showElementNavigation(
            currentElementIndex = selectedIndex,
            screenCount = results.size,
            onNavigate = { onSelect(it) },
            modifier = Modifier.padding(top = 4.dp),
            screenReaderEnabled = screenReaderEnabled.value,
            lazyListState = listState,
            contentDescription = stringResource(R.string.a11y_skin_analysis_result_details_next_element_screenreader)
        )
    }
}

val composableLambda = composableLambdaInstance(1578483974, false, DialogComposables(9, 0.toByte()))

@Composable
fun ResultContent(
    modifier: Modifier,
    bitmap: Bitmap,
    blurOriginal: Boolean,
    onBlurredImage: () -> Unit,
    onOriginalImage: () -> Unit,
    concerns: List<ConcernFilterItem>,
    selectedIndex: Int,
    onSelect: (Int) -> Unit,
    selectedTab: SkinConcernResult?,
    filteredItems: List<SkinConcernResult>,
    skinTypeResult: SkinType,
    onSkinTypeLinkClick: () -> Unit,
    focusRequester: FocusRequester
) {
    // The caller's modifier, carrying the Scaffold's inner padding, comes before verticalScroll,
    // so the padding stays fixed while the content scrolls; the only state held here is the scroll
    // position.
    Column(
        modifier.fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(Color.White, RectangleShape)
    ) {
        ResultImageSection(
            bitmap = bitmap,
            blurOriginal = blurOriginal,
            onBlurredImage = onBlurredImage,
            onOriginalImage = onOriginalImage,
            selectedTab = selectedTab,
            focusRequester = focusRequester
        )
        ResultsPager(
            results = concerns,
            selectedIndex = selectedIndex,
            onSelect = onSelect
        )
        Column(Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 24.dp)) {
            // A null selectedTab means the first chip is selected or the chosen concern has no
            // entry in the result; both show the skin type overview with every concern's bar.
            if (selectedTab == null) {
                SkinTypeSection(
                    result = skinTypeResult,
                    concerns = filteredItems,
                    onClick = onSkinTypeLinkClick
                )
            } else {
                // A single concern is selected: show its bar, tags and overall result text.
                FeaturesSection(concern = selectedTab)
            }
        }
    }
}

@Composable
fun ResultImageSection(
    bitmap: Bitmap,
    blurOriginal: Boolean,
    onBlurredImage: () -> Unit,
    onOriginalImage: () -> Unit,
    selectedTab: SkinConcernResult?,
    focusRequester: FocusRequester
) {
    // The image takes 45% of the screen height in dp, e.g. an 800dp tall screen gives a 360dp
    // image; the darkening layer reuses this height.
    val imageHeight = (LocalConfiguration.current.screenHeightDp * 0.45).dp
    // Modifier.blur only has an effect from API 31 on
    val imageModifier = if (!blurOriginal || Build.VERSION.SDK_INT < 31) {
        Modifier
    } else {
        Modifier.blur(18.dp)
    }
    Box {
        Image(
            bitmap = bitmap.asImageBitmap(),
            contentDescription = stringResource(R.string.a11y_skin_analysis_result_image_screenreader),
            modifier = Modifier.fillMaxWidth()
                .height(imageHeight)
                .testTag("skin-analysis-scan-results-image-main")
                .then(imageModifier),
            contentScale = ContentScale.Crop
        )
        // Shown whenever blurOriginal is true, so on API levels where the blur is skipped, the
        // darkened layer is the only visible change.
        AnimatedVisibilityBox(visible = blurOriginal, alpha = imageHeight)
        // The callbacks are passed crosswise: ActionButtons' onBlurredImage receives this
        // section's onOriginalImage and the other way round. Traced to SylaRexScreen, the refresh
        // button calls onRedoAnalysisClicked and the face button toggles blurOriginal.
        ActionButtons(
            modifier = Modifier.align(Alignment.TopEnd),
            showActions = blurOriginal,
            onBlurredImage = onOriginalImage,
            onOriginalImage = onBlurredImage,
            focusRequester = focusRequester
        )
        // A badge over the image appears only when the selected concern is HYDRATION; other
        // concerns and the overview show none.
        if (selectedTab != null) {
            val kind = selectedTab.skinConcern
            if (kind == SkinConcern.HYDRATION) {
                Box(Modifier.padding(top = 24.dp)) {
                    AppUtils.ConcernBadge(Modifier.align(Alignment.CenterStart).padding(start = 16.dp), kind)
                }
            }
        }
    }
}

/**
 * Two round icon buttons in the image's top end corner, both with a null contentDescription on
 * their icons. The first button carries the caller's FocusRequester, which SylaRexScreen uses to
 * move focus there once the result is shown.
 */
@Composable
fun ActionButtons(
    modifier: Modifier,
    showActions: Boolean,
    onBlurredImage: () -> Unit,
    onOriginalImage: () -> Unit,
    focusRequester: FocusRequester
) {
    val borderWidth = 2.dp
    val buttonSize = 48.dp
    Column(modifier = modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        IconButton(
            onClick = onBlurredImage,
            modifier = Modifier.size(buttonSize)
                .testTag("skin-analysis-scan-results-button-retry")
                .visibleFocusBorder(width = borderWidth, padding = borderWidth, color = AppColors.contentPrimary, shape = CircleShape)
                .focusRequester(focusRequester)
        ) {
            // Icons are half the 48.dp button size, so 24.dp.
            Icon(Icons.Filled.Refresh, contentDescription = null, modifier = Modifier.size(buttonSize / 2))
        }
        IconButton(
            onClick = onOriginalImage,
            modifier = Modifier.size(buttonSize)
                .visibleFocusBorder(width = borderWidth, padding = borderWidth, color = AppColors.contentPrimary, shape = CircleShape)
        ) {
            // The icon is outlined while showActions (the blur flag) is true and filled otherwise,
            // so it mirrors the current blur state.
            Icon(
                if (showActions) Icons.Outlined.Face else Icons.Filled.Face,
                contentDescription = null,
                modifier = Modifier.size(buttonSize / 2)
            )
        }
    }
}

/**
 * Bottom bar with a divider above a full-width button; navigationBarsPadding keeps the button
 * above the system navigation bar.
 */
@Composable
fun ContinueButton(enabled: Boolean, onContinueClick: () -> Unit) {
    Column(Modifier.background(Color.White, RectangleShape)) {
        HorizontalDivider(thickness = 1.dp, color = AppColors.divider)
        Column(Modifier.padding(16.dp).navigationBarsPadding()) {
            FilledButton(
                modifier = Modifier.fillMaxWidth()
                    .testTag("skin-analysis-scan-results-button-optimize")
                    .visibleFocusBorder(width = 2.dp, padding = 4.dp),
                text = stringResource(R.string.skin_analysis_continue_button),
                onClick = onContinueClick
            )
        }
    }
}

/**
 * Pill-shaped filter chip: black with white text when selected, chipBackground with black text
 * otherwise, with an optional colored dot before the uppercased label.
 */
@Composable
@JvmName("ConcernFilterChip")
fun ConcernFilterChip(
    label: String,
    tintColor: Color?,
    isSelected: Boolean,
    onClick: () -> Unit,
    animated: Boolean
) {
    val backgroundColor = if (isSelected) Color.Black else AppColors.chipBackground
    val textColor = if (isSelected) Color.White else Color.Black
    // This text becomes the click label for accessibility services: the first chip gets a fixed
    // overview text, and the others get a text formatted with their label.
    val contentDescription = if (animated) {
        stringResource(R.string.a11y_skin_analysis_chip_all_overview_screenreader)
    } else {
        stringResource(R.string.a11y_skin_analysis_chip_detail_screenreader, label)
    }

    val borderColor = Color.Black
    val shape = RoundedCornerShape(50)
    // Tracks focus so drawBehind can paint the ring; because it is state, a focus change redraws
    // the chip.
    val isFocused = remember { mutableStateOf(false) }
    val density = LocalDensity.current
    val borderWidth = with(density) { 2.dp.toPx() }
    val borderGap = with(density) { 3.dp.toPx() }

    Box(
        modifier = Modifier
            .onFocusChanged { isFocused.value = it.isFocused }
            .drawBehind {
                // Focus ring drawn around the chip, outside its bounds
                if (isFocused.value) {
                    // The inset puts the stroke's centre half a stroke width beyond the gap, so
                    // its inner edge sits 3.dp from the chip. At density 2, borderWidth is 4px,
                    // borderGap is 6px and inset is 8px; the outline is then 16px wider and taller
                    // than the chip and shifted by -8px on both axes.
                    val inset = borderGap + borderWidth / 2
                    val outline = shape.createOutline(
                        Size(size.width + inset * 2, size.height + inset * 2),
                        layoutDirection,
                        this
                    )
                    translate(-inset, -inset) {
                        drawOutline(outline, borderColor, style = Stroke(width = borderWidth))
                    }
                }
            }
            .clip(RoundedCornerShape(50))
            .background(backgroundColor, RectangleShape)
            .clickable(onClickLabel = contentDescription, onClick = onClick)
            .padding(12.dp)
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (tintColor != null) {
                Box(Modifier.size(8.dp).background(tintColor, CircleShape))
            }
            // Locale.ROOT keeps uppercasing independent of the device locale; the 1.dp downward
            // offset and includeFontPadding = false adjust the label's vertical placement.
            Text(
                text = label.uppercase(Locale.ROOT),
                modifier = Modifier.offset { IntOffset(x = 0, y = 1.dp.roundToPx()) },
                color = textColor,
                style = TypographyStyles.TextStyle11.copy(
                    fontWeight = FontWeight.Bold,
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                )
            )
        }
    }
}

/**
 * Tags wrap onto new lines, with 8.dp between items and between rows.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun TagRow(tags: List<String>) {
    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        tags.forEach { tag ->
            Text(text = tag, style = TypographyStyles.TextStyle09)
        }
    }
}

/**
 * Emits its children straight into the caller's layout, here the padded Column in ResultContent,
 * with no container of its own.
 */
@Composable
fun FeaturesSection(concern: SkinConcernResult) {
    ConcernItem(concern = concern)
    Spacer(Modifier.height(24.dp))
    Text(
        text = stringResource(R.string.skin_concern_features_title),
        modifier = Modifier.padding(bottom = 12.dp),
        fontWeight = FontWeight.Bold,
        style = TypographyStyles.TextStyle08
    )
    TagRow(concern.tags)
    Spacer(Modifier.height(16.dp))
    // overallResultLabel is a string resource id, resolved here during composition.
    Text(
        text = stringResource(concern.overallResultLabel),
        modifier = Modifier.padding(bottom = 24.dp),
        color = AppColors.contentPrimary,
        style = TypographyStyles.TextStyle09
    )
}

/**
 * The name and description are drawn as two differently styled Texts but exposed to screen readers
 * as one "name: description" node. clearAndSetSemantics drops the children's own semantics, so the
 * text is not read twice.
 */
@Composable
fun ConcernItem(concern: SkinConcernResult) {
    Column {
        val label = stringResource(concern.concernNameLabel) +
                ": " +
                stringResource(concern.concernDescriptionLabel)
        Row(Modifier.clearAndSetSemantics { contentDescription = label }) {
            Text(
                text = stringResource(concern.concernNameLabel) + ": ",
                fontWeight = FontWeight.Bold,
                style = TypographyStyles.TextStyle09
            )
            Text(
                text = stringResource(concern.concernDescriptionLabel),
                color = AppColors.textSecondary,
                style = TypographyStyles.TextStyle09
            )
        }
        Spacer(Modifier.height(8.dp))
        // barChartValue drives the bar's fill. The bar is hidden from accessibility, which leaves
        // the merged label above as the only node read, and an empty drawStopIndicator with zero
        // gap draws a plain continuous bar.
        LinearProgressIndicator(
            progress = { concern.barChartValue },
            modifier = Modifier.semantics { hideFromAccessibility() }
                .fillMaxWidth()
                .padding(vertical = 6.dp)
                .height(4.dp),
            color = AppColors.contentPrimary,
            trackColor = AppColors.progressTrack,
            strokeCap = StrokeCap.Square,
            gapSize = 0.dp,
            drawStopIndicator = {}
        )
    }
}

/**
 * Overview for the first chip: maps the SkinType through AppUtils.mapSkinTypeEnum to a set of
 * string resources. It shows the type's name, then one ConcernItem per concern in list order with
 * 32.dp after each, then the type's title and description.
 */
@Composable
fun SkinTypeSection(result: SkinType, concerns: List<SkinConcernResult>, onClick: () -> Unit) {
    val license = AppUtils.mapSkinTypeEnum(result)
    Text(
        text = stringResource(license.nameRes).uppercase(Locale.ROOT),
        modifier = Modifier.testTag("skin-analysis-scan-results-text-skin-type"),
        style = TypographyStyles.TextStyle02
    )
    Text(
        text = stringResource(R.string.skin_type_details_title),
        modifier = Modifier.padding(top = 6.dp).testTag("skin-analysis-scan-results-text-skin-type-label"),
        color = AppColors.textSecondary,
        style = TypographyStyles.TextStyle12
    )
    Spacer(Modifier.height(24.dp))
    concerns.forEach { item ->
        ConcernItem(concern = item)
        Spacer(Modifier.height(32.dp))
    }
    Text(
        text = stringResource(license.titleRes),
        modifier = Modifier.padding(bottom = 8.dp),
        fontWeight = FontWeight.Bold,
        style = TypographyStyles.TextStyle08
    )
    Text(
        text = stringResource(license.descriptionRes),
        modifier = Modifier.padding(bottom = 16.dp),
        color = AppColors.textSecondary,
        style = TypographyStyles.TextStyle09
    )
    // The link appears only when the details URL resource resolves to a non-blank string; only
    // onClick is used here, never the URL itself.
    if (!stringResource(license.detailsUrlRes).isBlank()) SkinTypeLink(onClick = onClick)
}

/**
 * Underlined text acting as a link; only the Text is clickable, not the padded Row around it.
 */
@Composable
fun SkinTypeLink(onClick: () -> Unit) {
    Row(
        modifier = Modifier.padding(top = 16.dp, bottom = 24.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.more_about_skin_type_link_label),
            modifier = Modifier.clickable(onClick = onClick),
            textDecoration = TextDecoration.Underline
        )
    }
}

/**
 * Builds a transparent bar config and hands it, with the result title, to
 * NavigationComponents.showSelectionMenu; copy keeps the rest of the config and only sets
 * onNavigateUpClick to onBack.
 */
@Composable
fun SylaRexTopBar(onBack: () -> Unit) {
    val rowMatch = TransparentAppBarConfig(
        background = AppColors.topBarBackground,
        contentColor = AppColors.contentPrimary,
        useDefaultFocusRequester = !androidx.camera.core.d_2.C()
    )
    NavigationComponents.showSelectionMenu(
        options = stringResource(R.string.skin_analysis_result_title),
        stateHolder = rowMatch.copy(onNavigateUpClick = onBack)
    )
}

/**
 * The four callbacks are wired to the back and fallback close action, the refresh button, the
 * continue button and the skin type link.
 */
@Composable
fun SylaRexScreen(
    viewModel: SylaRexViewModel,
    closeSylaRex: () -> Unit,
    onRedoAnalysisClicked: () -> Unit,
    continueOnWebOptimizeRecommendations: () -> Unit,
    openWebSkinTypeDetailPage: () -> Unit
) {
    // Collecting through asStateFlow recomposes the screen whenever the view model's
    // analysisResult changes.
    val analysisState = viewModel.analysisResult.asStateFlow().collectAsState()
    val selectedIndex = remember { mutableIntStateOf(0) }
    val focusRequester = remember { FocusRequester() }
    // This runs once the result with its main image and concern list is available and moves
    // focus to the refresh button in ActionButtons.
    val hasContent = analysisState.value?.main != null && analysisState.value?.concerns != null
    // Declared before the fallback return, so it stays in the composition in both branches. Keyed
    // on hasContent, it fires each time content becomes available, and effects run after the
    // composition that attached focusRequester to the refresh button.
    LaunchedEffect(hasContent) {
        if (hasContent) focusRequester.requestFocus()
    }

    val analysisResult = analysisState.value
    val mainImage = analysisState.value?.main
    val concerns = analysisState.value?.concerns
    // If any of the three is missing, the fallback is shown, and its only action is closeSylaRex.
    if (analysisResult == null || mainImage == null || concerns == null) {
        SkinAnalysisFallbackScreen(closeSylaRex)
        return
    }

    // These are remembered after the early return, so they exist only while the result is shown;
    // after the fallback has been shown, they start again at false.
    val hasToggledBlur = remember { mutableStateOf(false) }
    val blurOriginal = remember { mutableStateOf(false) }
    // Fixed chip list rebuilt on each composition: index 0 is the overview chip with no color or
    // kind, and indices 1 to 3 map to OILINESS, WRINKLES and HYDRATION. selectedIndex indexes into
    // this list, so it has to stay within 0..3.
    val selectedConcerns = listOf(
        ConcernFilterItem(stringResource(R.string.skin_concern_filter_all), null, null),
        ConcernFilterItem(stringResource(R.string.skin_concern_oiliness), AppColors.oiliness, SkinConcern.OILINESS),
        ConcernFilterItem(stringResource(R.string.skin_concern_wrinkles), AppColors.wrinkles, SkinConcern.WRINKLES),
        ConcernFilterItem(stringResource(R.string.skin_concern_dryness), AppColors.dryness, SkinConcern.HYDRATION)
    )
    // The chip's kind is matched against the result's concerns. For example, index 3 looks up
    // HYDRATION; if the result has no HYDRATION entry, selectedTab becomes null and the overview
    // shows under the selected chip.
    val selectedKind = selectedConcerns[selectedIndex.intValue].kind
    val selectedTab = if (selectedKind != null) {
        concerns.firstOrNull { it.skinConcern == selectedKind }
    } else {
        null
    }
    // A selected concern's own bitmap replaces the main image; otherwise the main image is shown.
    val image = selectedTab?.bitmap ?: mainImage

    // testTagsAsResourceId exposes the testTag values set further down as resource ids to UI test
    // tools.
    Scaffold(
        modifier = Modifier.semantics { testTagsAsResourceId = true },
        topBar = { SylaRexTopBar(onBack = closeSylaRex) },
        bottomBar = {
            ContinueButton(
                enabled = viewModel.analysisResult.value != null,
                onContinueClick = continueOnWebOptimizeRecommendations
            )
        }
    ) { innerPadding ->
        ResultContent(
            modifier = Modifier.padding(innerPadding),
            bitmap = image,
            blurOriginal = blurOriginal.value,
            onBlurredImage = {
                blurOriginal.value = !blurOriginal.value
                hasToggledBlur.value = true
            },
            onOriginalImage = onRedoAnalysisClicked,
            concerns = selectedConcerns,
            selectedIndex = selectedIndex.intValue,
            onSelect = { selectedIndex.intValue = it },
            selectedTab = selectedTab,
            filteredItems = concerns,
            skinTypeResult = analysisResult.skinTypeResult,
            onSkinTypeLinkClick = openWebSkinTypeDetailPage,
            focusRequester = focusRequester
        )
    }
}
