/*
 * Keeps a single shown-or-hidden flag for a modal that the web layer opens and closes; native code
 * observes it through the read-only modalShowing StateFlow.
 */
package com.talsarex.main.plugins

import com.getcapacitor.annotation.CapacitorPlugin
import com.getcapacitor.Plugin
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@CapacitorPlugin(name = "ModalPlugin")
class ModalPlugin() : Plugin() {

    private val _modalShowing = MutableStateFlow<Boolean>(false)
    val modalShowing: StateFlow<Boolean> = _modalShowing.asStateFlow()

    @PluginMethod
    fun show(call: PluginCall) {

        // StateFlow drops equal values, so a second show without a close emits nothing new.
        _modalShowing.value = true
        call.resolve()
    }

    @PluginMethod
    fun close(call: PluginCall) {

        _modalShowing.value = false
        call.resolve()
    }
}
