// Hand-on under the tree's other name: the mirror's destinations (SeldaRoComposable, SeldaRoEntryComposable, ScreenContentLambda)
// receive navigation-compose's content scope as AppThemeHolder; `colors` is its enter/exit transition, whose current state
// (`chain()` / `modifierChain()`, read as NavGraphScreens reads `transition.currentState`) the screens hand to the effects that
// run when the screen has come in, goes back or leaves.
package app.theme

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.EnterExitState
import androidx.compose.animation.core.Transition

typealias AppThemeHolder = AnimatedContentScope

/** The destination's enter/exit transition (AnimatedVisibilityScope.transition). */
val AppThemeHolder.colors: Transition<EnterExitState> get() = transition

/** The transition's current state (PreEnter, Visible or PostExit), as SeldaRoScreen passes it on to its effects. */
fun Transition<EnterExitState>.chain(): EnterExitState = currentState

/** The same, as SeldaRoContent passes it on to its effects. */
fun Transition<EnterExitState>.modifierChain(): EnterExitState = currentState
