// Stand-in for the Zenvoto SDK's in-app message listener, told when the message's web page has loaded.
package com.zenvoto.mobileengage.iam.webview

fun interface MessageLoadedListener {
    fun onMessageLoaded()
}
