/*
 * Keeps remote invalidation callbacks and, when a callback's process dies, removes that callback's
 * cookie, cast to Int, from the service's e.
 */
package app.dispatch6

import android.os.IInterface
import android.os.RemoteCallbackList
import androidx.room.MultiInstanceInvalidationService

class InvalidationCallbackList(private val service: MultiInstanceInvalidationService) :
    RemoteCallbackList<IMultiInstanceInvalidationCallback>() {

    override fun onCallbackDied(callback: IMultiInstanceInvalidationCallback, cookie: Any) {
        // A cookie that is not an Int makes this cast throw ClassCastException.
        service.e.remove(cookie as Int)
    }
}
