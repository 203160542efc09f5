/*
 * Navigation destination content that builds a SeldaRoScreen from the stored presenter, navigator,
 * callbacks and slider state plus the incoming scope. It wraps that screen in a keyed composable
 * lambda and passes it to HiddenFromAccessibilityWhileExiting; the back-stack entry argument is
 * not read.
 */
package app.actions

import androidx.compose.runtime.MutableState
import app.callbacks.CallbackComposables
import app.compose.ComposableLambdaFactory
import app.makeup2.MakeupPresets
import androidx.navigation.NavHostController
import app.navigation.NavBackStackEntry
import androidx.compose.animation.AnimatedContentScope

class SeldaRoComposable(
    val presenter: MakeupPresets,
    val navigator: NavHostController,
    val onBackClick: () -> Unit,
    val onRetryClick: () -> Unit,
    val onSliderChange: (Any?) -> Unit,
    val sliderPosition: MutableState<Any?>,
) : (AnimatedContentScope, NavBackStackEntry, androidx.compose.runtime.Composer, Int) -> Unit {

    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
    ) {
        // Only the scope's change bits are forwarded, and 0x30 marks the content lambda argument
        // as not changing.
        CallbackComposables.HiddenFromAccessibilityWhileExiting(
            scope,
            ComposableLambdaFactory.composableLambda(
                590863231,
                SeldaRoScreen(scope, presenter, navigator, onBackClick, onRetryClick, onSliderChange, sliderPosition),
                composer,
            ),
            composer,
            (changed and 0xe) or 0x30,
        )
    }
}
