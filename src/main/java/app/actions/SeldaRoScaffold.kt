/*
 * Box content for the mirror comparison screen: it draws a comparison slider, a row of arrow
 * buttons, the SeldaRo overlay and an error banner, all driven by the presenter view model.
 * Slider, arrow and retry callbacks are bound to that view model and kept in composer slots,
 * rebuilt only when a different view model instance arrives. The enabled flag and position are
 * read from the two State fields on every run, so their changes reach the controls. Slots are
 * matched by position, so the remember blocks must keep their order.
 */
package app.actions

import androidx.compose.foundation.layout.u1_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import app.seldaro.lambda.ViewModelAction
import app.callbacks.CallbackComposables
import app.common.ArrowButtonsRow
import app.makeup2.MakeupViewModel
import androidx.navigation.NavHostController
import app.ui.ModifierCompanion
import app.util2.AppUtils
import makeup.MakeupViewComposable

class SeldaRoScaffold(
    val presenter: MakeupViewModel,
    val navigator: NavHostController,
    val variantId: String,
    val variant: MirrorVariant?,
    val onBackClick: () -> Unit,
    val onSliderChange: (Any?) -> Unit,
    val onCloseClick: () -> Unit,
    val onRetryClick: () -> Unit,
    sliderEnabled: MutableState<Any?>,
    sliderPosition: MutableState<Any?>,
) : (androidx.compose.foundation.layout.BoxScope, androidx.compose.runtime.Composer, Int) -> Unit {

    /**
     * The constructor takes MutableState, but only read-only State views are kept, so nothing here
     * writes the slider values.
     */
    val sliderEnabled: State<Any?> = sliderEnabled
    val sliderPosition: State<Any?> = sliderPosition

    override fun invoke(
        scope: androidx.compose.foundation.layout.BoxScope,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
    ) {
        // When the caller has not described scope (bits 1 and 2 clear), they are filled in: 4 if
        // the composer sees a changed scope, 2 if not; for example, changed = 0 becomes 2 for an
        // unchanged scope.
        val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
        // The body runs unless the dirty bits report nothing to redraw and the composer allows
        // skipping, in which case the previous output is kept.
        if ((dirty and 0x13) != 18 || !composer.skipping) {
            val modifier = u1_2.c(ModifierCompanion.INSTANCE, 1.0f)
            val viewModel = presenter
            val empty = Composer.Empty

            val invalidPressed = composer.changedInstance(viewModel)
            var onSliderPressed = composer.rememberedValue()
            if (invalidPressed || onSliderPressed === empty) {
                onSliderPressed = ViewModelAction(viewModel, 3)
                composer.updateRememberedValue(onSliderPressed)
            }
            val onPressed = onSliderPressed as () -> Unit

            val invalidReleased = composer.changedInstance(viewModel)
            var onSliderReleased = composer.rememberedValue()
            if (invalidReleased || onSliderReleased === empty) {
                onSliderReleased = ViewModelAction(viewModel, 4)
                composer.updateRememberedValue(onSliderReleased)
            }
            val onReleased = onSliderReleased as () -> Unit

            // Both values must be non-null: enabled must be a Boolean and position any Number, so
            // an Int 1 becomes 1.0f and a Double 0.5 becomes 0.5f.
            val enabled = sliderEnabled.value as Boolean
            val position = (sliderPosition.value as Number).toFloat()
            val invalidSlide = composer.changedInstance(viewModel)
            var onSlide = composer.rememberedValue()
            if (invalidSlide || onSlide === empty) {
                onSlide = viewModel::updateSliderPosition
                composer.updateRememberedValue(onSlide)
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

            val arrowsEnabled = sliderEnabled.value as Boolean
            val arrowsPosition = (sliderPosition.value as Number).toFloat()
            val invalidLeft = composer.changedInstance(viewModel)
            var onLeft = composer.rememberedValue()
            if (invalidLeft || onLeft === empty) {
                onLeft = viewModel::onLeftArrowClick
                composer.updateRememberedValue(onLeft)
            }
            val onLeftArrow = onLeft as () -> Unit
            val invalidRight = composer.changedInstance(viewModel)
            var onRight = composer.rememberedValue()
            if (invalidRight || onRight === empty) {
                onRight = viewModel::onRightArrowClick
                composer.updateRememberedValue(onRight)
            }
            ArrowButtonsRow(null, arrowsEnabled, arrowsPosition, onLeftArrow, onRight as () -> Unit, composer, 0)

            val close = onCloseClick
            // The close handler depends on both onCloseClick and the view model, so a change to
            // either rebuilds it.
            val invalidClose = composer.changed(close) or composer.changedInstance(viewModel)
            var onClose = composer.rememberedValue()
            if (invalidClose || onClose === empty) {
                onClose = MultiActionHandler(close, 1, viewModel)
                composer.updateRememberedValue(onClose)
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
            val invalidRetry = composer.changedInstance(viewModel)
            var onRetry = composer.rememberedValue()
            if (invalidRetry || onRetry === empty) {
                onRetry = viewModel::retry
                composer.updateRememberedValue(onRetry)
            }
            // Only the scope bits of dirty are forwarded, since scope is the one argument this
            // lambda received from its caller.
            AppUtils.ErrorBanner(scope, errors, onRetry as () -> Unit, null, composer, dirty and 0xe)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
