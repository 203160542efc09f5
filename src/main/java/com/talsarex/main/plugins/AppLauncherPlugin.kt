/*
 * Opens a URL from the web layer outside the app and reports whether an activity started. openUrl
 * rejects a call with no url. Otherwise it builds a browsable VIEW intent, tries to start it and
 * resolves with completed true or false, so a launch that no activity can handle comes back as a
 * resolved false, not as a rejection.
 */
package com.talsarex.main.plugins

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.getcapacitor.annotation.CapacitorPlugin
import com.getcapacitor.JSObject
import com.getcapacitor.Plugin
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod

@CapacitorPlugin(name = "AppLauncherPlugin")
class AppLauncherPlugin : Plugin() {

    @PluginMethod
    fun openUrl(call: PluginCall) {
        // When this returns, getUrlOrReject has already rejected the call.
        val url = getUrlOrReject(call) ?: return

        call.resolve(getResponse(tryOpenBrowser(getBrowserIntent(url))))
    }

    private fun getUrlOrReject(call: PluginCall): String? =
        call.getString("url") ?: run {
            call.reject("Must provide a url to open")
            null
        }

    private fun tryOpenBrowser(intent: Intent): Boolean = try {
        activity.startActivity(intent)
        true
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
        false
    }

    private fun getResponse(completed: Boolean) = JSObject().put("completed", completed)

    private fun getBrowserIntent(url: String) =
        Intent().apply {
            action = Intent.ACTION_VIEW
            addCategory(Intent.CATEGORY_BROWSABLE)
            data = Uri.parse(url)
            // With a selector set, Android picks the target activity from the browsable http
            // intent below instead of from this URL, so the page opens in a browser rather than in
            // an app that claims the link.
            selector = emptyBrowserIntent
        }

    private val emptyBrowserIntent: Intent
        get() = Intent().apply {
            action = Intent.ACTION_VIEW
            addCategory(Intent.CATEGORY_BROWSABLE)
            data = Uri.fromParts("http", "", null)
        }
}
