package com.talsarex.main.cart

import appcontext.AppContextProvider
import cartdata.CartEntryPoint
import cartdata.CartRepository
import com.getcapacitor.Plugin
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import com.getcapacitor.annotation.CapacitorPlugin
import di.AppSingletonComponent
import entrypoint.EntryPointLookup

/**
 * Plugin to update shopping cart count
 */
@CapacitorPlugin
class CartPlugin : Plugin() {

    private val repository: CartRepository =
        (EntryPointLookup.get(AppContextProvider.get(), CartEntryPoint::class.java) as AppSingletonComponent)
            .brandProvider.get()

    @PluginMethod
    fun updateCartCount(call: PluginCall) {
        // A missing or non-integer "count" becomes -1, so the check below leaves the stored count
        // unchanged, yet the call still resolves.
        val count = call.getInt("count") ?: -1

        if (count >= 0) {
            repository.cartCount.value = count
        }
        call.resolve()
    }
}
