// Stand-in for zxing-android-embedded's InactivityTimer as its power receiver (MultiEventReceiver flag 2) reads it; the library keeps
// the handler and the battery flag private. A change of the power state restarts the timer's inactivity countdown.
package power

import android.os.Handler
import android.os.Looper
import com.google.zxing.client.android.InactivityTimer

class PowerStateMonitor(private val timer: InactivityTimer) {
    @JvmField
    val handler: Handler = Handler(Looper.getMainLooper())

    var isOnBattery = false
        private set

    fun onBattery(onBattery: Boolean) {
        isOnBattery = onBattery
        timer.activity()
    }
}
