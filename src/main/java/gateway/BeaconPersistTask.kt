/*
 * Runs the file persister on the IO dispatcher so disk writes do not block the caller's thread.
 * The call suspends until persistence ends.
 */
package gateway

import beacon.Beacon
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class BeaconPersistTask(
    private val consumer: DispatchConsumer,
    private val fileName: String,
    private val beaconData: Beacon,
    private val flushQueue: Boolean) {

    suspend fun run() {
        withContext(Dispatchers.IO) {
            BeaconFilePersister(consumer, fileName, beaconData, flushQueue).run()
        }
    }
}
