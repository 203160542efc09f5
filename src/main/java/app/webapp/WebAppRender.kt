// Missing project composable, written from its one caller (u_2 kind 25, which nothing creates): the running bridge's
// web view in the composition, nothing while no bridge is up.
package app.webapp

import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView
import placeholders.WebAppPlaceholder
import providers.WebViewProvider

@Composable
fun WebAppLauncher.Companion.render(placeholder: WebAppPlaceholder, provider: WebViewProvider) {
    val webView = provider.get() ?: return
    AndroidView(factory = { webView })
}
