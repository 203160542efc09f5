/*
 * Keeps a suspended d_2.j call's state in owner, resultRef and label. On resume, invokeSuspend
 * stores the result, sets label's top bit while keeping its other bits, and re-enters d_2.j with
 * itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.imaging

import androidx.camera.core.d_2
import androidx.lifecycle.t_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.y_2

/** Suspended state of [d_2.j]; resumes that call with the stored result. */
class ImageLoadContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var owner: t_2? = null
    var resultRef: y_2? = null
    var result: Any? = null
    var label: Int = 0
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return d_2.j(null, this)
    }
}
