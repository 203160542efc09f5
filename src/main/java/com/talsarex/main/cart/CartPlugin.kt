/*
 * Takes a cart count from the web layer and writes it into an app-wide state holder that is
 * fetched through a Hilt entry point.
 */
package com.talsarex.main.cart

import app.base2.AppProvider
import cartdata.CartEntryPoint
import app.state.StateHolder as CartRepository
import com.getcapacitor.Plugin
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import com.getcapacitor.annotation.CapacitorPlugin
import app.injection.AppComponent as AppSingletonComponent
import dagger.hilt.EntryPoints

/**
 * Plugin to update shopping cart count
 */
@CapacitorPlugin
class CartPlugin : Plugin() {

    private val repository: CartRepository =
        (EntryPoints.get(AppProvider.getApplication(), CartEntryPoint::class.java) as AppSingletonComponent)
            .stateHolderProvider.get() as CartRepository

    @PluginMethod
    fun updateCartCount(call: PluginCall) {
        // A missing count becomes -1, so an absent or negative value leaves the state as it is,
        // and the call resolves either way; a count of 3 sets the state to 3.
        val count = call.getInt("count") ?: -1

        if (count >= 0) {
            repository.state.value = count
        }
        call.resolve()
    }
}
