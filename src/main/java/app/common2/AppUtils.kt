// Missing project class, written from its callers: small shared helpers (only the members that callers use).
package app.common2

import android.app.Application
import android.content.Context
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import org.json.JSONObject
import pushsdk.PushSdk

object AppUtils {
    /** Nested maps and lists become nested JSON objects and arrays. */
    @JvmStatic
    fun mapToJsonObject(map: Map<*, *>): JSONObject = JSONObject(map)

    /** Pads the modifier by the given window insets. */
    fun insetsPadding(modifier: Modifier, insets: WindowInsets): Modifier = modifier.windowInsetsPadding(insets)

    /** The system bars' insets, which full-screen content keeps clear of. */
    @Composable
    fun screenInsets(): WindowInsets = WindowInsets.systemBars

    /** The application a context belongs to. */
    fun getApplication(context: Context): Application = context.applicationContext as Application

    /** The push SDK's dependency container; null until PushSdk.setup has run. */
    fun pushDependencies(): Any? = PushSdk.container
}
