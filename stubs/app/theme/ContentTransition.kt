// The mirror's destinations (SeldaRoComposable, SeldaRoEntryComposable, ScreenContentLambda) receive navigation-compose's
// content scope, AnimatedContentScope; `colors` is its enter/exit transition, whose target state
// (`chain()` / `modifierChain()`) the screens hand to the effects that run when the screen comes in, goes back or leaves: the
// target is what tells a leaving screen (PostExit) while it is still shown, where the current state stays Visible until it is gone.
package app.theme

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.EnterExitState
import androidx.compose.animation.core.Transition

/** The destination's enter/exit transition (AnimatedVisibilityScope.transition). */
val AnimatedContentScope.colors: Transition<EnterExitState> get() = transition

/** The state the transition heads for (Visible while the screen comes in or is shown, PostExit once it leaves), as SeldaRoScreen passes it on to its effects. */
fun Transition<EnterExitState>.chain(): EnterExitState = targetState

/** The same, as SeldaRoContent passes it on to its effects. */
fun Transition<EnterExitState>.modifierChain(): EnterExitState = targetState
