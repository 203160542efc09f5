/*
 * Runs one of two suspending actions, chosen by type, as a state machine built on SuspendLambda.
 * invoke makes a fresh copy through create and starts that copy with a success result, so the
 * invoked instance keeps label 0 and serves only as a template. Type 0 runs a SuspendBlock through
 * ez.a0_2.E and then dismisses the TopbarTarget unless input is prevented. Type 1 sets the
 * TargetState's target, then passes a TargetLambda and a task to a call that may suspend. On
 * resume, the saved label selects the branch that checks the result and finishes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.topbar

import app.coroutine.InputMode
import app.coroutine.SuspendBlock
import app.coroutine.SuspendLambda_Task
import app.flow.SuspendTaskRunner
import app.lambda.TargetLambda
import app.state.TargetState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class ActionSuspendLambda(
    val target: Any?,
    val state: Any?,
    val actions: Any?,
    completion: Continuation<Any?>?,
    val type: Int
) : SuspendLambda(1, completion),
    Function1<Continuation<Unit>, Any?> {

    /**
     * Resume point. It is 0 before the first step, then the value set just before a call that may
     * suspend. Any other value makes invokeSuspend throw.
     */
    var label = 0

    override fun invoke(p1: Continuation<Unit>): Any? {
        return (create(p1) as ActionSuspendLambda).invokeSuspend(Result.success(Unit))
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(completion: Continuation<*>): Continuation<Unit> {
        // Type 0 casts all three values here, so a wrong type fails with ClassCastException when
        // the copy is made. Type 1 casts only the target.
        return when (type) {
            0 -> ActionSuspendLambda(target as TopbarTarget, state as SuspendTaskRunner, actions as InputMode, completion as Continuation<Any?>, 0)
            else -> ActionSuspendLambda(target as TargetState, state, actions, completion as Continuation<Any?>, 1)
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val o = COROUTINE_SUSPENDED
        when (type) {

            // -------- case 0 --------
            0 -> {
                val inputMode = actions as InputMode
                val taskRunner = state as SuspendTaskRunner
                val topbarTarget = target as TopbarTarget

                var failure: Throwable? = null
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        try {
                            val task = SuspendBlock(taskRunner, null, 13)

                            // Set before the call so that a later resume lands in the 1, 2 branch.
                            // If the call finishes without suspending, control falls straight
                            // through to the dismiss step.
                            label = 2
                            // runs the task with a 1500 ms timeout
                            if (ez.a0_2.E(ez.v1_2(1500L, this), task) == o) return o
                        } catch (e: Throwable) {
                            failure = e
                        }
                    }

                    1, 2 -> try {
                        result.throwOnFailure()
                    } catch (e: Throwable) {
                        failure = e
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }

                // the target is dismissed whether the task finished or failed
                if (inputMode != InputMode.PreventUserInput) {
                    topbarTarget.dismiss()
                }
                if (failure != null) {
                    throw failure
                }

                return Unit
            }

            // -------- case 1 --------
            else -> {
                val targetState = target as TargetState

                when (label) {
                    0 -> {
                        result.throwOnFailure()

                        targetState.setTarget(state)

                        val block = TargetLambda(targetState, 4)
                        val task = SuspendLambda_Task(actions, targetState, null, 21)

                        label = 1
                        if (androidx.compose.material3.internal.a_2.a(block, task, this) == o) return o
                    }

                    1 -> result.throwOnFailure()

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }

                return Unit
            }
        }
    }
}
