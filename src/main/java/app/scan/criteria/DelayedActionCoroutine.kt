/*
 * Runs a delayed focus request as a two-state suspend state machine. invoke() builds a fresh copy
 * through create() and starts it with Result.success(Unit). invokeSuspend() goes from state 0 to 1
 * around one call to a0_2.k and then calls controller.requestFocus(), either in that same call or
 * on resumption. The five variant branches differ only in the number handed to a0_2.k.
 */
package app.scan.criteria

import ez.a0_2
import kotlinx.coroutines.CoroutineScope
import kotlin.Unit
import androidx.compose.ui.focus.FocusRequester
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * This is a suspend lambda that calls a0_2.k and then controller.requestFocus(). Variant 3 passes 500L and
 * every other variant passes 100L.
 */
class DelayedActionCoroutine(
    @JvmField val controller: FocusRequester,
    completion: Continuation<Any?>?,
    @JvmField val variant: Int,
) : my.i_2(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Resume label: 0 before the first run and 1 once a0_2.k has been called; invokeSuspend throws
     * for any other value.
     */
    @JvmField
    var state = 0

    /**
     * Gives each run its own instance with state 0, keeping the controller and variant; value is
     * ignored. Any variant outside 0..3 is copied as 4, which still takes the same else branch in
     * invokeSuspend (e.g. variant 9 becomes 4, and both pass 100L).
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val completion = completion as Continuation<Any?>
        return when (variant) {
            0 -> DelayedActionCoroutine(controller, completion, 0)
            1 -> DelayedActionCoroutine(controller, completion, 1)
            2 -> DelayedActionCoroutine(controller, completion, 2)
            3 -> DelayedActionCoroutine(controller, completion, 3)
            else -> DelayedActionCoroutine(controller, completion, 4)
        } as Continuation<Unit>
    }

    /**
     * p1 must be a CoroutineScope and p2 a Continuation, or the casts throw. It returns whatever
     * the new copy's invokeSuspend returns: the suspend token or Unit. All five branches are
     * identical.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val flag = p1 as CoroutineScope
        val value = p2 as Continuation<Any?>
        return when (variant) {
            0 -> (create(flag, value) as DelayedActionCoroutine).invokeSuspend(Result.success(Unit))
            1 -> (create(flag, value) as DelayedActionCoroutine).invokeSuspend(Result.success(Unit))
            2 -> (create(flag, value) as DelayedActionCoroutine).invokeSuspend(Result.success(Unit))
            3 -> (create(flag, value) as DelayedActionCoroutine).invokeSuspend(Result.success(Unit))
            else -> (create(flag, value) as DelayedActionCoroutine).invokeSuspend(Result.success(Unit))
        }
    }

    /**
     * Traced for variant 0: first call, state 0, set state 1, a0_2.k(100L, this) returns the
     * token, and that is returned. Later a success resume arrives with state 1, requestFocus runs,
     * and Unit is returned. A failure resume makes getOrThrow rethrow, so focus is never
     * requested.
     */
    public override fun invokeSuspend(value: Result<Any?>): Any? {
        when (variant) {
            0 -> {
                val token = COROUTINE_SUSPENDED
                val label = this.state
                // On resume, getOrThrow is applied to the resumed value before requestFocus runs. On first
                // entry, it is applied before suspending.
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    value.getOrThrow()
                } else {
                    value.getOrThrow()
                    // State is set before the call so that a later resumption lands in the label-1
                    // branch instead of starting over.
                    this.state = 1
                    // If a0_2.k returns the suspend token, it is passed up and requestFocus runs on
                    // resumption with state 1. If it completes at once, requestFocus runs in this same
                    // call.
                    if (a0_2.k(100L, this) === token) {
                        return token
                    }
                }
                controller.requestFocus()
                return Unit
            }
            // Same steps as variant 0, with the same 100L.
            1 -> {
                val token = COROUTINE_SUSPENDED
                val label = this.state
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    value.getOrThrow()
                } else {
                    value.getOrThrow()
                    this.state = 1
                    if (a0_2.k(100L, this) === token) {
                        return token
                    }
                }
                controller.requestFocus()
                return Unit
            }
            2 -> {
                val token = COROUTINE_SUSPENDED
                val label = this.state
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    value.getOrThrow()
                } else {
                    value.getOrThrow()
                    this.state = 1
                    if (a0_2.k(100L, this) === token) {
                        return token
                    }
                }
                controller.requestFocus()
                return Unit
            }
            // Only this branch passes 500L to a0_2.k; the steps are otherwise those of variant 0.
            3 -> {
                val token = COROUTINE_SUSPENDED
                val label = this.state
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    value.getOrThrow()
                } else {
                    value.getOrThrow()
                    this.state = 1
                    if (a0_2.k(500L, this) === token) {
                        return token
                    }
                }
                controller.requestFocus()
                return Unit
            }
            else -> {
                val token = COROUTINE_SUSPENDED
                val label = this.state
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    value.getOrThrow()
                } else {
                    value.getOrThrow()
                    this.state = 1
                    if (a0_2.k(100L, this) === token) {
                        return token
                    }
                }
                controller.requestFocus()
                return Unit
            }
        }
    }
}
