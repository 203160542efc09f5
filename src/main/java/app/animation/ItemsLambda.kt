/*
 * DisposableEffect body that builds an ItemsListener from the captured items, back-stack entry and
 * flag, then registers it on that entry's lifecycle. It returns a ListenerDisposable built from
 * the same entry and observer for the effect's disposal step.
 */
package app.animation

import androidx.compose.runtime.DisposableEffectScope
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.internal.Lambda

class ItemsLambda(
    private val items: List<*>,
    private val store: NavBackStackEntry,
    private val isEnabled: Boolean,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val scope = p1 as DisposableEffectScope
        val entry = store
        val observer = ItemsListener(items, entry, isEnabled)
        entry.lifecycle.addObserver(observer)
        return ListenerDisposable(entry, 0, observer)
    }
}
