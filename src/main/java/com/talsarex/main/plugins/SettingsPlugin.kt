/*
 * Gives the web layer app version info, a settings-screen transition and a way to store the
 * onboarding flag in app preferences. Preferences and the connectivity provider are looked up
 * through Hilt entry points.
 */
package com.talsarex.main.plugins

import analytics.DataLayerEntryPoint
import app.base2.AppProvider
import com.getcapacitor.annotation.CapacitorPlugin
import com.getcapacitor.JSObject
import com.getcapacitor.Plugin
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import ae.SuspendTask
import datalayer.IConnectivityProvider
import di.CoroutinesEntryPoint
import di.SettingsEntryPoint
import dagger.hilt.EntryPoints
import app.preferences2.AppPreferences

@CapacitorPlugin(name = "SettingsPlugin")
class SettingsPlugin() : Plugin() {

    @PluginMethod
    fun getAppInfo(call: PluginCall) {
        val service = CoroutinesEntryPoint.get().mainScope()

        service.launch {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            // versionName comes from the installed package info and may be null.
            call.resolve(JSObject().apply { put("version", packageInfo.versionName) })
        }
    }

    @PluginMethod
    fun transition(call: PluginCall) {
        val service = CoroutinesEntryPoint.get().mainScope()

        // Opens the settings screen over the main screen, then resolves.
        service.launch(block = SuspendTask(call, null, 14) as suspend CoroutineScope.() -> Unit)
    }

    @PluginMethod
    fun getFeatureFlags(call: PluginCall) {
        try {
            // Reads the showAppOnboardingFlow boolean from the call, false when absent, and stores
            // it under the preference key given by AppPreferences, so the method sets a flag
            // rather than returning one.
            val flags = call.getBoolean(SHOW_ONBOARDING_FLAG_KEY, false)
            val preferences = getPreferences()
            val editor = preferences.sharedPreferences.edit()
            editor.putBoolean(preferences.keys.showAppOnboarding, flags ?: false)
            // apply writes asynchronously, so the call is resolved before the value reaches disk.
            editor.apply()
            call.resolve()
        } catch (e: Exception) {
            call.reject("Failed to extract feature flag $SHOW_ONBOARDING_FLAG_KEY: ${e.message}")
        }
    }

    private fun getPreferences(): AppPreferences =
        EntryPoints.get(AppProvider.applicationContext(), SettingsEntryPoint::class.java).provider

    /**
     * Resolved from the entry point on first access only.
     */
    val customDataLayerProvider: IConnectivityProvider by lazy {
        EntryPoints.get(AppProvider.applicationContext(), DataLayerEntryPoint::class.java).abTestService
    }

    companion object {
        private const val SHOW_ONBOARDING_FLAG_KEY = "showAppOnboardingFlow"
    }
}
