// Stand-in for private lambda bodies of Capacitor 8.6.2 (BridgeWebChromeClient, plugin.SystemBars) that the R8-merged copies in androidx/camera/core/r_2 and a0_2 call: reflection on the compiled Capacitor classes.
package com.getcapacitor

import android.net.Uri
import android.view.View
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import androidx.activity.result.ActivityResult
import androidx.core.view.WindowInsetsCompat
import com.getcapacitor.plugin.SystemBars
import com.capacitorjs.plugins.browser.BrowserControllerActivity
import com.capacitorjs.plugins.browser.BrowserPlugin
import com.capacitorjs.plugins.filesystem.FilesystemPlugin
import com.capacitorjs.plugins.keyboard.KeyboardPlugin
import com.elylucas.capscreenbrightness.ScreenBrightnessPlugin

object CapacitorLambdas {

    private fun lambda(owner: Class<*>, name: String, vararg types: Class<*>) =
        owner.getDeclaredMethod(name, *types).also { it.isAccessible = true }

    /** The image-capture picker's result: the captured image's uri on RESULT_OK, else null, to the file chooser. */
    fun imageCaptureResult(imageUri: Uri, callback: ValueCallback<*>, result: ActivityResult) {
        lambda(BridgeWebChromeClient::class.java, "lambda\$showImageCapturePicker\$13", Uri::class.java, ValueCallback::class.java, ActivityResult::class.java)
            .invoke(null, imageUri, callback, result)
    }

    /** Grants or denies the web page's permission request with the user's choice. */
    fun permissionSelected(request: PermissionRequest, allowed: Boolean?) {
        lambda(BridgeWebChromeClient::class.java, "lambda\$onPermissionRequest\$2", PermissionRequest::class.java, Boolean::class.javaObjectType)
            .invoke(null, request, allowed)
    }

    /** SystemBars' insets listener: pads the view and passes the adjusted insets on. */
    fun applySystemBarsInsets(systemBars: SystemBars, view: View, insets: WindowInsetsCompat): WindowInsetsCompat =
        lambda(SystemBars::class.java, "lambda\$initWindowInsetsListener\$4", View::class.java, WindowInsetsCompat::class.java)
            .invoke(systemBars, view, insets) as WindowInsetsCompat

    /** FilesystemPlugin.downloadFile's progress emitter: bytes and content length of the download to the web's "progress" listeners. */
    fun filesystemProgress(call: PluginCall, plugin: FilesystemPlugin, bytes: Int?, contentLength: Int?) {
        lambda(FilesystemPlugin::class.java, "downloadFile\$lambda\$0", PluginCall::class.java, FilesystemPlugin::class.java, Int::class.javaObjectType, Int::class.javaObjectType)
            .invoke(null, call, plugin, bytes, contentLength)
    }

    /** BrowserControllerActivity's custom-tab result: tells the browser it finished, then closes the activity. */
    fun browserLauncherResult(activity: BrowserControllerActivity, result: ActivityResult) {
        lambda(BrowserControllerActivity::class.java, "lambda\$onCreate\$0", ActivityResult::class.java).invoke(activity, result)
    }

    /** BrowserPlugin's browser-event listener (package-private onBrowserEvent). */
    fun browserEvent(plugin: BrowserPlugin, event: Int) {
        lambda(BrowserPlugin::class.java, "onBrowserEvent", Int::class.javaPrimitiveType!!).invoke(plugin, event)
    }

    /** KeyboardPlugin's keyboard-event listener (package-private onKeyboardEvent). */
    fun keyboardEvent(plugin: KeyboardPlugin, event: String?, size: Int) {
        lambda(KeyboardPlugin::class.java, "onKeyboardEvent", String::class.java, Int::class.javaPrimitiveType!!).invoke(plugin, event, size)
    }

    /** Bridge.callPluginMethod's task: invokes the plugin method on the plugin's handle (com.getcapacitor.TaskDispatcher kind 0). */
    fun callPluginMethod(bridge: Bridge, plugin: PluginHandle?, methodName: String?, call: PluginCall?) {
        lambda(Bridge::class.java, "lambda\$callPluginMethod\$0", PluginHandle::class.java, String::class.java, PluginCall::class.java)
            .invoke(bridge, plugin, methodName, call)
    }

    /** SystemBars.setStyle's main-thread task: applies the style to the bar, then resolves the call (TaskDispatcher kind 1). */
    fun systemBarsSetStyle(systemBars: SystemBars, style: String?, bar: String?, call: PluginCall?) {
        lambda(SystemBars::class.java, "lambda\$setStyle\$1", String::class.java, String::class.java, PluginCall::class.java)
            .invoke(systemBars, style, bar, call)
    }

    /** ScreenBrightnessPlugin.setBrightness's ui-thread task: sets the window's brightness, then resolves the call (TaskDispatcher kind 19). */
    fun setScreenBrightness(params: android.view.WindowManager.LayoutParams?, brightness: Float?, activity: android.app.Activity?, call: PluginCall?) {
        lambda(ScreenBrightnessPlugin::class.java, "lambda\$setBrightness\$0", android.view.WindowManager.LayoutParams::class.java,
            Float::class.javaObjectType, android.app.Activity::class.java, PluginCall::class.java).invoke(null, params, brightness, activity, call)
    }
}
