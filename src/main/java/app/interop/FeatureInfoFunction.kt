package app.interop

import android.content.Intent
import app.base2.TimerController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/**
 * Restart job of [TimerController]: waits [delayMillis], then relaunches the app's start activity
 * in a fresh task and ends the process. [kind] 2 is the restart body.
 */
class FeatureInfoFunction(
    private val delayMillis: Long,
    private val controller: TimerController,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(delayMillis)
        val context = controller.context
        val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        launchIntent?.component?.let { context.startActivity(Intent.makeRestartActivityTask(it)) }
        Runtime.getRuntime().exit(0)
    }
}
