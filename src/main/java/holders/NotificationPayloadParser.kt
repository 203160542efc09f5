package holders

import androidx.lifecycle.viewmodel.CreationExtras
import dagger.hilt.android.internal.managers.SavedStateHandleHolder

/**
 * Hilt's SavedStateHandleHolder as the activities call it: while it holds no extras they hand it
 * their default creation extras; setting null (on destroy) clears it.
 */
class NotificationPayloadParser(private val holder: SavedStateHandleHolder) {

    fun isInvalid(): Boolean = holder.isInvalid

    fun needsExtras(): Boolean = holder.isInvalid

    var extras: CreationExtras? = null
        set(value) {
            field = value
            if (value != null) holder.setExtras(value) else holder.clear()
        }
}
