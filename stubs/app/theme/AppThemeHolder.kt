// Hand-on under the tree's other name: the mirror's destinations (SeldaRoComposable, SeldaRoEntryComposable, ScreenContentLambda)
// receive navigation-compose's content scope as AppThemeHolder; `colors` is its enter/exit transition, which the screens hand
// (through `chain()` / `modifierChain()`) to the effects that run when the screen has come in, goes back or leaves.
package app.theme

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.EnterExitState
import androidx.compose.animation.core.Transition

typealias AppThemeHolder = AnimatedContentScope

/** The destination's enter/exit transition (AnimatedVisibilityScope.transition). */
val AppThemeHolder.colors: Transition<EnterExitState> get() = transition

/** The transition, as SeldaRoScreen passes it on to its effects. */
fun Transition<EnterExitState>.chain(): Transition<EnterExitState> = this

/** The transition, as SeldaRoContent passes it on to its effects. */
fun Transition<EnterExitState>.modifierChain(): Transition<EnterExitState> = this
