/*
 * Builds the face-scan screen in Jetpack Compose. SylaRexRoute collects the view model's analysis
 * and countdown flows, picks one of two face-overlay Lottie compositions, and passes everything by
 * position to SylaRexContent. SylaRexContent draws a black Scaffold holding the overlay animation,
 * the instruction panel with its voice toggle, and an optional countdown. The caller's
 * animationProgress drives the overlay, and when it returns the route pops the back stack.
 * ContentCard, LightingFeedback, DistanceFeedback and AnalysisStatusText turn lighting and
 * distance states into coloured status strips, and CameraPermissionRequest asks for the camera
 * permission whenever the lifecycle resumes.
 */
package app.scan.criteria

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.VolumeOff
import androidx.compose.material.icons.filled.VolumeUp
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavController
import app.accessibility.rememberAccessibilityEnabled
import app.animation3.FrontalPositionScan
import app.animation3.InfoDialogState
import app.animation3.LeftRotationPositionScan
import app.animation3.RightRotationPositionScan
import app.animation3.UserInstruction
import app.skin.screen.ScreenState
import app.skin2.DistanceState
import app.skin2.FaceAnalysisCondition
import app.skin2.LightState
import app.tordelio.SylaRexViewModel
import app.theme2.ColorPalette
import app.theme2.TypographyStyles
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimatable
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import skin.analysis.SylaRexProgressState
import sylarex.NetworkErrorPage
import sylarex.NoDataPage
import sylarex.ServerErrorPage
import sylarex.SkinErrorPage
import sylarex.UnknownErrorPage
import com.talsarex.main.R

/**
 * Renders the scan screen only from its arguments, keeping no state beyond a remembered
 * FocusRequester, so every change reaches it as a new argument and a recomposition.
 */
@Composable
fun SylaRexContent(
    modifier: Modifier = Modifier,
    sylaRexState: SylaRexProgressState,
    isCameraActive: Boolean,
    lottieAnimatable: LottieAnimatable,
    lottieComposition: LottieComposition?,
    animationProgress: suspend (LottieAnimatable) -> Unit,
    onAnimationEnd: () -> Unit,
    sendSylaRexResultToWeb: () -> Unit,
    closeSylaRex: () -> Unit,
    onBack: () -> Unit,
    showCloseButton: Boolean,
    onSuccessForwardingToResults: () -> Unit,
    onScanRetry: () -> Unit,
    voiceEnabled: Boolean,
    onVoiceToggleClick: (Boolean) -> Unit,
    isLoading: Boolean,
    showInfoDialog: Boolean,
    infoDialogDismiss: () -> Unit,
    countdown: Int?,
) {
    // This handler is registered after the route's handler, so while this composable is in the
    // tree a back press goes to onBack instead of the route's closeSylaRex.
    BackHandler(
        onBack = onBack,
    )

    // The page object passed here depends on the runtime type of the current animation state, and
    // any type other than the three scan positions falls through to UnknownErrorPage. The call
    // repeats on every recomposition of this function.
    SkinErrorPage.SkinErrorPage(
        sylaRexState.animationState,
        when (sylaRexState.animationState) {
            is FrontalPositionScan -> NetworkErrorPage.INSTANCE
            is LeftRotationPositionScan -> ServerErrorPage.INSTANCE
            is RightRotationPositionScan -> NoDataPage.INSTANCE
            else -> UnknownErrorPage.INSTANCE
        },
        currentComposer,
        0,
        0,
    )

    // 1. Create a FocusRequester once per Composable instance
    val focusRequester = remember { FocusRequester() }

    // 2. Move focus into the panel when the screen first composes
    LaunchedEffect(Unit) {
        // The key Unit never changes, so this runs once. By the time it runs, the requester is
        // already attached to the voice toggle, because VoiceInstructionPanel composes in the same
        // pass.
        focusRequester.requestFocus()
    }

    Scaffold(
        topBar = {
            if (showCloseButton) {
                // The top bar holds only this button and stays empty when showCloseButton is
                // false.
                IconButton(onClick = closeSylaRex) {
                    Icon(
                        imageVector = Icons.Filled.Close,
                        contentDescription = null,
                    )
                }
            }
        },
        backgroundColor = Color.Black,

    ) { scaffoldPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(scaffoldPadding),
        ) {
            // Keyed on the composition, so it restarts when the composition loads from null or
            // when the route swaps overlays. onAnimationEnd fires only after animationProgress
            // returns normally, so a run cancelled by a key change never reaches it. The effect
            // runs even while the camera is inactive and nothing is drawn.
            LaunchedEffect(lottieComposition) {
                animationProgress(lottieAnimatable)
                onAnimationEnd()
            }
            if (isCameraActive) {
                // Progress is read inside a lambda, so animation frames update without recomposing
                // this function.
                LottieAnimation(
                    composition = lottieComposition,
                    progress = { lottieAnimatable.progress },
                    modifier = Modifier.fillMaxSize(),
                )
            }
            // Placed after the animation in the Box, so it draws on top, pinned to the top edge by
            // its own align.
            VoiceInstructionPanel(
                userInstruction = sylaRexState.userInstruction,
                enabled = voiceEnabled,
                onVoiceToggleClick = onVoiceToggleClick,
                focusRequester = focusRequester,
            )
            // Null hides the timer, and any number, including zero, is shown centred over the
            // overlay.
            if (countdown != null) {
                CountdownTimer(countdown)
            }
        }
    }
}

