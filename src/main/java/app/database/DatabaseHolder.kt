package app.database

import app.flow.f_2
import coroutine.d_2
import android.content.Context
import app.coroutine.CoroutineLambda
import app.reflect.o_2
import ez.a0_2
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.s_2

/**
 * Holds a named database built once at construction through d_2.I, using two callbacks bound to
 * this holder and the single reflected property, and runs blocks against it through a coroutine
 * lambda.
 */
class DatabaseHolder(context: Context, val databaseName: String) {
    val transactionThreadLocal = ThreadLocal<Any?>()
    val database: f_2 = d_2.I(
        databaseName,
        su.c_2(DatabaseHolderCallback(this, 0)),
        DatabaseHolderCallback(this, 1),
        8
    ).a(properties[0], context) as f_2

    /** Runs [block] on a blocking coroutine. */
    fun runTransaction(block: Function1<Any?, Any?>) {
        val lambda = CoroutineLambda(this, block, null, 11)
        a0_2.C(EmptyCoroutineContext, lambda)
    }

    companion object {
        /**
         * Holds exactly one entry, which the database initializer reads as properties[0].
         */
        @JvmField
        val properties: Array<o_2> = arrayOf(s_2(DatabaseHolder::class.java))
    }
}
