/*
 * Requests SDK reports for every SkinConcernType by its API name, then suspends until
 * ReportsCallback sends the mapped list or closes the channel with an error.
 */
package app.raltavel

import tj.SkinConcernType as SkinConcern
import tj.SkinConcern as SkinFaceModel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

suspend fun SylaRexManager.fetchReports(producer: ProducerScope<List<SkinFaceModel>>) {
    skinCare.getReports(SkinConcern.values().map { it.apiName }, ReportsCallback(this@fetchReports, producer))
    // Wait for reports callback
    producer.awaitClose()
}
