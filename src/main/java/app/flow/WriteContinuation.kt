/*
 * Saves a suspended writeInternal call's progress: invokeSuspend stores the result and re-enters
 * writeInternal with this object, where snapshot can hold a version across the suspension.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

/**
 * Continuation wrapper for [DataStoreImpl.writeInternal].
 */
internal class WriteContinuation(
    private val store: DataStoreImpl,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0
    var snapshot: Ref.IntRef? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit marks a resumption, so writeInternal continues from its saved label; the
        // null value and false flag are what it receives on that resumption.
        this.label = this.label or Integer.MIN_VALUE
        return store.writeInternal(null, false, this)
    }
}
