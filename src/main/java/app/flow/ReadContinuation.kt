/*
 * Saves a suspended readInternal call's progress and lets it be resumed: invokeSuspend stores the
 * result and calls readInternal again with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import java.io.Serializable
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

/**
 * Continuation wrapper for [DataStoreImpl.readInternal].
 */
internal class ReadContinuation(
    private val store: DataStoreImpl,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0
    var stored: Any? = null
    var current: Any? = null
    var key: Serializable? = null
    var lock: Ref.ObjectRef<Any?>? = null
    var shouldDispatch: Boolean = false
    var step: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit marks this continuation as a resumption, so readInternal carries on
        // from its saved label instead of starting a fresh read.
        this.label = this.label or Integer.MIN_VALUE
        return DataStoreImpl.readInternal(store, false, this)
    }
}
