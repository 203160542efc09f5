// Stand-in for WorkManager's three broadcast constraint trackers, which R8 merged into one class picked by kind (MultiEventReceiver
// flag 5): 0 battery charging, 1 battery not low, else storage not low. The state goes on to the real tracker of that kind.
package constraints

import android.content.Context
import androidx.work.Logger
import androidx.work.impl.constraints.trackers.BatteryChargingTracker
import androidx.work.impl.constraints.trackers.BatteryNotLowTracker
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.constraints.trackers.StorageNotLowTracker
import androidx.work.impl.utils.taskexecutor.TaskExecutor

class BroadcastStateTracker(context: Context, taskExecutor: TaskExecutor, @JvmField val kind: Int) {
    val tracker: ConstraintTracker<Boolean> = when (kind) {
        0 -> BatteryChargingTracker(context, taskExecutor)
        1 -> BatteryNotLowTracker(context, taskExecutor)
        else -> StorageNotLowTracker(context, taskExecutor)
    }

    fun setState(state: Boolean) {
        tracker.state = state
    }
}

/** The log tags of the three trackers, as WorkManager names them. */
object ChargingStateTracker {
    @JvmField
    val TAG: String = Logger.tagWithPrefix("BatteryChrgTracker")
}

object BatteryLevelTracker {
    @JvmField
    val TAG: String = Logger.tagWithPrefix("BatteryNotLowTracker")
}

object StorageLevelTracker {
    @JvmField
    val TAG: String = Logger.tagWithPrefix("StorageNotLowTracker")
}
