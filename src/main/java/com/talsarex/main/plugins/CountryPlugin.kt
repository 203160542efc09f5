/*
 * Passes locale and environment changes between native code and the web layer, and triggers a
 * process restart through a TimerController taken from the app component on each use.
 * countryChanged answers the web call first and then schedules the restart job with 0L.
 * notifyEnvChangedAndRestart tells web listeners and then schedules the same restart, for native
 * callers. sendChangeCountryEvent only notifies and does not restart.
 */
package com.talsarex.main.plugins

import bridge.RestartProcessKey
import com.getcapacitor.annotation.CapacitorPlugin
import com.talsarex.base.locale.AppLocale
import com.getcapacitor.JSObject
import com.getcapacitor.Plugin
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import app.base2.AppProvider
import app.base2.TimerController
import app.injection.AppComponent
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import dagger.hilt.EntryPoints

@CapacitorPlugin(name = "CountryPlugin")
class CountryPlugin : Plugin() {
    @PluginMethod
    fun countryChanged(call: PluginCall) {
        // Resolving before scheduling lets the reply go out before the restart job is queued.
        call.resolve()
        getRestartProcessUseCase().scheduleJob(0L)
    }

    fun notifyEnvChangedAndRestart() {
        notifyListeners(CHANGE_ENV_EVENT, null)
        getRestartProcessUseCase().scheduleJob(0L)
    }

    fun sendChangeCountryEvent(newLocale: AppLocale) {
        notifyListeners(CHANGE_COUNTRY_EVENT, newLocale.toJSObject())
    }

    private fun AppLocale.toJSObject(): JSObject {
        val values = mapOf(
            COUNTRY_NAME_KEY to country.name,
            LANGUAGE_NAME_KEY to language.name
        )
        // The map of country and language names is encoded as JSON and then parsed into a
        // JSObject.
        return JSObject(Json.encodeToString(values))
    }

    private fun getRestartProcessUseCase(): TimerController =
        (EntryPoints.get(AppProvider.getApplication(), RestartProcessKey::class.java) as AppComponent)
            .restartProcessUseCaseProvider.get()

    companion object {
        private const val CHANGE_ENV_EVENT = "changeEnvironment"

        private const val CHANGE_COUNTRY_EVENT = "changeCountry"
        private const val COUNTRY_NAME_KEY = "countryName"
        private const val LANGUAGE_NAME_KEY = "languageName"
    }
}
