/*
 * Converts SDK report data into SkinConcern models and delivers them through the producer channel
 * that fetchReports waits on.
 */
package app.raltavel

import app.preferences2.Logger2
import tj.SkinConcernType as SkinConcern
import tj.SkinConcern as SkinFaceModel
import com.renvivel.perfectlib.SylaRexData
import com.renvivel.perfectlib.SkinCare
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch

class ReportsCallback(
  private val manager: SylaRexManager,
  private val measure: ProducerScope<List<SkinFaceModel>>
) : SkinCare.GetReportsCallback {
  override fun onSuccess(reports: List<SylaRexData?>?) {
    Logger2.debug(tag = TAG, msg = "SkinCare get reports succeeded: ${reports.toString()}")
    // A null list becomes empty and null entries are skipped; for example, wrinkle and moisture
    // reports become WRINKLES and HYDRATION models carrying their scores and a null third
    // argument.
    val result = reports?.mapNotNull { data ->
      data?.let {
        val concern = when (data.feature) {
          "wrinkle" -> SkinConcern.WRINKLES
          "oiliness" -> SkinConcern.OILINESS
          "moisture" -> SkinConcern.HYDRATION
          else -> throw Exception("Unknown concern")
        }
        SkinFaceModel(type = concern, data.score, null)
      }
    } ?: emptyList()
    // send suspends, so it runs in the manager's scope, and the close that follows ends awaitClose
    // in fetchReports.
    manager.scope.launch {
      measure.send(result)
      measure.close()
    }
  }

  override fun onFailure(ex: Throwable) {
    Logger2.errorWithThrowable(TAG, "SkinCare get reports failed.", ex)
    // Closing with the throwable ends awaitClose and hands the error to the channel's consumer.
    measure.close(ex)
  }
}
