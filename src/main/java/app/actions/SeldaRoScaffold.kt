package app.actions

import androidx.compose.foundation.layout.u1_2
import androidx.compose.runtime.a1_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.v2_2
import app.seldaro.lambda.ViewModelAction
import app.callbacks.CallbackComposables
import app.common.ArrowButtonsRow
import app.makeup2.MakeupViewModel
import app.navigation.FeedbackViewModel
import app.ui.ModifierCompanion
import app.util2.AppUtils
import makeup.MakeupViewComposable

/**
 * Slider, arrow row, overlay and error banner for the mirror. Each stored lambda is rebuilt only
 * when a value it captures reports a change, or when the value read back is `empty`.
 */
class SeldaRoScaffold(
    val presenter: MakeupViewModel,
    val navigator: FeedbackViewModel,
    val variantId: String,
    val variant: MirrorVariant,
    val onBackClick: () -> Unit,
    val onSliderChange: (Any?) -> Unit,
    val onCloseClick: () -> Unit,
    val onRetryClick: () -> Unit,
    sliderEnabled: a1_2,
    sliderPosition: a1_2,
) : (androidx.compose.foundation.layout.s_2, androidx.compose.runtime.s_2, Int) -> Unit {

    val sliderEnabled: v2_2 = sliderEnabled
    val sliderPosition: v2_2 = sliderPosition

    override fun invoke(
        scope: androidx.compose.foundation.layout.s_2,
        composer: androidx.compose.runtime.s_2,
        changed: Int,
    ) {
        // When the 6 bits of changed are clear, scope is checked and 4 or 2 is merged in. For
        // example, changed=0 with f(scope) true gives dirty=4.
        val dirty = if ((changed and 6) == 0) changed or (if (composer.f(scope)) 4 else 2) else changed
        // The second argument is false only when dirty's 0x13 bits equal 18. For example, dirty=18
        // gives false and dirty=20 gives true.
        if (composer.O(dirty and 1, (dirty and 0x13) != 18)) {
            val modifier = u1_2.c(ModifierCompanion.INSTANCE, 1.0f)
            val viewModel = presenter
            val empty = l_2.a

            // Each slot checks viewModel on its own, so every lambda below repeats the same
            // h(viewModel) test.
            val invalidPressed = composer.h(viewModel)
            var onSliderPressed = composer.L()
            if (invalidPressed || onSliderPressed === empty) {
                onSliderPressed = ViewModelAction(viewModel, 3)
                composer.i0(onSliderPressed)
            }
            val onPressed = onSliderPressed as () -> Unit

            val invalidReleased = composer.h(viewModel)
            var onSliderReleased = composer.L()
            if (invalidReleased || onSliderReleased === empty) {
                onSliderReleased = ViewModelAction(viewModel, 4)
                composer.i0(onSliderReleased)
            }
            val onReleased = onSliderReleased as () -> Unit

            // Both casts throw if the value is null or of another type. An Int position of 1
            // becomes 1.0f.
            val enabled = sliderEnabled.value as Boolean
            val position = (sliderPosition.value as Number).toFloat()
            val invalidSlide = composer.h(viewModel)
            var onSlide = composer.L()
            if (invalidSlide || onSlide === empty) {
                onSlide = viewModel::updateSliderPosition
                composer.i0(onSlide)
            }
            MakeupViewComposable.ComparisonSlider(
                modifier,
                onPressed,
                onReleased,
                enabled,
                position,
                onSlide as (Float) -> Unit,
                composer,
                6,
            )

            // The values are read again here, so the arrows and the slider get the same enabled
            // flag and position.
            val arrowsEnabled = sliderEnabled.value as Boolean
            val arrowsPosition = (sliderPosition.value as Number).toFloat()
            val invalidLeft = composer.h(viewModel)
            var onLeft = composer.L()
            if (invalidLeft || onLeft === empty) {
                onLeft = viewModel::onLeftArrowClick
                composer.i0(onLeft)
            }
            val onLeftArrow = onLeft as () -> Unit
            val invalidRight = composer.h(viewModel)
            var onRight = composer.L()
            if (invalidRight || onRight === empty) {
                onRight = viewModel::onRightArrowClick
                composer.i0(onRight)
            }
            ArrowButtonsRow(null, arrowsEnabled, arrowsPosition, onLeftArrow, onRight as () -> Unit, composer, 0)

            val close = onCloseClick
            // MultiActionHandler captures both onCloseClick and viewModel, so a change in either
            // one rebuilds it.
            val invalidClose = composer.f(close) or composer.h(viewModel)
            var onClose = composer.L()
            if (invalidClose || onClose === empty) {
                onClose = MultiActionHandler(close, 1, viewModel)
                composer.i0(onClose)
            }
            CallbackComposables.SeldaRoOverlay(
                navigator,
                viewModel,
                variantId,
                variant,
                onBackClick,
                onSliderChange,
                onClose as () -> Unit,
                onRetryClick,
                composer,
                0,
            )

            val errors = viewModel.errors
            val invalidRetry = composer.h(viewModel)
            var onRetry = composer.L()
            if (invalidRetry || onRetry === empty) {
                onRetry = viewModel::retry
                composer.i0(onRetry)
            }
            // dirty and 0xe forwards only the scope bits. For example, dirty=6 passes 6.
            AppUtils.ErrorBanner(scope, errors, onRetry as () -> Unit, null, composer, dirty and 0xe)
        } else {
            com.talsarex.main.R()
        }
    }
}
