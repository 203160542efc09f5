/*
 * Exposes a Capacitor plugin to the web layer under the name CodeScannerPlugin. startProductScan
 * opens TextCodeScannerActivity, and openProductDetailPage later sends a URL back to JavaScript
 * listeners as an event.
 */
package com.talsarex.scanner

import android.content.Intent
import app.base2.AppProvider
import com.talsarex.scanner.ui.TextCodeScannerActivity
import com.getcapacitor.JSObject
import com.getcapacitor.Plugin
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import com.getcapacitor.annotation.CapacitorPlugin
import dagger.hilt.android.EntryPointAccessors
import scannerplugin.ScannerEntryPoint

@CapacitorPlugin(name = "CodeScannerPlugin")
class TextCodeScannerPlugin : Plugin() {

    private companion object {
        const val OPEN_PDP = "openProductDetailPage"
    }

    fun openProductDetailPage(url: String) {
        notifyListeners(
            OPEN_PDP,
            JSObject().put("url", url),
        )
    }

    @PluginMethod
    fun startProductScan(call: PluginCall) {
        val navigator = EntryPointAccessors.fromApplication(
            AppProvider.applicationContext(),
            ScannerEntryPoint::class.java,
        ).scannerNavigation().navigator
        // The scan screen starts from the navigator's context, fetched through a Hilt entry point,
        // not from the plugin's activity.
        val context = navigator.context
        val intent = Intent(
            context,
            TextCodeScannerActivity::class.java,
        )
        // Needed because that context need not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        // Resolves as soon as the screen is launched, so no scan result comes back through this
        // call.
        call.resolve()
    }
}
