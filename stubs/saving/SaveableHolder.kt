// Stand-in for Compose's rememberSaveable holder (androidx.compose.runtime.saveable.SaveableHolder, private in runtime-saveable 1.7.6) under the name ActionTask kind 7 and SwitchLambda kind 17 use: wraps the real holder and reads its fields by reflection.
package saving

import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope

class SaveableHolder(val holder: SaverScope) : SaverScope {
    @Suppress("UNCHECKED_CAST")
    val saver: Saver<Any?, Any> get() = field("saver") as Saver<Any?, Any>
    val value: Any? get() = field("value")
    val registry: SaveableStateRegistry? get() = field("registry") as SaveableStateRegistry?

    override fun canBeSaved(value: Any): Boolean = holder.canBeSaved(value)

    private fun field(name: String): Any? {
        val f = holder.javaClass.getDeclaredField(name)
        f.isAccessible = true
        return f.get(holder)
    }
}
