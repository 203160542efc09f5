// Stand-in for a library suspend block type run inside a scope (the block a ScopedRunner runs on its target).
package functions

import interaction.ScopeTarget

fun interface ScopeBlock {
    suspend fun run(target: ScopeTarget)
}