/**
 * Connects the view model and navigation to SylaRexContent. Flows are collected here, so
 * SylaRexContent only ever sees plain values.
 */
@Composable
fun SylaRexRoute(
    navController: NavController,
    state: ScreenState,
    viewModel: SylaRexViewModel,
    animationProgress: suspend (LottieAnimatable) -> Unit,
    sendSylaRexResultToWeb: () -> Unit,
    closeSylaRex: () -> Unit,
    onSuccessForwardingToResults: () -> Unit,
    isCameraActive: Boolean = false,
) {
    val analysisUi by viewModel.analysisUiFlow.collectAsState()
    val countdown = viewModel.countdownState.collectAsState()
    val transitionFinished = remember { mutableStateOf(false) }
    val sendFramesEnabled = remember { mutableStateOf(false) }
    LaunchedEffect(
        true,
    ) {
        // The key true never changes, so both flags copy state.showFaceOverlay once after the
        // first composition. They read false for that first frame and do not follow later changes
        // to state.
        transitionFinished.value = state.showFaceOverlay
        sendFramesEnabled.value = state.showFaceOverlay
    }
    val lottieAnimatable = rememberLottieAnimatable()
    val faceOverlay =
        rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.face_overlay))
    // Both compositions load up front, so switching between them does not wait on a fresh parse.
    // Each value stays null until its raw resource is loaded.
    val faceOverlayWithHidden =
        rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.face_overlay_with_hidden_direction_indication_layer))
    // This handler is registered before the one inside SylaRexContent. The later one takes
    // priority while both are enabled.
    BackHandler(
        onBack = { closeSylaRex() },
    )
    val context = LocalContext.current
    val accessibilityOn = rememberAccessibilityEnabled(context)
    // Runs on first composition and again on every change, so the view model always holds the
    // current accessibility setting.
    LaunchedEffect(accessibilityOn.value) {
        viewModel.onAccessibilityChanged(accessibilityOn.value)
    }
    // For example, showDirectionIndication true selects face_overlay and false selects the other
    // resource. Changing it swaps the key of the overlay LaunchedEffect in SylaRexContent, which
    // restarts animationProgress.
    val faceOverlayComposition = if (analysisUi.animationState.showDirectionIndication) {
        faceOverlay.value
    } else {
        faceOverlayWithHidden.value
    }

    // Arguments are passed by position, so reordering or inserting a parameter in
    // SylaRexContent silently rebinds every value after it. For example, transitionFinished
    // lands in showCloseButton, sendFramesEnabled in voiceEnabled, and isAudioPlaybackActive in
    // isLoading.
    SylaRexContent(
        Modifier,
        analysisUi,
        state.showFaceOverlay,
        lottieAnimatable,
        faceOverlayComposition,
        animationProgress,
        { navController.popBackStack() },
        sendSylaRexResultToWeb,
        closeSylaRex,
        { closeSylaRex() },
        transitionFinished.value,
        { onSuccessForwardingToResults() },
        { navController.popBackStack() },
        sendFramesEnabled.value,
        { viewModel.onVoiceToggleClick(it) },
        analysisUi.isAudioPlaybackActive,
        isCameraActive && analysisUi.infoDialog == InfoDialogState.Visible,
        { viewModel.dismissInfoDialog(analysisUi.infoDialog) },
        countdown.value,
    )
}

