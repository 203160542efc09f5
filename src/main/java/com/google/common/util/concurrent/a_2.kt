// Missing project composables under their obfuscated holder name, written from their callers; only the called members.
package com.google.common.util.concurrent

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import app.layout.ProductsButtonState
import app.perf.FilledButton
import com.talsarex.main.R
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.Modifier
import app.feedback2.FeedbackViewModel
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import common.ComposeUtils
import androidx.navigation.NavHostController
import androidx.compose.ui.unit.dp
import app.skin.screen.NavigationHandlers

object a_2 {
    /**
     * Reports, once a skin-analysis screen is shown, the screen's keep-screen-on value to the
     * activity's callback: the guide and scan screens pass true, the others false.
     */
    @JvmStatic
    fun h(keepScreenOn: (Boolean) -> Unit, enabled: Boolean, composer: Composer, changed: Int) {
        androidx.compose.runtime.internal.composableLambdaInstance(0, false, @Composable {
            LaunchedEffect(enabled) { keepScreenOn(enabled) }
        }).invoke(composer, 0)
    }

    /**
     * The feedback sheet's form (app.compose.screens.ScreenContent kind 1; app.camera.ScreenContent mode 3): a back arrow to the
     * onboarding ([onBack]) and a close button for the sheet ([onClose]), the six fields of [viewModel], and the send button,
     * enabled while the view model finds the form valid; the sent form goes on to the success screen ([onSuccess]), a failed
     * send to the error screen ([onError]).
     */
    @JvmStatic
    fun e(modifier: Modifier?, viewModel: FeedbackViewModel, onBack: () -> Unit, onClose: () -> Unit, onError: () -> Unit, onSuccess: () -> Unit, composer: Composer, changed: Int) {
        androidx.compose.runtime.internal.composableLambdaInstance(-715393372, false, @Composable {
            Column((modifier ?: Modifier).fillMaxWidth().verticalScroll(rememberScrollState()).testTag("feedback_form_screen")) {
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                    IconButton(onClick = onBack, modifier = Modifier.testTag("feedback_form_back")) {
                        Icon(painterResource(R.drawable.ic_arrow_back), contentDescription = null)
                    }
                    IconButton(onClick = onClose, modifier = Modifier.testTag("feedback_form_close")) {
                        Icon(painterResource(R.drawable.ic_close), contentDescription = stringResource(R.string.close))
                    }
                }
                ComposeUtils.FeedbackFields(viewModel)
                val sending = viewModel.sendingFlag.value
                FilledButton(
                    modifier = Modifier.fillMaxWidth().padding(16.dp).testTag("feedback_form_send"),
                    text = stringResource(if (sending) R.string.a11y_feedback_sending_feedback_screenreader else R.string.feedback_send),
                    enabled = viewModel.loadingButtonState.isExpandedState.value && !sending,
                    onClick = { viewModel.send(onSuccess, onError) },
                )
            }
        }).invoke(composer, changed)
    }

    /**
     * The skin-analysis NavHost (SkinCareContentLambda and SettingsComposable kind 2, neither of which is
     * created yet; its graph is d0_2 kind 3, still listed): written from those calls, it hosts nothing yet.
     */
    @JvmStatic
    fun j(navController: NavHostController, viewModel: Any?, onEvent: (Any?) -> Unit, handlers: NavigationHandlers, screenState: Any?, composer: Composer, changed: Int) {
    }

    /**
     * The looks screen's products button (LookSelectionScreenKt): the current look's number of products
     * beside "Your products"; a click calls onShowProducts.
     */
    @Composable
    fun i(state: State<ProductsButtonState>, onShowProducts: () -> Unit) {
        FilledButton(
            text = stringResource(R.string.beauty_mirror_your_products_headline) + " (" + state.value.productCount + ")",
            onClick = onShowProducts,
        )
    }

    /**
     * Material's Divider(modifier, color, thickness, startIndent) with Dp values as floats and the default mask of the
     * Kotlin call (bit 1 set: the theme's divider colour, bit 3: no indent), as the country list's rows draw it below
     * each row (app/seldaro/ui/RegionListItemContent).
     */
    @JvmStatic
    fun c(modifier: Modifier, color: Long, thickness: Float, startIndent: Float, composer: Composer, changed: Int, defaults: Int) {
        androidx.compose.runtime.internal.composableLambdaInstance(0, false, @Composable {
            androidx.compose.material.Divider(
                modifier = modifier,
                color = if (defaults and 2 != 0) androidx.compose.material.MaterialTheme.colors.onSurface.copy(alpha = 0.12f) else androidx.compose.ui.graphics.Color(color.toULong()),
                thickness = thickness.dp,
                startIndent = if (defaults and 8 != 0) 0.dp else startIndent.dp,
            )
        }).invoke(composer, changed)
    }
}
