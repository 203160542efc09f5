/*
 * Builds Compose modifiers during composition, with [id] choosing the recipe and [value] and
 * [block] supplying its inputs. Each branch casts p2 to the active Composer, opens a replace
 * group, reads its remembered slots in a fixed order, and closes the group before returning the
 * Modifier. Branches 1 and 3 attach a click with no indication whose handler wraps [value] and
 * [block]. Branch 2 attaches pointer input tied to an interaction source. Every other id animates
 * an Offset toward a target and passes a reader of it to [block].
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.b_2
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput
import app.async.SuspendCaseRunner
import app.coroutine.ExceptionFactory
import app.dispatch4.DispatchAction
import app.http2.ConnectionTask
import app.storefront.state.ConfigAction
import app.ui.animation.OffsetAnimationDefaults
import app.ui.effects.EffectLambda
import app.ui.state.StateLambda
import com.talsarex.base.debug.CustomStorefrontConfig
import com.talsarex.base.locale.NewlyAvailableLanguage
import kotlinx.coroutines.CoroutineScope

/**
 * Composed modifier factories; [id] selects which one runs.
 */
@Suppress("UNCHECKED_CAST")
class ContentLambda(
    val id: Int,
    val value: Any?,
    val block: Function1<Any?, Any?>,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Id 4 has no branch of its own, so it falls into else, which expects value to be a () ->
     * Offset and block to return a Modifier.
     */
    constructor(
        value: Function0<Any?>,
        block: Function1<Any?, Any?>,
    ) : this(4, value, block)

    /**
     * p3 is never read. Each rememberedValue call reads the next slot in the current group, so
     * slots must be visited in the same order on every composition, or a cast would receive
     * another slot's object.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (id) {
        1 -> {
            // Click without indication that hands the storefront config to the callback
            val modifier = p1 as Modifier
            val composer = p2 as Composer
            composer.startReplaceGroup(-710228372)
            val remembered = composer.rememberedValue()
            val interactionSource = (
                if (remembered === Composer.Empty) ExceptionFactory.createInteractionSource(composer) else remembered
            ) as MutableInteractionSource
            val config = value as CustomStorefrontConfig
            // indication = null means no visual press feedback is drawn, though the interaction
            // source still receives the click's interactions.
            val result = modifier.clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = ConfigAction(block, config, 0),
            )
            composer.endReplaceGroup()
            result
        }

        2 -> {
            // Press tracking on the given interaction source
            val composer = p2 as Composer
            val interactionSource = value as MutableInteractionSource
            composer.startReplaceGroup(-102778667)
            var rememberedScope = composer.rememberedValue()
            if (rememberedScope === Composer.Empty) {
                rememberedScope = b_2.o(composer)
                composer.updateRememberedValue(rememberedScope)
            }
            val scope = rememberedScope as CoroutineScope
            var rememberedPressed = composer.rememberedValue()
            if (rememberedPressed === Composer.Empty) {
                // The pressed state starts as null and is shared by the effect and the pointer
                // handler built below, so both work on the same state.
                rememberedPressed = mutableStateOf<Any?>(null)
                composer.updateRememberedValue(rememberedPressed)
            }
            val pressedHolder = rememberedPressed as MutableState<Any?>
            val keepAlive = b_2.y(block, composer)
            val sourceChanged = composer.changed(interactionSource)
            var disposeEffect = composer.rememberedValue()
            // The effect is rebuilt whenever a different interaction source arrives, so it never
            // keeps a source that is no longer passed in.
            if (sourceChanged || disposeEffect === Composer.Empty) {
                disposeEffect = EffectLambda(pressedHolder, 9, interactionSource)
                composer.updateRememberedValue(disposeEffect)
            }
            b_2.d(interactionSource, disposeEffect as Function1<Any?, Any?>, composer)
            // The non-short-circuit or makes every changed call run and record its key; with || a
            // true result would skip the later calls and shift the slot comparisons.
            val keysChanged = composer.changedInstance(scope) or
                composer.changed(interactionSource) or
                composer.changed(keepAlive)
            var handler = composer.rememberedValue()
            if (keysChanged || handler === Composer.Empty) {
                handler = ConnectionTask(scope, pressedHolder, interactionSource, keepAlive)
                composer.updateRememberedValue(handler)
            }
            // The modifier is built on a fresh Modifier rather than p1. interactionSource is the
            // pointerInput key, so the gesture handling restarts when the source changes.
            val result = Modifier.pointerInput(interactionSource, handler as PointerInputEventHandler)
            composer.endReplaceGroup()
            result
        }

        3 -> {
            // Click without indication that hands the language to the callback
            val modifier = p1 as Modifier
            val composer = p2 as Composer
            composer.startReplaceGroup(-710228372)
            val remembered = composer.rememberedValue()
            val interactionSource = (
                if (remembered === Composer.Empty) ExceptionFactory.createInteractionSource(composer) else remembered
            ) as MutableInteractionSource
            // Same shape as branch 1, but with a NewlyAvailableLanguage value and a DispatchAction
            // of kind 1 as the click handler.
            val locale = value as NewlyAvailableLanguage
            val result = modifier.clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = DispatchAction(1, locale, block),
            )
            composer.endReplaceGroup()
            result
        }

        else -> {
            // Animates the target offset and passes a reader of the animated value to the block
            val composer = p2 as Composer
            composer.startReplaceGroup(759876635)
            val target = value as () -> Offset
            var rememberedTarget = composer.rememberedValue()
            if (rememberedTarget === Composer.Empty) {
                // The derived state is remembered once and never rebuilt, so only the first
                // composition's target lambda is used. derivedStateOf still recomputes when state
                // read inside that lambda changes.
                rememberedTarget = derivedStateOf(target)
                composer.updateRememberedValue(rememberedTarget)
            }
            val targetState = rememberedTarget as State<Offset>
            var rememberedAnimatable = composer.rememberedValue()
            if (rememberedAnimatable === Composer.Empty) {
                // The animation starts at the target's current value, so nothing moves until the
                // target changes; a target of (0, 0) starts the animatable at (0, 0).
                rememberedAnimatable = Animatable(
                    targetState.value,
                    OffsetAnimationDefaults.converter,
                    OffsetAnimationDefaults.visibilityThreshold,
                )
                composer.updateRememberedValue(rememberedAnimatable)
            }
            val animatable = rememberedAnimatable as Animatable<Offset, AnimationVector2D>
            val animatableChanged = composer.changedInstance(animatable)
            var effect = composer.rememberedValue()
            // The animatable never changes instance after creation, so this runner is built on the
            // first composition and then kept.
            if (animatableChanged || effect === Composer.Empty) {
                effect = SuspendCaseRunner(targetState, animatable, null, 19)
                composer.updateRememberedValue(effect)
            }
            b_2.f(composer, Unit, effect as Function2<Any?, Any?, Any?>)
            val animatedState = animatable.asState()
            val stateChanged = composer.changed(animatedState)
            var reader = composer.rememberedValue()
            if (stateChanged || reader === Composer.Empty) {
                // The reader is rebuilt only when the state object changes, so block gets a stable
                // reader across recompositions; block's return value must be a Modifier.
                reader = StateLambda(animatedState, 2)
                composer.updateRememberedValue(reader)
            }
            val result = block.invoke(reader) as Modifier
            composer.endReplaceGroup()
            result
        }
    }
}
