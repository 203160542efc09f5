/*
 * Gathers the stores, use cases and handlers needed to start from a deeplink, together with the
 * launching activity. The intent and the referrer string are read once, when the object is built,
 * and are null when the activity has none.
 */
package app.startup2

import android.app.Activity
import android.content.Intent
import app.deeplinking.DeeplinkStorage
import app.locale.HandleTenantsWithoutCountrySelectionUseCase
import app.compat.MultiHolder
import app.home.SetHomeQueryUseCase
import app.navigation5.FrameMetricsSink
import talsatra.LocaleChangeDetector
import app.coroutine3.CmdLineLaunchHandler

/*
 * Provide the deeplink context the app was opened with.
 */
class DeeplinkLaunchContext(
    private val appLaunchStore: MultiHolder,
    val deeplinkStore: DeeplinkStorage,
    setHomeQueryUseCase: SetHomeQueryUseCase,
    removeHomeQueryUseCase: FrameMetricsSink,
    val commandLine: CmdLineLaunchHandler,
    private val handleTenantsWithoutCountrySelectionUseCase: HandleTenantsWithoutCountrySelectionUseCase,
    val tenantSelectionEvaluator: LocaleChangeDetector,
    removeQueryUseCase: FrameMetricsSink,
    val activity: Activity
) {

    /**
     * Captured at construction, so a later setIntent on the activity is not seen here.
     */
    val intent: Intent? = activity.intent

    /**
     * Extracts the referrer from the [activity].
     */
    val deeplinkOrigin: String? = activity.referrer?.toString()

    companion object
}
