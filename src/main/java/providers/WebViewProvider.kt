package providers

import android.webkit.WebView
import app.activity.log.BridgeLifecycleTracker

/**
 * Gives the WebView of the running Capacitor bridge; null while no bridge is up.
 */
class WebViewProvider(private val webBridge: BridgeLifecycleTracker) {

    fun get(): WebView? = webBridge.bridge?.webView
}