/**
 * Stacks lighting feedback above distance feedback, inset 16dp at the sides and bottom. The
 * caller's modifier is applied first, so any size or padding it carries sits outside these insets.
 */
@Composable
fun ContentCard(modifier: Modifier, condition: FaceAnalysisCondition) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = 16.dp,
                end = 16.dp,
                bottom = 16.dp,
            ),
        contentAlignment = Alignment.Center,
    ) {
        Column {
            LightingFeedback(condition.lightningCondition, Modifier)
            DistanceFeedback(condition.positionCondition, Modifier)
        }
    }
}


/**
 * Declared on BoxScope so it can align itself to the top centre of the caller's Box. The default
 * title is resolved from resources at composition time.
 */
@Composable
fun BoxScope.VoiceInstructionPanel(
    modifier: Modifier = Modifier,
    title: String =
        stringResource(
            R.string.skin_analysis_instruction_title,
        ),
    userInstruction: UserInstruction,
    enabled: Boolean,
    onVoiceToggleClick: (Boolean) -> Unit,
    focusRequester: FocusRequester,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(Color(ColorPalette.Color13.toULong()), RectangleShape)
            .align(Alignment.TopCenter),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // There is no end padding here, so the 48dp toggle reaches the right edge. The text column
        // reserves 16dp before the toggle and takes all remaining width through weight.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 4.dp, end = 0.dp, bottom = 4.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(
                modifier = Modifier.weight(1f).padding(end = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Both texts carry heading semantics, so accessibility navigation can jump to
                // them. The title is cut to one line with an ellipsis, while the instruction below
                // may wrap.
                Text(
                    text = title.uppercase(),
                    modifier = Modifier.semantics {
                        heading()
                    },
                    style = TypographyStyles.TextStyle04,
                    color = Color(ColorPalette.Color12.toULong()),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                Spacer(modifier = Modifier.height(4.dp))
                // userInstruction.textRes is a string resource id, looked up again whenever the
                // instruction changes.
                Text(
                    modifier = Modifier
                        .semantics {
                            heading()
                        }
                        .testTag("skin-analysis-scanner-view-text-instruction"),
                    text = stringResource(id = userInstruction.textRes),
                    style = TypographyStyles.TextStyle08,
                    color = Color(ColorPalette.Color12.toULong()),
                )
            }

            // Voice toggle button
            IconButton(
                onClick = { onVoiceToggleClick(!enabled) },
                modifier = Modifier.size(48.dp).padding(12.dp).focusRequester(focusRequester),
                enabled = true,
            ) {
                // The click sends the opposite of enabled and flips nothing locally, so the icon
                // changes only when the caller passes a new enabled value. A 48dp size with 12dp
                // padding leaves 24dp for the icon. This button carries the focusRequester that
                // SylaRexContent focuses on start.
                Icon(
                    imageVector = if (enabled) Icons.Filled.VolumeUp else Icons.Filled.VolumeOff,
                    contentDescription = null,
                )
            }
        }
    }
}

