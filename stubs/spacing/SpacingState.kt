// Stand-in for a Compose-internal item state (not public in the library) under the name ActionDispatcher kind 5 uses.
package spacing

import androidx.compose.runtime.State

class SpacingState(val state: State<Boolean>, val value: Any?)

fun interface SpacingFactory {
    fun create(value: Any?): Any?
}

class SpacingDefaults(val factory: SpacingFactory) {
    companion object {
        val standard = SpacingDefaults { it }
    }
}
