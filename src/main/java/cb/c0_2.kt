package cb

import kotlin.jvm.internal.Lambda

/**
 * Box content that publishes the incoming constraints to the size resolver and then
 * shows [f] in a scope built around [g].
 */
class c0_2(
    @JvmField val e: nb.g_2,
    @JvmField val f: n2.c_2,
    @JvmField val g: o_2?,
    @JvmField val h: Int
) : Lambda<Unit>(3), (androidx.compose.foundation.layout.x_2, androidx.compose.runtime.Composer, Int) -> Unit {

    override fun invoke(
        boxScope: androidx.compose.foundation.layout.x_2,
        composer: androidx.compose.runtime.Composer,
        changed: Int
    ) {
        var dirty = changed
        // Works out the first argument's three flag bits only when the caller left them at 0: 4 if
        // composer.changed(boxScope) is true, else 2.
        if ((changed and 0xe) == 0) {
            dirty = changed or if (composer.changed(boxScope)) 4 else 2
        }
        // 0x5b == 18 needs bits 1 and 4 set and bits 0, 3 and 6 clear.
        if ((dirty and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // e must be a t_2 at runtime, or this cast throws.
            val resolver = e as t_2
            val constraints = boxScope.b
            // Runs before f, so the constraints are published before the content reads them.
            resolver.a.l(null, n4.a_2(constraints))
            val scope = y_2(boxScope, g)
            // Only bits 4 to 6 of h are passed on.
            f.invoke(scope, composer, h and 0x70)
        }
    }
}
