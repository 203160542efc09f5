/*
 * Runs one of four coroutine bodies, chosen by kind, against the same ViewModelHolder. Kind 0
 * animates the colour animatable toward the colour for the current enabled, selected and active
 * flags. Kind 1 animates the size animatable toward the active or inactive size. Both use a motion
 * spec from the theme when enabled and y0.d_2.q() otherwise. Kinds 2 and 3 both hand the coroutine
 * to ViewModelHolder.awaitUpdates, and each body suspends at most once, using label to find its
 * way back on resume.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.topbar

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class StateUpdateSuspendLambda(
    val viewModel: ViewModelHolder,
    completion: Continuation<Any?>?,
    val kind: Int
) : SuspendLambda(2, completion),
    Function2<CoroutineScope, Continuation<Unit>, Any?> {

    /**
     * Stays 0 until the single suspending call has been made, then becomes 1. A resume at any
     * other value throws.
     */
    var label = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // The copy keeps kind, so it runs the same body. The CoroutineScope argument is not stored.
        return StateUpdateSuspendLambda(viewModel, completion as Continuation<Any?>, kind)
    }

    /**
     * The receiver only supplies viewModel and kind. A fresh copy with label 0 runs the body, so
     * repeated calls do not share progress.
     */
    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as StateUpdateSuspendLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val vm = viewModel

        when (kind) {

            // ---------------- case 0 ----------------
            0 -> {
                val o = COROUTINE_SUSPENDED

                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        // With no colour animatable, the body ends at once with Unit and nothing
                        // is animated.
                        val colorAnimatable = vm.colorAnimatable ?: return Unit
                        var colors = vm.colors
                        // Colours held by vm take priority. Only when they are null are defaults
                        // built from two values read through p3.f_2.i.
                        if (colors == null) {
                            colors = StateColorsDefaults.colors(
                                p3.f_2.i(vm, ThemeLocals.colors) as ThemeColors,
                                p3.f_2.i(vm, x1.t0_2.a) as x1.s0_2
                            )
                        }
                        val color = colors.colorFor(vm.enabled, vm.selected, vm.active)
                        val spec = if (vm.enabled) {
                            MotionSpecs.specFor(p3.f_2.i(vm, MotionLocals.motion) as MotionConfig, f2.u_2.FastEffects)
                        } else {
                            y0.d_2.q()
                        }
                        label = 1
                        if (y0.c_2.c(colorAnimatable, color, spec, null, this, 12) == o) return o
                    }
                    // On resume, a failure result from the animation call is rethrown. A success
                    // ends the body with Unit.
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }

                return Unit
            }

            // ---------------- case 1 ----------------
            1 -> {
                val o = COROUTINE_SUSPENDED

                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val sizeAnimatable = vm.sizeAnimatable
                        // The active size is chosen only when active and enabled are both true, so
                        // an active item that is disabled gets the inactive size.
                        val size = if (vm.active && vm.enabled) vm.activeSize else vm.inactiveSize
                        val spec = if (vm.enabled) {
                            MotionSpecs.specFor(p3.f_2.i(vm, MotionLocals.motion) as MotionConfig, f2.u_2.FastSpatial)
                        } else {
                            y0.d_2.q()
                        }
                        label = 1
                        if (y0.c_2.c(sizeAnimatable, size, spec, null, this, 12) == o) return o
                    }
                    // As in kind 0, a failure result is rethrown on resume and a success ends the
                    // body.
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }

                return Unit
            }

            // ---------------- case 2 ----------------
            2 -> {
                val o = COROUTINE_SUSPENDED

                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        label = 1
                        // never completes normally, so the lambda stays suspended
                        ViewModelHolder.awaitUpdates(vm, this)
                        return o
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }

                return Unit
            }

            // ---------------- case 3 ----------------
            else -> {
                val o = COROUTINE_SUSPENDED

                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        // Same as kind 2: any resume, success or failure, passes through the label
                        // 1 branch, where a failure is rethrown.
                        label = 1
                        ViewModelHolder.awaitUpdates(vm, this)
                        return o
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }

                return Unit
            }
        }
    }
}
