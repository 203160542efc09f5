/*
 * Writes one beacon to a file in the consumer's persist directory. With flushQueue set, it then
 * writes the consumer's queued beacons too; otherwise it dispatches the next pending request. An
 * IOException at any step skips the remaining steps and is logged, so the beacon is dropped.
 */
package gateway

import beacon.Beacon
import logging.Logger2
import java.io.File
import java.io.IOException

internal class BeaconFilePersister(
    private val consumer: DispatchConsumer,
    private val fileName: String,
    private val beaconData: Beacon,
    private val flushQueue: Boolean) {

    fun run() {
        try {
            // writeText replaces any existing file with the same name.
            File(consumer.getPersistDirectory(), fileName).writeText(beaconData.toString())
            if (flushQueue) {
                // Queued beacons are persisted only if the pending dispatch could be cancelled
                if (consumer.dispatchTask.cancel(false)) {
                    for (beacon in consumer.timeQueue) {
                        // The bid value names the file, so queued beacons without a bid are
                        // skipped and beacons sharing a bid overwrite each other.
                        val filename = (beacon.parameters["bid"] ?: continue) as String
                        File(consumer.getPersistDirectory(), filename).writeText(beacon.toString())
                    }
                }
            } else {
                // A null request means nothing is pending, so no dispatch happens.
                val request = consumer.nextRequest()
                if (request != null) {
                    consumer.dispatch(request)
                }
            }
        } catch (e: IOException) {
            Logger2.error(
                "Failed to persist beacon in file-system. Dropping beacon: $beaconData",
                e)
        }
    }
}
