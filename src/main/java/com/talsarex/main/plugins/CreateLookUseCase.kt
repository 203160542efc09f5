// Missing project class, written from its caller (SeldaRoPlugin.show) and the other version of its body (app/files/MultiTaskCoroutine.kt kind 1): opens the beauty mirror for a product.
package com.talsarex.main.plugins

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import androidx.navigation.ActivityNavigator
import app.injection.ToSeldaRoDirection
import app.lifecycle.ActivityTracker
import com.getcapacitor.PluginCall

class CreateLookUseCase(private val variantId: String?) {

    operator fun invoke(activity: Activity?, plugin: SeldaRoPlugin, call: PluginCall, persistedRestorationData: String?) {
        val now = SystemClock.elapsedRealtime()
        // Taps within one second of the previous one are ignored, but still resolve the call.
        if (now - plugin.lastTimeClicked > DISABLE_BUTTON_CLICK_PERIOD) {
            plugin.lastTimeClicked = now
            val navController = ActivityTracker.getCurrentViewModel()
            if (navController == null) {
                call.reject("Cannot open Beauty Mirror: no nav controller found")
                return
            }
            navController.navigate(
                ToSeldaRoDirection(variantId, persistedRestorationData),
                ActivityNavigator.Extras.Builder().addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION).build(),
            )
        }
        call.resolve()
    }

    private companion object {
        const val DISABLE_BUTTON_CLICK_PERIOD = 1000L
    }
}
