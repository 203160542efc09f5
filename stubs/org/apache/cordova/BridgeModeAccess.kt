// Stand-in for the private field of Cordova's NativeToJsMessageQueue.LoadUrlBridgeMode (cordova-android framework 14.0.1) that app/dispatch3/DispatchRunnable kind 20 (a copy of its message-available lambda) reads: reflection on the real bridge mode.
package org.apache.cordova

/** The web view engine the bridge loads "javascript:" URLs into (engine). */
val NativeToJsMessageQueue.LoadUrlBridgeMode.engine: CordovaWebViewEngine
    get() = NativeToJsMessageQueue.LoadUrlBridgeMode::class.java.getDeclaredField("engine")
        .also { it.isAccessible = true }.get(this) as CordovaWebViewEngine
