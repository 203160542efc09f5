/*
 * Tells a listener that a page finished loading in the WebView, by posting the callback to the
 * event bus's coreHandler.
 */
package bralelio

import android.webkit.WebView
import android.webkit.WebViewClient
import com.zenvoto.mobileengage.iam.webview.MessageLoadedListener
import app.common.EventBus

class MessageLoadedWebViewClient(
    private val messageLoadedListener: MessageLoadedListener?,
    private val concurrentHandlerHolder: EventBus,
) : WebViewClient() {
    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        // The call is posted rather than made directly; a null listener still posts a task that
        // does nothing.
        concurrentHandlerHolder.coreHandler.post { messageLoadedListener?.onMessageLoaded() }
    }
}
