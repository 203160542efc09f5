// Stand-in for a library runnable (an R8-merged group; only kind 4 is known, from MultiEventReceiver flag 2): hands the battery state
// that the receiver read to its PowerStateMonitor, on the monitor's handler.
package callbacks

import app.receiver.MultiEventReceiver
import power.PowerStateMonitor

class PostedTask(private val owner: Any, private val onBattery: Boolean, private val kind: Int) : Runnable {
    override fun run() {
        ((owner as MultiEventReceiver).target as PowerStateMonitor).onBattery(onBattery)
    }
}
