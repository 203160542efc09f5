// Stand-in for the R8 suspend lambda that runs a ScopeBlock on its target inside coroutineScope.
package interaction

import functions.ScopeBlock
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

class ScopedBlockLambda(
    private val owner: Any?,
    private val target: ScopeTarget,
    private val block: ScopeBlock,
    private val completion: Continuation<*>?,
) : (CoroutineScope, Continuation<Any?>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? =
        (suspend { block.run(target) }).startCoroutineUninterceptedOrReturn(continuation)
}
