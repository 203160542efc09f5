// Missing project class (app code under an obfuscated name in a library package), written from its callers: the members injector (case 1) builds it from the application context for SkinCareActivity; the skin-care content (app/skincare/ui) calls h(ms) to vibrate on scan steps and the countdown.
package androidx.core.view

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator

class d_2(private val context: Context) {

    /** Vibrates once for [durationMs] milliseconds at the default strength. */
    fun h(durationMs: Long) {
        context.getSystemService(Vibrator::class.java)
            ?.vibrate(VibrationEffect.createOneShot(durationMs, VibrationEffect.DEFAULT_AMPLITUDE))
    }
}
