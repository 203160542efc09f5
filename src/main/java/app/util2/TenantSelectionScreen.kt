// Missing project member, written from its caller (UiLambda kind 1): the tenant selection screen,
// whose scaffold is ComposeContent's tenant case.
package app.util2

import androidx.compose.runtime.Composer
import androidx.compose.ui.focus.FocusRequester
import app.seldaro.lambda.ComposeContent
import talsatra.TenantSelectionViewModel

/**
 * Country and language selection: top bar, country list and confirm button. Back, and the top
 * bar's back button, call onDismiss when it is given, else onBack. The composer is passed by hand,
 * as the caller does.
 */
internal fun AppUtils.Companion.TenantSelectionScreen(
    viewModel: TenantSelectionViewModel,
    onTenantSelected: () -> Unit,
    onDismiss: (() -> Any?)?,
    onBack: () -> Unit,
    composer: Composer,
    changed: Int,
) {
    var focusRequester = composer.rememberedValue()
    if (focusRequester === Composer.Empty) {
        focusRequester = FocusRequester()
        composer.updateRememberedValue(focusRequester)
    }
    val back = onDismiss ?: onBack
    ComposeContent(back, back, viewModel.uiState, viewModel, onTenantSelected, focusRequester as FocusRequester, viewModel.countries)
        .invoke(composer, changed)
}
