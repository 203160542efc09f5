/*
 * Resolves a live Capacitor plugin instance from the bridge held by the lifecycle tracker, keyed
 * by the class's @CapacitorPlugin name. A missing annotation throws. Every later failure is
 * recorded through Logger2 with diagnostic text, and the caller receives null instead of an
 * exception.
 */
package app.plugin

import app.activity.log.BridgeLifecycleTracker
import app.lifecycle.ActivityTracker
import app.preferences2.Logger2
import app.weburl.CrashlyticsLogUseCase
import com.talsarex.base.web_interop.InvalidPluginException
import com.getcapacitor.Plugin
import com.getcapacitor.annotation.CapacitorPlugin
import kotlin.reflect.KClass

class PluginProvider(
    private val webBridge: BridgeLifecycleTracker,
    private val logToFirebaseCrashlyticsUseCase: CrashlyticsLogUseCase
) {
    private companion object {
        const val TAG = "PluginProvider"
    }

    /**
     * Throws InvalidPluginException only when the annotation is missing. A missing bridge, handle
     * or instance returns null.
     */
    fun <T : Plugin> getPluginInstance(pluginClass: KClass<T>): T? {
        val annotation = pluginClass.java.getAnnotation(CapacitorPlugin::class.java)
            ?: throw InvalidPluginException("the supplied type ${pluginClass.qualifiedName} does not have an @CapacitorPlugin annotation")

        // Falls back to the simple class name when the annotation's name is blank
        val pluginKey =
            annotation?.name?.takeIf(
                String::isNotBlank
            ) ?: pluginClass.java.simpleName
        val bridge = webBridge.bridge
        val pluginHandle = bridge?.getPlugin(pluginKey)
        val instance = pluginHandle?.instance as? T
        // The first failing step decides the message, checked in the order bridge, handle,
        // instance. For example, a bridge whose getPlugin returns null yields the handle message.
        val errorMessage = when {
            bridge == null -> {
                // Lists the topmost activity and every tracked activity's simple name to show what
                // was on screen while no bridge existed.
                val topmostActivity = ActivityTracker.getCurrentActivity()
                val alive = ActivityTracker.activityClasses
                "Failed to obtain an instance of $pluginKey: no active Bridge. Current topmost Activity: ${topmostActivity ?: "none"}, all alive activities: ${
                    alive.toList().joinToString(prefix = "[", postfix = "]") { it.simpleName }
                }"
            }
            pluginHandle == null -> "Failed to get a handle for plugin $pluginKey"
            instance == null -> "Failed to obtain an instance of ${pluginClass.qualifiedName} from the handle"
            else -> null
        }

        // The exception is only recorded, never thrown, and execution continues to return the null
        // instance.
        if (errorMessage != null) {
            val exception = IllegalStateException(errorMessage)
            Logger2.recordException(TAG, exception)
        }

        return instance
    }
}
