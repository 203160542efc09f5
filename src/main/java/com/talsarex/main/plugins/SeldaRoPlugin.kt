/*
 * Starts the SeldaRo flow from a web call and can replay it later. show remembers the call, reads
 * variantId and backButtonData from it, and launches CreateLookUseCase on the main scope with the
 * activity, this plugin and the call. restartLastPluginCall runs show again with the same stored
 * call.
 */
package com.talsarex.main.plugins

import com.getcapacitor.annotation.CapacitorPlugin
import com.getcapacitor.Plugin
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import di.CoroutinesEntryPoint
import kotlinx.coroutines.launch

@CapacitorPlugin(name = "SeldaRoPlugin")
class SeldaRoPlugin : Plugin() {

    /**
     * Holds the latest call passed to show; it is null until show has run, and in that case
     * restartLastPluginCall does nothing.
     */
    private var lastPluginCall: PluginCall? = null
    var lastTimeClicked: Long = 0

    @PluginMethod
    fun show(call: PluginCall) {
        lastPluginCall = call

        launchSeldaRoActivity(
            call,
            getVariantId(call),
            getPersistedRestorationData(call),
        )
    }

    fun restartLastPluginCall() {
        lastPluginCall?.let { show(it) }
    }

    private fun launchSeldaRoActivity(call: PluginCall, variantId: String?, persistedRestorationData: String?) {
        CoroutinesEntryPoint.get().mainScope().launch {
            CreateLookUseCase(variantId).invoke(activity, this@SeldaRoPlugin, call, persistedRestorationData)
        }
    }

    private fun getVariantId(call: PluginCall): String? = call.getString(VARIANT_ID)

    private fun getPersistedRestorationData(call: PluginCall): String? = call.getString(PERSISTED_RESTORATION_DATA)

    private companion object {
        const val VARIANT_ID = "variantId"
        const val PERSISTED_RESTORATION_DATA = "backButtonData"
        private const val DISABLE_BUTTON_CLICK_PERIOD: Long = 1000
    }
}
