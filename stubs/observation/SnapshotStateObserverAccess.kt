// Stand-in for Compose runtime 1.9's private SnapshotStateObserver read recording (observedScopeMapsLock, currentMap and its ObservedScopeMap's currentScope, currentToken, currentScopeReads, scopeToValues, recordRead) as app.ui.SwitchLambda kind 18 (the observer's readObserver) uses it: reflection on the real runtime.
package observation

import androidx.collection.MutableObjectIntMap
import androidx.collection.MutableScatterMap
import androidx.compose.runtime.snapshots.SnapshotStateObserver

private val observedScopeMapClass = Class.forName("androidx.compose.runtime.snapshots.SnapshotStateObserver\$ObservedScopeMap")

private fun Any.privateField(cls: Class<*>, name: String) = cls.getDeclaredField(name).also { it.isAccessible = true }

/** The lock the observer guards its scope maps with. */
val SnapshotStateObserver.lock: Any
    get() = privateField(SnapshotStateObserver::class.java, "observedScopeMapsLock").get(this)!!

/** The scope map of the observation running now, or null outside one. */
val SnapshotStateObserver.currentScopeMap: ObservedScopeMapAccess?
    get() = privateField(SnapshotStateObserver::class.java, "currentMap").get(this)?.let(::ObservedScopeMapAccess)

/** One ObservedScopeMap of the observer, seen through reflection. */
class ObservedScopeMapAccess(private val map: Any) {
    private fun field(name: String) = map.privateField(observedScopeMapClass, name)

    val currentScope: Any? get() = field("currentScope").get(map)
    val currentToken: Int get() = field("currentToken").getInt(map)

    @Suppress("UNCHECKED_CAST")
    var currentScopeReads: MutableObjectIntMap<Any>?
        get() = field("currentScopeReads").get(map) as MutableObjectIntMap<Any>?
        set(value) = field("currentScopeReads").set(map, value)

    @Suppress("UNCHECKED_CAST")
    val scopeToValues: MutableScatterMap<Any, MutableObjectIntMap<Any>>
        get() = field("scopeToValues").get(map) as MutableScatterMap<Any, MutableObjectIntMap<Any>>

    /** Records that [scope] read [value] in the observation numbered [token]. */
    fun recordRead(value: Any?, token: Int, scope: Any, reads: MutableObjectIntMap<Any>) {
        observedScopeMapClass.getDeclaredMethod("recordRead", Any::class.java, Int::class.javaPrimitiveType, Any::class.java, MutableObjectIntMap::class.java)
            .also { it.isAccessible = true }.invoke(map, value, token, scope, reads)
    }
}
