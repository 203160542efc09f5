package compose

import java.io.Serializable
import kotlin.jvm.internal.Ref
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.flow.FlowCollector

/**
 * Three-argument suspend lambda that, once run, sets the flag held by [state] (kind 0) or resets
 * the value held by [state] to an empty string (other kinds).
 */
class SuspendFlagSetter(@JvmField val state: Serializable, completion: Continuation<Any?>?, @JvmField val kind: Int) : my.i_2(3, completion), Function3<Any?, Any?, Any?, Any?> {

    /**
     * This runs the body at once on a new instance bound to the continuation in p3, then returns
     * Unit. Kind 0 needs state to be a Ref.BooleanRef, and other kinds need a Ref.ObjectRef<String>.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val collector = p1 as FlowCollector<Any?>?
        val e = p2 as Throwable?
        val c = p3 as Continuation<Any?>?
        when (kind) {
            0 -> {
                val next = SuspendFlagSetter(state as Ref.BooleanRef, c, 0)


                val unit = Unit
                next.invokeSuspend(Result.success(unit))

                return unit
            }
        }
        val next = SuspendFlagSetter(state as Ref.ObjectRef<String>, c, 1)


        val unit = Unit

        next.invokeSuspend(Result.success(unit))

        return unit
    }

    public override fun invokeSuspend(p1: Result<Any?>): Any? {
        val unit = Unit
        val pair = state
        // Neither branch suspends, so the body always completes with Unit.
        when (kind) {
            0 -> {
                val suspended = COROUTINE_SUSPENDED


                p1.getOrThrow()
                val pair3 = (pair as Ref.BooleanRef)
                // The flag is only ever set to true here, so repeated runs leave it true.
                pair3.element = true


                return Unit
            }
            else -> {
                val suspended = COROUTINE_SUSPENDED


                p1.getOrThrow()
                val pair2 = (pair as Ref.ObjectRef<String>)
                pair2.element = ""
                return unit
            }
        }
    }

}
