// Stand-in for animation-core's private SeekableTransitionState members (currentAnimation, endAllAnimations,
// seekToFraction) as ScreenLambdas' last kind (the "total duration changed" update) reads them: reflection on the real state.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package transition

import androidx.compose.animation.core.SeekableTransitionState

/** The seek animation that is running, null when none. */
internal val SeekableTransitionState<*>.currentAnimation: SeekableTransitionState.SeekingAnimationState?
    get() {
        val f = SeekableTransitionState::class.java.getDeclaredField("currentAnimation")
        f.isAccessible = true
        return f.get(this) as SeekableTransitionState.SeekingAnimationState?
    }

/** Ends the running seek animations at their targets. */
internal fun SeekableTransitionState<*>.endAllAnimations() = callPrivate("endAllAnimations")

/** Moves the transition to the current fraction of its total duration. */
internal fun SeekableTransitionState<*>.seekToFraction() = callPrivate("seekToFraction")

private fun SeekableTransitionState<*>.callPrivate(name: String) {
    val m = SeekableTransitionState::class.java.getDeclaredMethod(name)
    m.isAccessible = true
    m.invoke(this)
}
