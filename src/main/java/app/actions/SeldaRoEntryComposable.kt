/*
 * Navigation destination content like SeldaRoComposable, but it also hands the back-stack entry
 * and an onCloseClick callback to SeldaRoContent before wrapping it for
 * HiddenFromAccessibilityWhileExiting.
 */
package app.actions

import androidx.compose.runtime.State
import app.callbacks.CallbackComposables
import app.compose.ComposableLambdaFactory
import app.makeup2.MakeupPresets
import androidx.navigation.NavHostController
import app.navigation.NavBackStackEntry
import androidx.compose.animation.AnimatedContentScope

class SeldaRoEntryComposable(
	val presenter: MakeupPresets,
	val navigator: NavHostController,
	val onBackClick: () -> Unit,
	val onRetryClick: () -> Unit,
	val onSliderChange: (Any?) -> Unit,
	val onCloseClick: () -> Unit,
	val sliderPosition: State<Any?>,
) : (AnimatedContentScope, NavBackStackEntry, androidx.compose.runtime.Composer, Int) -> Unit {

	override fun invoke(
		scope: AnimatedContentScope,
		backStackEntry: NavBackStackEntry,
		composer: androidx.compose.runtime.Composer,
		changed: Int,
	) {
		// The cast of sliderPosition to State<Boolean> is unchecked because generics are erased,
		// so a non-Boolean value would only fail where the value is read.
		val content = ComposableLambdaFactory.composableLambda(
			250520761,
			SeldaRoContent(
				backStackEntry,
				scope,
				presenter,
				navigator,
				onBackClick,
				onRetryClick,
				onSliderChange,
				onCloseClick,
				sliderPosition as State<Boolean>
			),
			composer
		)
		CallbackComposables.HiddenFromAccessibilityWhileExiting(scope, content, composer, (changed and 0xe) or 0x30)
	}
}
