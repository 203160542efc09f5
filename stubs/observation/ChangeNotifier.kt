// Stand-in for Compose's SnapshotStateObserver internals (private in runtime 1.7.6) as ActionTask kind 12 (its sendNotifications) reads them: wraps the real observer and reaches its private fields and drainChanges by reflection.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package observation

import androidx.collection.MutableScatterSet
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.snapshots.SnapshotStateObserver

class ChangeNotifier(val observer: SnapshotStateObserver) {
    /** The real observer's scope maps; the observer synchronizes on them. */
    @Suppress("UNCHECKED_CAST")
    private val realMaps: MutableVector<Any> get() = field(observer, "observedScopeMaps") as MutableVector<Any>

    val lock: Any get() = realMaps

    var notifying: Boolean
        get() = field(observer, "sendingNotifications") as Boolean
        set(value) {
            val f = SnapshotStateObserver::class.java.getDeclaredField("sendingNotifications")
            f.isAccessible = true
            f.setBoolean(observer, value)
        }

    /** The scope maps, each wrapped as a [ScopeMap]. */
    val scopeMaps: MutableVector<ScopeMap>
        get() {
            val maps = realMaps
            val wrapped = MutableVector<ScopeMap>(arrayOfNulls<ScopeMap>(maps.size), 0)
            for (i in 0 until maps.size) wrapped.add(ScopeMap(maps[i]))
            return wrapped
        }

    /** Moves the pending changes into the scope maps; true when some scope was invalidated. */
    fun collectChanges(): Boolean {
        val m = SnapshotStateObserver::class.java.getDeclaredMethod("drainChanges")
        m.isAccessible = true
        return m.invoke(observer) as Boolean
    }
}

/** One of the observer's ObservedScopeMaps. */
class ScopeMap(val map: Any) {
    @Suppress("UNCHECKED_CAST")
    val invalidated: MutableScatterSet<Any> get() = field(map, "invalidated") as MutableScatterSet<Any>

    @Suppress("UNCHECKED_CAST")
    val onChanged: (Any?) -> Unit get() = field(map, "onChanged") as (Any?) -> Unit
}

private fun field(owner: Any, name: String): Any? {
    val f = owner.javaClass.getDeclaredField(name)
    f.isAccessible = true
    return f.get(owner)
}
