/*
 * Opens a Compose feedback dialog inside the current MainActivity when the web layer asks, with a
 * one-second debounce. startFeedbackFlow moves to the main coroutine scope and checks the time
 * since the last accepted call. If enough time has passed, it records the new time, attaches the
 * dialog root to the activity's coordinator layout and sets its content. The call is resolved on
 * success, or rejected when debounced or when no MainActivity is current.
 */
package com.talsarex.main.plugins

import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import app.base2.AppProvider
import com.getcapacitor.annotation.CapacitorPlugin
import com.talsarex.main.ui.MainActivity
import com.getcapacitor.Plugin
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import kotlinx.coroutines.launch
import di.CoroutinesEntryPoint
import entrypoints.ElapsedTimeEntryPoint
import dagger.hilt.EntryPoints
import clock.TimeSource as ElapsedTimeProvider
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.lifecycle.ActivityTracker

@CapacitorPlugin(name = "FeedbackPlugin")
class FeedbackPlugin() : Plugin() {

    /**
     * Elapsed-realtime milliseconds of the last accepted call; starting at 0 lets the first call
     * through once more than a second has passed since boot.
     */
    var lastClickTimestamp = 0L

    @PluginMethod
    fun startFeedbackFlow(call: PluginCall) {
        launchFeedbackFeature(call, getElapsedTimeProvider())
    }

    private fun getElapsedTimeProvider(): ElapsedTimeProvider {
        return EntryPoints.get(AppProvider.applicationContext(), ElapsedTimeEntryPoint::class.java).elapsedTimeProvider()
    }

    private fun launchFeedbackFeature(call: PluginCall, filterProvider: ElapsedTimeProvider) {
        CoroutinesEntryPoint.get().mainScope().launch {
            if (shouldProcessClickEvent(filterProvider)) {
                // The time is recorded before the launch attempt, so a call later rejected for a
                // missing MainActivity still blocks further calls for the next second.
                lastClickTimestamp = SystemClock.elapsedRealtime()
                tryLaunchFeedback(call)
            } else {
                call.reject("feedback flow start is not processed")
            }
        }
    }

    // Ignores clicks that follow the last processed one within DISABLE_BUTTON_CLICK_PERIOD
    fun shouldProcessClickEvent(filterProvider: ElapsedTimeProvider): Boolean {
        val currentTimestamp = SystemClock.elapsedRealtime()
        // Strictly greater: with the last stamp at 5000, a call at 6000 (gap 1000) is rejected and
        // one at 6001 is accepted.
        return (currentTimestamp - lastClickTimestamp > DISABLE_BUTTON_CLICK_PERIOD)
    }

    fun tryLaunchFeedback(call: PluginCall) {
        val context = ActivityTracker.getCurrentViewModel()?.context
        if (context is MainActivity) {
            val startFeedbackUseCase = context.startFeedbackUseCase
            val bindings = context.binding
            val baseView = bindings.coordinatorLayout as ViewGroup
            val target = bindings.composeDialogRoot
            // addView throws if the view already has a parent, so the dialog root is attached only
            // while it is detached; later calls reuse the attached view.
            val source = if (target.parent == null) target else null
            if (source != null) {
                baseView.addView(source)
            }

            target.visibility = View.VISIBLE
            // Disposes the composition when the view tree's lifecycle owner is destroyed rather
            // than when the view is detached.
            target.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            target.setContent {
                FeedbackCompose(startFeedbackUseCase, bindings)
            }

            // Resolves as soon as the content is set, not when the feedback flow finishes.
            call.resolve()
        } else {
            call.reject("Cannot open Feedback, because MainActivity/Start screen is not found. Maybe NavController is missing.")
        }
    }

    companion object {
        const val DISABLE_BUTTON_CLICK_PERIOD = 1000L
    }
}
