/*
 * Forwards platform network callbacks according to kind. Kind 0 casts owner to WifiStateReceiver
 * and passes it the current active network along with the new capabilities, or null when a network
 * is lost. Any other kind casts owner to ConnectionStatusViewModel and launches the update on that
 * model's scope and dispatcher. FLAG_INCLUDE_LOCATION_INFO asks for location-sensitive details
 * such as the Wi-Fi transport info to be left in the capabilities. An owner that does not match
 * its kind fails with a ClassCastException.
 */
package net.zennora

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import androidx.annotation.RequiresApi
import app.inbox.ui2.ConnectionStatusViewModel
import kotlinx.coroutines.launch

@RequiresApi(Build.VERSION_CODES.S)
class NetworkCallbackAdapter(private val owner: Any, private val kind: Int) :
    ConnectivityManager.NetworkCallback(ConnectivityManager.NetworkCallback.FLAG_INCLUDE_LOCATION_INFO) {
    override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
        when (kind) {
            0 -> {
                super.onCapabilitiesChanged(network, capabilities)
                val receiver = owner as WifiStateReceiver
                // The active network is passed instead of the callback's network.
                receiver.onNetworkCapabilities(receiver.connectivityManager.activeNetwork, capabilities)
            }
            else -> {
                super.onCapabilitiesChanged(network, capabilities)
                val model = owner as ConnectionStatusViewModel
                // The update runs off the callback thread.
                model.getScope().launch(model.scopeProvider.dispatcher) {
                    model.updateFromCapabilities(capabilities)
                }
            }
        }
    }

    override fun onLost(network: Network) {
        when (kind) {
            0 -> {
                super.onLost(network)
                val receiver = owner as WifiStateReceiver
                // Null capabilities make the receiver fall back to WifiManager.connectionInfo.
                receiver.onNetworkCapabilities(receiver.connectivityManager.activeNetwork, null)
            }
            else -> {
                super.onLost(network)
                val model = owner as ConnectionStatusViewModel
                model.getScope().launch(model.scopeProvider.dispatcher) {
                    model.refreshWifiState()
                }
            }
        }
    }
}
