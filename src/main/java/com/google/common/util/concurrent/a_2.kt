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
import app.feedbackform.FeedbackFormState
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
     * The feedback form (app.camera.ScreenContent mode 3, which nothing creates; no call gives the form's fields or what its four actions are):
     * only its frame, the modifier's column.
     */
    @JvmStatic
    fun e(modifier: Modifier, formState: FeedbackFormState, onFirst: () -> Unit, onSecond: () -> Unit, onThird: () -> Unit, onFourth: () -> Unit, composer: Composer, changed: Int) {
        androidx.compose.runtime.internal.composableLambdaInstance(0, false, @Composable {
            Column(modifier) {}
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
