/*
 * Connects the web layer to the skin-analysis screen: open starts the activity and clearData wipes
 * stored analysis results. sendCloseSylaRex and sendResult forward close and result events back to
 * JavaScript listeners.
 */
package com.talsarex.main.plugins

import android.content.Intent
import app.base2.AppProvider
import com.getcapacitor.annotation.CapacitorPlugin
import com.talsarex.base.web_interop.event.NativeToWebEvent.CloseSylaRex
import com.talsarex.base.web_interop.event.NativeToWebEvent.SylaRexResult
import com.getcapacitor.JSObject
import com.getcapacitor.Plugin
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import kotlinx.coroutines.launch
import di.CoroutinesEntryPoint
import dagger.hilt.EntryPoints
import app.common2.AppUtils
import com.talsarex.skin_care.ui.SkinCareActivity as SylaRexActivity
import sylarex.SylaRexEntryPoint
import app.skin.SylaRexStore
import app.lifecycle.ActivityTracker

@CapacitorPlugin(name = "SylaRexPlugin")
class SylaRexPlugin() : Plugin() {

    @PluginMethod
    fun open(call: PluginCall) {
        launchSylaRexActivity(call)
    }

    @PluginMethod
    fun clearData(call: PluginCall) {
        deleteAllAnalysisResultsFromDbUseCase.apply {
            // Deletion runs on the store's own scope; the call resolves without waiting for it to
            // finish.
            scope.launch { deleteAll() }
        }
        call.resolve()
    }

    fun sendCloseSylaRex(closeSylaRex: CloseSylaRex) {
        notifyListeners(
            EVENT_SEND_CLOSE,
            JSObject(AppUtils.mapToJsonObject(closeSylaRex.closeType).toString())
        )
    }

    fun sendResult(sylaRexResult: SylaRexResult) {
        // resultJson is handed over as a JSON string and emitted under the sendResults event.
        notifyListeners(EVENT_SEND_RESULT, JSObject(sylaRexResult.resultJson))
    }

    private val deleteAllAnalysisResultsFromDbUseCase: SylaRexStore by lazy {
        EntryPoints.get(AppProvider.applicationContext(), SylaRexEntryPoint::class.java).analysisListViewModel
    }

    private fun launchSylaRexActivity(call: PluginCall) {
        call.getString(KEY_START_VIEW).also { startView ->
            CoroutinesEntryPoint.get().mainScope().launch {
                // With no current screen context no activity starts, yet the call below still
                // resolves.
                ActivityTracker.getCurrentViewModel()?.context?.let { context ->
                    context.startActivity(Intent(context, SylaRexActivity::class.java).apply {
                        // The startView extra is added only when the call supplied one.
                        if (startView != null) {
                            putExtra(KEY_START_VIEW, startView)
                        }
                    })
                }
                call.resolve()
            }
        }
    }

    companion object {
        private const val KEY_START_VIEW = "startView"

        private const val EVENT_SEND_CLOSE = "close"
        private const val EVENT_SEND_RESULT = "sendResults"
    }
}
