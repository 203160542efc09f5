// Stand-in for Compose runtime-saveable 1.9's private SaveableStateHolderImpl(savedStates) constructor (its Saver's restore) as app.error.ActionDispatcher kind 27 calls it: reflection on the real runtime.
package androidx.compose.runtime.saveable

object SaveableStateHolders {
    /** Rebuilds a state holder from the per-key states its Saver saved. */
    fun restore(savedStates: Map<*, *>): SaveableStateHolder =
        Class.forName("androidx.compose.runtime.saveable.SaveableStateHolderImpl")
            .getDeclaredConstructor(Map::class.java)
            .also { it.isAccessible = true }
            .newInstance(savedStates.toMutableMap()) as SaveableStateHolder
}
