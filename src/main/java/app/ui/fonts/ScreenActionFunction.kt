/*
 * Packs many unrelated one-argument callbacks into one function type, picked by caseIndex at
 * construction: most set Compose semantics or focus properties on the receiver, while others build
 * navigation transitions, negate or pass through integers, pick a dispatcher from a coroutine
 * context element, or restore a LazyListState. Each branch casts its argument to the type it
 * expects, so a mismatched argument throws ClassCastException. Branches that only configure the
 * receiver return Unit, and the rest return a value for the caller. Any caseIndex above 28, or any
 * negative one, falls through to exposing test tags as resource ids.
 */
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class, androidx.compose.foundation.ExperimentalFoundationApi::class, androidx.compose.animation.ExperimentalAnimationApi::class)

package app.ui.fonts

import app.coroutine.ExceptionFactory
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.semantics.testTag
import app.skin.screen.SylaRexWithoutIntroOverlay
import kotlin.coroutines.CoroutineContext.Element
import kotlinx.coroutines.CoroutineDispatcher
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.navigation.NavOptionsBuilder

// Each caseIndex is a separate small lambda sharing this class.
class ScreenActionFunction(val caseIndex: Int) : (Any?) -> Any? {

    /**
     * Ignores both arguments and always selects case 25, which accepts a NestedPrefetchScope and
     * does nothing.
     */
    constructor(caseIndex: Int, p: androidx.compose.foundation.lazy.LazyListPrefetchStrategy) : this(25)

    /**
     * Ignores the density and selects case 0, so invoking the result always throws.
     */
    constructor(caseIndex: androidx.compose.ui.unit.Density) : this(0)

    override operator fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            // Never returns normally; it throws whatever ExceptionFactory.create builds from the
            // argument.
            0 -> throw ExceptionFactory.create(p1)
            // Under Compose, lower traversal indices are visited first and the default is 0, so
            // 0.9 moves this node after default siblings.
            1 -> {
                (p1 as SemanticsPropertyReceiver).traversalIndex = 0.9f
                Unit
            }

            // Sets the index back to the default 0, keeping the node's ordinary traversal
            // position.
            2 -> {
                (p1 as SemanticsPropertyReceiver).traversalIndex = 0.0f
                Unit
            }

            3 -> {
                (p1 as SemanticsPropertyReceiver).traversalIndex = 0.9f
                Unit
            }

            4 -> {
                (p1 as SemanticsPropertyReceiver).traversalIndex = 0.0f
                Unit
            }

            // Assertive live regions make accessibility services announce changes at once,
            // interrupting current speech.
            5 -> {
                (p1 as SemanticsPropertyReceiver).liveRegion = LiveRegionMode.Assertive
                Unit
            }

            // The safe cast yields null when p1 is null or is not an CoroutineDispatcher.
            6 -> return (p1 as Element?) as? CoroutineDispatcher
            // Exposes test tags in this subtree as view resource ids for UI automation tools.
            7 -> {
                (p1 as SemanticsPropertyReceiver).testTagsAsResourceId = true
                Unit
            }

            // Takes the node out of focus traversal.
            8 -> {
                val m = p1 as FocusProperties
                m.canFocus = false
                Unit
            }

            // Only checks the argument type; nothing is changed.
            9 -> {
                p1 as SemanticsPropertyReceiver
                Unit
            }

            // For example 120 gives -120, while Int.MIN_VALUE negates to itself through overflow.
            10 -> return -(p1 as Int)
            11 -> return -(p1 as Int)
            // Returns the Int unchanged, so 120 stays 120.
            12 -> return p1 as Int
            13 -> {
                val properties = p1 as FocusProperties
                properties.canFocus = false
                Unit
            }

            // Ignores the scope and returns a fade-in with its default animation spec.
            14 -> {
                p1 as AnimatedContentTransitionScope<*>
                fadeIn()
            }

            // Left makes the incoming content move toward the left edge, entering from the right.
            15 -> return (p1 as AnimatedContentTransitionScope<*>).slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left)
            16 -> return (p1 as AnimatedContentTransitionScope<*>).slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Right)
            17 -> {
                // The read of the instance has no result used here; popUpTo without a block keeps
                // the named route and removes the destinations above it.
                val builder = p1 as NavOptionsBuilder
                SylaRexWithoutIntroOverlay.instance
                builder.popUpTo("skin_analysis_without_intro_overlay")
                Unit
            }

            18 -> {
                p1 as AnimatedContentTransitionScope<*>
                // No enter animation, so the content appears at once.
                EnterTransition.None
            }

            19 -> {
                val scope = p1 as AnimatedContentTransitionScope<*>
                // slideOutOfContainer with its default spring, written in Compose form. The
                // direction sat in a lost offset lambda (a6.u0_2 kind 17); Left pairs it with the
                // forward enter of kind 15.
                scope.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Left)
            }

            20 -> {
                p1 as AnimatedContentTransitionScope<*>
                // No exit animation, so the old content disappears at once.
                ExitTransition.None
            }

            21 -> {
                (p1 as SemanticsPropertyReceiver).testTagsAsResourceId = true
                Unit
            }

            // Ignores its argument and always returns the constant 500 as a Long.
            22 -> return 500L
            23 -> {
                // Only checks that the argument is an Int, then returns null.
                p1 as Int
                null
            }

            24 -> {
                val list = p1 as List<*>
                // Element 0 becomes the first visible item index and element 1 its scroll offset,
                // so [3, 40] gives item 3 scrolled by 40 pixels; any Number type works, and a list
                // with fewer than two elements throws.
                return LazyListState((list[0] as Number).toInt(), (list[1] as Number).toInt())
            }

            25 -> {
                // Accepts the scope but requests no nested prefetching.
                p1 as androidx.compose.foundation.lazy.layout.NestedPrefetchScope
                Unit
            }

            26 -> {
                (p1 as SemanticsPropertyReceiver).testTagsAsResourceId = true
                Unit
            }

            27 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.testTagsAsResourceId = true
                // Exposes the tag as a resource id, so automation tools can find the dialog input
                // under "input_dialog".
                receiver.testTag = ("input_dialog")
                Unit
            }

            28 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                SemanticsProperties
                // The bare SemanticsProperties reference has no effect; Heading marks the node so
                // accessibility users can jump between headings.
                receiver[SemanticsProperties.Heading] = Unit
                Unit
            }

            else -> {
                (p1 as SemanticsPropertyReceiver).testTagsAsResourceId = true
                Unit
            }
        }
    }
}
