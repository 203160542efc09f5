/*
 * Wraps a one-argument block as a two-argument suspend lambda whose mode is fixed by which
 * constructor built it. Each invoke builds a fresh instance through create, stores the incoming
 * argument in value, and resumes that instance with Unit. invokeSuspend then casts value for the
 * mode and feeds it to block. Mode 0 discards the block's result and returns Unit, while mode 1
 * returns whatever the block returns.
 */
package app.database

import kotlin.Unit
import k9.k
import k9.r_2
import kotlin.coroutines.Continuation
import my.i_2
import kotlin.Function2
import androidx.datastore.preferences.core.MutablePreferences

/**
 * Suspend block that hands its argument to [block]: mode 0 passes the preferences it
 * receives, mode 1 passes the raw connection of the connection it receives.
 */
class ConnectionBlockLambda : i_2, Function2<Any?, Any?, Any?> {

    var value: Any? = null
    val mode: Int
    val block: Function1<Any?, Any?>

    /**
     * Argument order selects the mode: block first gives mode 0, continuation first gives mode 1.
     */
    constructor(
        block: Function1<Any?, Any?>,
        continuation: Continuation<Any?>?
    ) : super(2, continuation) {
        this.mode = 0
        this.block = block
    }

    constructor(
        continuation: Continuation<Any?>?, block: Function1<Any?, Any?>
    ) : super(2, continuation) {
        this.mode = 1
        this.block = block
    }

    /**
     * Returns a new instance with the same mode and block, so value is set per call and never
     * shared between invocations.
     */
    override fun create(obj: Any?, continuation: Continuation<Any?>?): Continuation<Any?> {
        when (mode) {
            0 -> {
                val connectionBlockLambda = ConnectionBlockLambda(block, continuation)
                connectionBlockLambda.value = obj
                return connectionBlockLambda
            }

            else -> {
                val connectionBlockLambda = ConnectionBlockLambda(continuation, block)
                connectionBlockLambda.value = obj
                return connectionBlockLambda
            }
        }
    }

    override fun invoke(obj: Any?, obj2: Any?): Any? {
        return when (mode) {
            0 -> {
                val connectionBlockLambda = create(obj as MutablePreferences?, obj2 as Continuation<Any?>?) as ConnectionBlockLambda
                val unit = Unit
                connectionBlockLambda.invokeSuspend(unit)
                unit
            }

            else -> {
                (create(obj as k?, obj2 as Continuation<Any?>?) as ConnectionBlockLambda).
                invokeSuspend(Unit)
            }
        }
    }

    override fun invokeSuspend(any: Any?): Any? {
        val block = this.block
        when (mode) {
            0 -> {
                // The resume value goes through ed.a_2.Y before value is read; mode 1 does the
                // same.
                ed.a_2.Y(any)
                val preferences = value as MutablePreferences?
                block.invoke(preferences)
                return Unit
            }

            else -> {
                ed.a_2.Y(any)
                val connection = value as k?
                return block.invoke((connection as r_2).c())
            }
        }
    }
}
