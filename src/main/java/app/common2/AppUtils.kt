// Missing project class, written from its callers: small shared helpers (only the members that callers use).
package app.common2

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import org.json.JSONObject

object AppUtils {
    /** Nested maps and lists become nested JSON objects and arrays. */
    @JvmStatic
    fun mapToJsonObject(map: Map<*, *>): JSONObject = JSONObject(map)

    /** Pads the modifier by the given window insets. */
    fun insetsPadding(modifier: Modifier, insets: WindowInsets): Modifier = modifier.windowInsetsPadding(insets)

    /** The system bars' insets, which full-screen content keeps clear of. */
    @Composable
    fun screenInsets(): WindowInsets = WindowInsets.systemBars
}
