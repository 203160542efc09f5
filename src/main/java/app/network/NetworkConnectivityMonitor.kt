/*
 * Tracks connectivity in a state flow that network callbacks update, and answers isOnline from
 * that flow. When no network has been reported, it falls back to a DNS ping on the I/O dispatcher.
 * The flag changes only after this object is registered as a callback.
 */
package app.network

import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class NetworkConnectivityMonitor(
    val connectivityManager: ConnectivityManager,
    private val pingDnsUseCase: PingDnsUseCase
) : ConnectionMonitor, ConnectivityManager.NetworkCallback() {

    /**
     * Starts false, so every isOnline call pings until onAvailable fires.
     */
    private val connectedState = MutableStateFlow(false)

    override suspend fun isOnline(): Boolean {
        // A state flow always holds a value, so first() returns the current flag at once.
        val isConnected = connectedState.first()
        if (isConnected) return true
        // No network reported by the callback: fall back to a DNS ping
        return withContext(pingDnsUseCase.dispatchers.io) {
            pingDnsUseCase()
        }
    }

    override fun onAvailable(network: Network) {
        connectedState.value = true
    }

    override fun onLost(network: Network) {
        connectedState.value = false
    }

    override fun onUnavailable() {
        connectedState.value = false
    }
}
