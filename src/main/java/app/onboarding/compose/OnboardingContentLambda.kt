/*
 * Bundles three Compose bodies behind one Function3, and the case index picks which one runs: a
 * measure block that enforces a minimum height, the onboarding screen with its consent texts, or
 * an error overlay over the analysis loading screen. The provider means something different per
 * case: it yields a Dp in the measure case and serves as the callback in both composable cases.
 * invoke casts its three arguments to the types the chosen case expects, so callers must pass
 * matching kinds.
 */
package app.onboarding.compose

import app.raltavel.SdkErrorType
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.constrainHeight
import com.talsarex.main.R
import loading.AnalysisLoadingScreen
import loading.AnalysisLoadingState
import onboarding.OnboardingDataWithSpecialDataCategoryConsent
import onboarding.OnboardingScreens
import app.error.ErrorDialog
import theme.BackgroundColor

@Suppress("UNCHECKED_CAST")
class OnboardingContentLambda(
    private val caseIndex: Int,
    private val provider: () -> Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Pads the onboarding screen by the given insets and paints the background colour behind it;
     * the provider is handed on as the screen's action callback.
     */
    private val seldaRoContent: @Composable (PaddingValues) -> Unit = { paddingValues ->
        Box(Modifier.padding(paddingValues).background(BackgroundColor, RectangleShape)) {
            val title = stringResource(R.string.beauty_mirror_title)
            val onboardingTitle = stringResource(R.string.onboarding_seldaro_title)
            val steps = listOf(
                stringResource(R.string.onboarding_seldaro_step1),
                stringResource(R.string.onboarding_seldaro_step2),
                stringResource(R.string.onboarding_seldaro_step3),
                stringResource(R.string.onboarding_seldaro_step4),
                stringResource(R.string.onboarding_seldaro_step5),
            )
            val startFeature = stringResource(R.string.onboarding_seldaro_start_feature)
            val consentMissingWarning = stringResource(R.string.onboarding_seldaro_warning_consent_missing_text)
            val privacySettings = stringResource(R.string.onboarding_privacy_settings)
            val consentRequiredTitle = stringResource(R.string.onboarding_consent_required_title)
            val bottomSheetConsentRequired =
                stringResource(R.string.onboarding_seldaro_bottom_sheet_consent_required_text)
            val infoConsentRequired = stringResource(R.string.onboarding_seldaro_info_consent_required_text)
            val consentCategoryAi = stringResource(R.string.onboarding_consent_required_category_ai)
            val goToPrivacySettings = stringResource(R.string.onboarding_consent_go_to_privacy_settings)
            val confirmDisabledHint =
                stringResource(R.string.a11y_onboarding_seldaro_confirm_button_disabled_hint_screenreader)
            // The arguments are positional and all of them are Strings, so swapping two would show
            // the wrong text without any compile error.
            OnboardingScreens.OnboardingScreen(
                OnboardingDataWithSpecialDataCategoryConsent(
                    title,
                    confirmDisabledHint,
                    onboardingTitle,
                    steps,
                    startFeature,
                    consentMissingWarning,
                    infoConsentRequired,
                    goToPrivacySettings,
                    consentRequiredTitle,
                    bottomSheetConsentRequired,
                    consentCategoryAi,
                    privacySettings,
                ),
                provider as () -> Unit,
                null,
            )
        }
    }

    /**
     * Shows the loading screen with the analyzation error type, with an error dialog on top;
     * continue and dismiss both call the provider, and the callback is remembered per provider so
     * recompositions reuse it.
     */
    private val errorOverlayContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        AnalysisLoadingScreen(state = AnalysisLoadingState(SdkErrorType.ANALYZATION))
        val title = stringResource(R.string.error_overlay_title)
        val message = stringResource(R.string.error_overlay_message_retry)
        val buttonText = stringResource(R.string.error_overlay_button_continue)
        val onContinue: () -> Unit = remember(provider) { { provider() } }
        ErrorDialog(title = title, message = message, buttonLabel = buttonText, onButtonClick = onContinue, onDismissRequest = onContinue)
    }

    // Selects which of the merged bodies runs.
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // Case 0 is a measure block: p1 is the measure scope, p2 the child and p3 the
                // incoming constraints.
                val scope = p1 as MeasureScope
                val measurable = p2 as Measurable
                val constraints = p3 as Constraints
                // Here the provider must return a Dp; Dp.Unspecified means no minimum height.
                val minHeight = provider() as Dp
                // The minimum is clamped into the constraints' height range. Example: 48.dp at
                // density 2 gives 96 px; with a max height of 80 px the result is 80, and with a
                // range of 0 to 200 it stays 96.
                val height = constraints.constrainHeight(
                    if (minHeight != Dp.Unspecified) with(scope) { minHeight.roundToPx() } else 0,
                )
                // Only the minimum height is raised; the width bounds and maxHeight pass through
                // unchanged.
                val placeable = measurable.measure(constraints.copy(minHeight = height))
                // The layout takes the child's measured size and has no alignment lines.
                return scope.layout(
                    placeable.width,
                    placeable.height,
                    emptyMap(),
                ) {
                    placeable.place(0, 0)
                }
            }
            // Case 1 renders the onboarding body inside the padding the caller passes.
            1 -> {
                val paddingValues = p1 as PaddingValues
                val composer = p2 as Composer
                val flags = p3 as Int
                // Runs the composable body with the caller's composer and change flags.
                (seldaRoContent as ComposableLambda).invoke(paddingValues, composer, flags)
            }
            else -> {
                // Any other index renders the error overlay inside an AnimatedVisibility scope.
                val visibilityScope = p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                val flags = p3 as Int
                (errorOverlayContent as ComposableLambda).invoke(
                    visibilityScope,
                    composer,
                    flags,
                )
            }
        }
        // Both composable cases yield Unit; only case 0 returns a layout result.
        return Unit
    }
}
