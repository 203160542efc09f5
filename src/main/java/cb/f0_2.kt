/*
 * Reads the current state from scope.b.t and branches on its type. An h_2 state goes to
 * zg.a_2.a.a, a g_2 state to zg.a_2.b.a, and an i_2 state, an f_2 state or anything else to q_2.i,
 * with every optional argument null and 0.0f. Each branch opens a replaceable group under its own
 * key, so the composer can tell the branches apart when the state type changes between
 * recompositions.
 */
package cb

import kotlin.jvm.internal.Lambda

/**
 * Picks the content for the painter's current state: a dedicated composable for the
 * [h_2] and [g_2] states, the default content otherwise.
 */
class f0_2(arity: Int) : Lambda<Unit>(arity), (y_2, androidx.compose.runtime.Composer, Int) -> Unit {

    override fun invoke(scope: y_2, composer: androidx.compose.runtime.Composer, changed: Int) {
        var dirty = changed
        // Same first-argument flag check as other Box content: 4 if composer.changed(scope) is true,
        // else 2.
        if ((dirty and 0xe) == 0) {
            dirty = dirty or if (composer.changed(scope)) 4 else 2
        }
        if ((dirty and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // A null state fails every is check and takes the last branch.
            val state = scope.b.t.getValue() as j?
            if (state is h_2) {
                composer.startReplaceableGroup(-418307549)
                // Forwards only the first-argument bits of dirty (and 0xe) and adds 0x40.
                zg.a_2.a.a(scope, state, composer, dirty and 0xe or 0x40)
                composer.endReplaceGroup()
            } else if (state is i_2) {
                composer.startReplaceableGroup(-418307455)
                // The group is closed before q_2.i runs, so that call sits outside the group, as
                // it does in the last branch.
                composer.endReplaceGroup()
                q_2.i(scope, null, null, null, null, 0.0f, composer, dirty and 0xe)
            } else if (state is g_2) {
                composer.startReplaceableGroup(-418307363)
                zg.a_2.b.a(scope, state, composer, dirty and 0xe or 0x40)
                composer.endReplaceGroup()
            } else {
                if (state is f_2) {
                    composer.startReplaceableGroup(-418307275)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceableGroup(-418307215)
                    composer.endReplaceGroup()
                }
                q_2.i(scope, null, null, null, null, 0.0f, composer, dirty and 0xe)
            }
        }
    }
}
