/*
 * Runs one of two suspending DataStoreImpl jobs chosen by mode, resuming through label and keeping
 * the value to carry across a suspension in data. Mode 0 reads the stored data into a shared
 * reference and records the retry runner's current attempt as a version. Mode 1 reads the current
 * content, runs a caller's transform in a given context and writes the result if it changed.
 * invoke always goes through create, so every run starts at label 0 on a new instance.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.flow

import androidx.datastore.core.CorruptionException
import java.io.Serializable
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import app.coroutine.CoroutineLambda
import tasks.ContextSwitch

/**
 * Suspending lambda wrapper for [DataStoreImpl].
 */
internal class SuspendUpdateLambda : SuspendLambda, Function1<Continuation<Any?>, Any?> {
    /**
     * 0 for the read-and-version job, 1 for the transform-and-write job; it decides how p1 and p2
     * are cast.
     */
    private val mode: Int
    private val store: DataStoreImpl
    private val p1: Any?
    private val p2: Serializable
    var label: Int = 0
    var data: Any? = null

    /**
     * Mode 1: p1 holds the context to run the transform in, p2 the transform.
     */
    constructor(
        store: DataStoreImpl,
        context: CoroutineContext,
        transform: Function2<Any?, Continuation<Any?>, Any?>,
        completion: Continuation<Any?>?
    ) : super(1, completion) {
        mode = 1
        this.store = store
        p1 = context
        p2 = transform as SuspendLambda
    }

    /**
     * Mode 0: p1 receives the data read, p2 the version number.
     */
    constructor(
        ref: Ref.ObjectRef<Any?>,
        store: DataStoreImpl,
        version: Ref.IntRef,
        completion: Continuation<Any?>?
    ) : super(1, completion) {
        mode = 0
        p1 = ref
        this.store = store
        p2 = version
    }

    override fun invoke(completion: Continuation<Any?>): Any? {
        return (create(completion) as SuspendUpdateLambda).invokeSuspend(Result.success(Unit))
    }

    /**
     * Copies the captured arguments into a new instance for the given completion, keeping the same
     * mode.
     */
    override fun create(completion: Continuation<*>): Continuation<Unit> {
        return if (mode == 0) {
            SuspendUpdateLambda(p1 as Ref.ObjectRef<Any?>, store, p2 as Ref.IntRef, completion as Continuation<Any?>?)
        } else {
            SuspendUpdateLambda(
                store,
                p1 as CoroutineContext,
                p2 as Function2<Any?, Continuation<Any?>, Any?>,
                completion as Continuation<Any?>?
            )
        } as Continuation<Unit>
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        if (mode == 0) {
            // Reads the data and its version; on corruption the last read value is written back.
            val ref = p1 as Ref.ObjectRef<Any?>
            var ref2 = p2 as Ref.IntRef
            val state = label
            var value: Any? = null
            // Label 3 means the corruption write-back finished, and its result becomes the
            // version.
            if (state == 3) {
                ref2 = data as Ref.IntRef
                value = result.getOrThrow()
            } else {
                if (state == 0) {
                    result.getOrThrow()
                } else if (state != 1 && state != 2) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                try {
                    val target: Ref.IntRef
                    if (state == 2) {
                        target = data as Ref.IntRef
                        value = result.getOrThrow()
                    } else {
                        val dataRef: Ref.ObjectRef<Any?>
                        if (state == 0) {
                            data = ref
                            label = 1
                            // Label 1 resumes after readData; the value read is stored into ref
                            // before the version is fetched.
                            value = store.readData(this)
                            if (value === COROUTINE_SUSPENDED) {
                                return value
                            }
                            dataRef = ref
                        } else {
                            dataRef = data as Ref.ObjectRef<Any?>
                            value = result.getOrThrow()
                        }
                        dataRef.element = value
                        // Label 2 resumes after currentAttempt; that number becomes the version.
                        val runner = store.getRetryRunner()
                        data = ref2
                        label = 2
                        value = runner.currentAttempt()
                        if (value === COROUTINE_SUSPENDED) {
                            return value
                        }
                        target = ref2
                    }
                    target.element = (value as Number).toInt()
                    return Unit
                } catch (exception: CorruptionException) {
                    val current = ref.element
                    data = ref2
                    label = 3
                    value = store.writeInternal(current, true, this)
                    if (value === COROUTINE_SUSPENDED) {
                        return value
                    }
                }
            }
            // The write's result, read as a number, becomes the version.
            ref2.element = (value as Number).toInt()
            return Unit
        } else {
            // Applies the transform in the given context and writes the result if it changed.
            val state = label
            val content: ContentState
            var value: Any?
            if (state == 3) {
                val saved = data
                result.getOrThrow()
                return saved
            }
            if (state == 2) {
                content = data as ContentState
                value = result.getOrThrow()
            } else {
                if (state == 1) {
                    value = result.getOrThrow()
                } else if (state == 0) {
                    result.getOrThrow()
                    label = 1
                    // Label 1 resumes after readInternal, whose result must be a ContentState.
                    value = DataStoreImpl.readInternal(store, true, this)
                    if (value === COROUTINE_SUSPENDED) {
                        return value
                    }
                } else {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                content = value as ContentState
                val context = p1 as CoroutineContext
                val function = p2 as Function2<Any?, Continuation<Any?>, Any?>
                // Label 2 resumes after the transform, with the original content kept in data.
                val block = CoroutineLambda(function, content, null)
                data = content
                label = 2
                value = ContextSwitch.runInContext(context, block, this)
                if (value === COROUTINE_SUSPENDED) {
                    return value
                }
            }

            val stored = content.value
            // The content's stored hash must still match its value. A value changed in place
            // during the transform throws here.
            if ((stored?.hashCode() ?: 0) != content.hash) {
                throw IllegalStateException("Data in DataStore was mutated but DataStore is only compatible with Immutable types.")
            }

            // Writes only when the new value is not equal to the old one. A transform returning an
            // equal value skips the write, and either way the new value is returned.
            if (content.value != value) {
                data = value
                label = 3
                if (store.writeInternal(value, true, this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            return value
        }
    }
}