@Composable
fun LightingFeedback(lightningCondition: LightState, modifier: Modifier) {
    // The when is used as an expression, so it must cover every LightState constant. Adding a
    // constant stops compilation until that constant is mapped here.
    val criterion = when (lightningCondition) {
        LightState.UNKNOWN -> LightingCriterion(R.string.criteria_unknown)
        LightState.LIGHTING_PERFECT -> LightingCriterion(R.string.criteria_perfect)
        LightState.LIGHTING_OVER_EXPOSED -> LightingCriterion(R.string.criteria_over_exposed)
        LightState.LIGHTING_UNDER_EXPOSED -> LightingCriterion(R.string.criteria_under_exposed)
        LightState.LIGHTING_UNEVEN -> LightingCriterion(R.string.criteria_uneven)
    }
    AnalysisStatusText(
        criterion = criterion,
        modifier = modifier
            .fillMaxWidth(),
        tag = "skin-analysis-scanner-view-box-lighting-text",
    )
}

@Composable
fun DistanceFeedback(
    positionCondition: DistanceState,
    modifier: Modifier,
) {
    // This mapping works the same way as LightingFeedback: every DistanceState constant must map
    // to a DistanceCriterion, and UNKNOWN shares the criteria_unknown text.
    val criterion = when (positionCondition) {
        DistanceState.UNKNOWN -> DistanceCriterion(R.string.criteria_unknown)
        DistanceState.DISTANCE_PERFECT -> DistanceCriterion(R.string.criteria_perfect)
        DistanceState.DISTANCE_TOO_CLOSE -> DistanceCriterion(R.string.criteria_too_close)
        DistanceState.DISTANCE_TOO_FAR_AWAY -> DistanceCriterion(R.string.criteria_too_far_away)
    }
    AnalysisStatusText(
        criterion = criterion,
        modifier =
            modifier
                .fillMaxWidth(),
        tag = "skin-analysis-scanner-view-box-distance-text",
    )
}

/**
 * isOptimal is tested before unknown, so a criterion that reports both gets the optimal colour. A
 * criterion that is neither gets the third colour.
 */
@Composable
fun AnalysisStatusText(criterion: Criterion, modifier: Modifier, tag: String) {
    // Background colour reflects how well the criterion is met
    val color = if (criterion.isOptimal()) {
        Color(ColorPalette.Color14.toULong())
    } else if (criterion.unknown) {
        Color(ColorPalette.Color22.toULong())
    } else {
        Color(ColorPalette.Color20.toULong())
    }
    Surface(
        modifier = modifier,
        shape = RectangleShape,
        color = color,
    ) {
        // criterion.value is used as a string resource id, and the test tag sits on the text
        // rather than on the surface.
        Text(
            text = stringResource(criterion.value),
            modifier = Modifier.testTag(tag),
        )
    }
}

@Composable
fun CountdownTimer(seconds: Int) {
    // The easing is rebuilt on every recomposition, but the remembered transitionSpec keeps the
    // first instance. Its curve values are constant, so the animation is unchanged.
    val easing = CubicBezierEasing(0.25f, 0.46f, 0.45f, 0.94f)
    val transitionSpec: AnimatedContentTransitionScope<Int>.() -> ContentTransform =
        remember {
            { fadeIn(tween(easing = easing)) togetherWith fadeOut(tween(easing = easing)) }
        }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // Each new seconds value fades in while the old one fades out at the same time, using
        // tween's default 300 ms. For example, going from 3 to 2 cross-fades the two digits.
        AnimatedContent(
            targetState = seconds,
            label = "countdown",
            transitionSpec = transitionSpec,
        ) { count ->
            Text(text = count.toString())
        }
    }
}

/**
 * Draws nothing visible and only ties a lifecycle observer to this composition.
 */
@Composable
fun CameraPermissionRequest(onRequestCameraPermission: () -> Unit) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        val lifecycleOwner = LocalLifecycleOwner.current
        DisposableEffect(lifecycleOwner) {
            // Fires on every ON_RESUME, so the permission request repeats each time the screen
            // returns to the foreground. addObserver replays events up to the current state, so an
            // owner that is already resumed triggers one call straight away.
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME) {
                    onRequestCameraPermission()
                }
            }
            lifecycleOwner.lifecycle.addObserver(observer)
            // The observer is removed when the composable leaves or the lifecycle owner changes,
            // which stops an old owner from calling back into this screen.
            onDispose {
                lifecycleOwner.lifecycle.removeObserver(observer)
            }
        }
    }
}
