/*
 * Loads the service provider's base URL into a WebView only when it differs from the page's
 * current URL or a reload is forced. Loading stops first, then the new URL loads and the reason is
 * logged.
 */
package com.talsarex.appstart.domain

import android.webkit.WebView
import kotlinx.coroutines.CoroutineScope
import providers.WebViewProvider
import net.ixvito.ServiceProvider
import app.preferences2.Logger2

class LoadTenantUseCase(
    private val remoteServicesProvider: ServiceProvider,
    val webViewProvider: WebViewProvider,
    val uiScope: CoroutineScope
) {
    suspend fun loadConfiguredUrl(webView: WebView, force: Boolean) {
        remoteServicesProvider
            .getBaseUrl()
            .takeIf { it != webView.url || force }
            ?.loadUrl(webView, force)
    }

    private fun String.loadUrl(webView: WebView, force: Boolean) = webView.run {
        stopLoading()
        loadUrl(this@loadUrl)
        if (force) Logger2.info(TAG, "force-reload requested")
        else Logger2.info(TAG, "current URL does not match the config URL, redirecting...")
    }

    private companion object {
        const val TAG = "LoadTenantUseCase"
    }
}
