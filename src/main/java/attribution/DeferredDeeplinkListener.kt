// Missing project class, written from its callers (the same work as app.bridge.BridgeAdapter's DeeplinkStorage form, which is not in the build):
// Adjust's deferred-deeplink callback.
package attribution

import android.net.Uri
import app.deeplinking.DeeplinkStorage
import com.adjust.sdk.OnDeferredDeeplinkResponseListener

class DeferredDeeplinkListener(private val deeplinkStorage: DeeplinkStorage) : OnDeferredDeeplinkResponseListener {

    /** Marks the deferred link as checked and leaves launching it to the Adjust SDK. */
    override fun launchReceivedDeeplink(deeplinkUri: Uri?): Boolean {
        deeplinkStorage.deferredLinkChecked = true
        return true
    }
}
