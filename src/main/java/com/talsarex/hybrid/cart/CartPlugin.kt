/*
 * Receives a cart item count from the web and exposes it to native code as a read-only state flow.
 */
package com.talsarex.hybrid.cart

import com.getcapacitor.Plugin
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import com.getcapacitor.annotation.CapacitorPlugin

@CapacitorPlugin
internal class CartPlugin : Plugin() {

    val count: StateFlow<Int> get() = _count
    private val _count = MutableStateFlow(0)

    @PluginMethod
    fun updateCartCount(call: PluginCall) {
        // A missing or non-integer count resets the value to zero.
        _count.value = call.getInt("count") ?: 0
        call.resolve()
    }
}
