// Stand-in for a library interface whose suspend member (seen here in its compiled form, continuation last) runs a block on a target in its own scope.
package interactionapi

import functions.ScopeBlock
import interaction.ScopeTarget
import kotlin.coroutines.Continuation

interface ScopedRunner {
    fun runScoped(target: ScopeTarget, block: ScopeBlock, continuation: Continuation<in Unit>): Any?
}
