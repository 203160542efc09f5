// Stand-in for media3's NetworkTypeObserver.Api31 (private in the library), which tells 5G NSA from 4G by the telephony display
// info. Without that listener the type stays 4G (code 5), as media3 reports it when the listener can't be registered.
package network

import android.content.Context

object Api31NetworkTypeHelper {
    @JvmStatic
    fun refineNetworkType(context: Context, observer: NetworkTypeObserver) {
        NetworkTypeObserver.updateNetworkType(observer, 5)
    }
}
