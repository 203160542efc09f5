// Stand-in for the com.evtetra agent's network-stats helper: reads the app's traffic from TrafficStats (by uid) and adds what was
// used since the last reading to the stored totals; in the background that part also counts as background usage.
package ww

import android.content.Context
import android.net.TrafficStats
import android.os.Process

class NetworkMonitor(private val context: Context) {
    fun track(inBackground: Boolean) {
        val uid = Process.myUid()
        val rx = TrafficStats.getUidRxBytes(uid)
        val tx = TrafficStats.getUidTxBytes(uid)
        // TrafficStats.UNSUPPORTED (-1) when the device keeps no per-uid counters.
        if (rx < 0 || tx < 0) return
        val tracker = UsageTracker(context)
        val used = rx + tx - tracker.usage
        if (inBackground && used > 0) {
            tracker.setBackgroundUsage(tracker.backgroundUsage + used)
        }
        tracker.setUsage(rx + tx)
    }
}
