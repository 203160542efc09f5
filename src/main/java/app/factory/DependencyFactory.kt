/*
 * Maps an integer kind to a value built on demand: kotlinx serializers and descriptors, Compose
 * state and colors, the application instance, the IO dispatcher, or plain literals. A factory is
 * created with one fixed kind and then called as a zero-argument function. Nothing is cached, so
 * each call builds its result again.
 */
package app.factory

import androidx.compose.runtime.mutableStateOf
import app.base2.BaseApplication
import sylarex.PageEventHandler
import com.talsarex.beauty_mirror.data.api.model.FinishFilterResponse
import com.talsarex.beauty_mirror.data.api.model.Flag
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.ui.graphics.Color
import com.talsarex.beauty_mirror.data.api.model.Availability
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.coroutines.Dispatchers

/**
 * Implements () -> Any? so it can be passed where a plain supplier is expected; callers must cast
 * the result to the type that matches the kind.
 */
class DependencyFactory(val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        // Each call returns the value for kind. Kinds 7 and 18 return null, and 3 and 4 build
        // identical results. Any kind above 19 falls to else, which builds a fresh object and
        // calls start() on every invocation.
        return when (kind) {
            0 -> ListSerializer(String.serializer())
            1 -> Availability.serializer()
            2 -> ListSerializer(Flag.serializer())
            3 -> MapSerializer(String.serializer(), String.serializer())
            4 -> MapSerializer(String.serializer(), String.serializer())
            5 -> ListSerializer(FinishFilterResponse.serializer())
            // Each call yields a new observable Boolean state starting at false, so two calls
            // never share one state.
            6 -> mutableStateOf(false)
            7 -> null
            8 -> PageEventHandler(3)
            9 -> JsonPrimitive.serializer().descriptor
            10 -> JsonNull.serializer().descriptor
            // Built directly as a string-kind descriptor under this name instead of being taken
            // from a serializer.
            11 -> PrimitiveSerialDescriptor("kotlinx.serialization.json.JsonLiteral", PrimitiveKind.STRING)
            12 -> JsonObject.serializer().descriptor
            13 -> JsonArray.serializer().descriptor
            // Read when invoke runs, not when the factory is created.
            14 -> BaseApplication.instance
            15 -> false
            16 -> MapSerializer(String.serializer(), Int.serializer())
            17 -> Dispatchers.IO
            18 -> null
            // Handle and background use the same color, the background at 40 percent alpha.
            19 -> TextSelectionColors(Color(0xFF4286F4), Color(0xFF4286F4).copy(alpha = 0.4f))
            else -> SnapshotStateObserver { it() }.apply { start() }
        }
    }
}
