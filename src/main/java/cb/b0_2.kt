/*
 * Keeps two object slots, a modifier and two masks. On invoke it calls q_2.f again for variant 0,
 * or androidx.compose.ui.viewinterop.a_2.b otherwise. Each constructor fixes e itself, so the
 * stored slots always match the branch that reads them. In both branches the changed mask g gets
 * bit 0 set and the defaults mask h is forwarded as stored.
 */
package cb

import kotlin.jvm.internal.Lambda
import androidx.compose.ui.Modifier

/**
 * Restart body shared by two composables; [e] picks the one that is called again.
 */
@Suppress("UNCHECKED_CAST")
class b0_2 : Lambda<Unit>, (androidx.compose.runtime.Composer, Int) -> Unit {
    @JvmField val e: Int
    @JvmField val i: Any?
    @JvmField val j: Any?
    @JvmField val f: Modifier?
    @JvmField val g: Int
    @JvmField val h: Int

    constructor(request: mb.h_2?, loader: bb.h_2?, modifier: Modifier?, changed: Int, defaults: Int) : super(2) {
        e = 0
        i = request
        j = loader
        f = modifier
        g = changed
        h = defaults
    }

    /**
     * The modifier goes into f and secondCallback into j. This keeps j in the position that the
     * else branch casts back to a callback.
     */
    constructor(
        firstCallback: ((Any?) -> Any?)?,
        modifier: Modifier?,
        secondCallback: ((Any?) -> Any?)?,
        changed: Int,
        defaults: Int
    ) : super(2) {
        e = 1
        i = firstCallback
        f = modifier
        j = secondCallback
        g = changed
        h = defaults
    }

    override fun invoke(composer: androidx.compose.runtime.Composer, changedFlags: Int) {
        when (e) {
            0 -> {
                val request = i as mb.h_2?
                val loader = j as bb.h_2?
                val changed = g or 1
                val defaults = h
                // The changed value goes to q_2.f without b_2.C, unlike the else branch.
                q_2.f(request, loader, f, composer, changed, defaults)
            }
            else -> {
                val firstCallback = i as ((Any?) -> Any?)?
                val secondCallback = j as ((Any?) -> Any?)?
                val changed = androidx.compose.runtime.b_2.C(g or 1)
                val defaults = h
                // The modifier f is passed between the two callbacks, matching the parameter order
                // of a_2.b.
                androidx.compose.ui.viewinterop.a_2.b(firstCallback, f, secondCallback, composer, changed, defaults)
            }
        }
    }
}
