package app.network

/**
 * Answers whether the device can reach the network right now.
 */
interface ConnectionMonitor {
    suspend fun isOnline(): Boolean
}
