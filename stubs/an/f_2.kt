// Stand-in for the com.zenvoto SDK's dependency-container base (the SDK can't be had): its core worker and its two Predict contact APIs.
package an

import com.zenvoto.predict.PredictRestrictedApi
import java.util.concurrent.Executor
import java.util.concurrent.Executors

abstract class f_2 {
    /** The SDK's core worker: calls made through the SDK's async proxy run on it, one at a time. */
    val b: Executor = Executors.newSingleThreadExecutor { Thread(it, "ZenvotoCoreWorker").apply { isDaemon = true } }

    /** Predict while the PREDICT feature is on. */
    abstract val s: PredictRestrictedApi

    /** Predict's stand-in while the feature is off: completes each call and keeps nothing. */
    abstract val t: PredictRestrictedApi
}
