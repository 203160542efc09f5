// Stand-in for private library members that the R8-merged lambda copies in androidx/camera/core/r_2 and a0_2 reach (CameraX 1.5.3, media3 1.5.1, firebase-messaging 24.1.0): reflection on the real library objects.
package androidx.camera.core

import android.content.Context
import android.content.Intent
import android.util.SparseArray
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import java.util.concurrent.Executor

private fun Any.field(owner: Class<*>, name: String): Any? =
    owner.getDeclaredField(name).also { it.isAccessible = true }.get(this)

/** CameraX's camera executor (mCameraExecutor). */
internal val CameraX.cameraExecutor: Executor
    get() = field(CameraX::class.java, "mCameraExecutor") as Executor

/** CameraX's init attempt that retries itself on failure (initAndRetryRecursively). */
internal fun CameraX.initAndRetryRecursively(executor: Executor, startMs: Long, attemptCount: Int, context: Context, completer: CallbackToFutureAdapter.Completer<Any?>) {
    CameraX::class.java.getDeclaredMethod("initAndRetryRecursively", Executor::class.java, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Context::class.java, CallbackToFutureAdapter.Completer::class.java)
        .also { it.isAccessible = true }.invoke(this, executor, startMs, attemptCount, context, completer)
}

/** The camera provider's init lock (its lifecycleCameraProvider's lock). */
internal val androidx.camera.lifecycle.ProcessCameraProvider.lock: Any
    get() = field(androidx.camera.lifecycle.ProcessCameraProvider::class.java, "lifecycleCameraProvider")!!
        .let { it.field(it.javaClass, "lock")!! }

/** The collector's latest event time per event type (eventTimes). */
@Suppress("UNCHECKED_CAST")
internal val DefaultAnalyticsCollector.eventTimes: SparseArray<AnalyticsListener.EventTime>
    get() = field(DefaultAnalyticsCollector::class.java, "eventTimes") as SparseArray<AnalyticsListener.EventTime>

/** firebase-messaging RequestDeduplicator's pending token requests by key (getTokenRequests). */
@Suppress("UNCHECKED_CAST")
internal fun tokenRequestsOf(deduplicator: Any): MutableMap<Any?, Any?> =
    deduplicator.field(Class.forName("com.google.firebase.messaging.RequestDeduplicator"), "getTokenRequests") as MutableMap<Any?, Any?>

/** Ends the wake of an intent that EnhancedIntentService handled (finishTask). */
internal fun com.google.firebase.messaging.EnhancedIntentService.finishTask(intent: Intent) {
    com.google.firebase.messaging.EnhancedIntentService::class.java.getDeclaredMethod("finishTask", Intent::class.java)
        .also { it.isAccessible = true }.invoke(this, intent)
}

/** MetadataImageReader's lock and count of images not yet acquired (mLock, mUnAcquiredAvailableImageCount). */
internal val MetadataImageReader.lock: Any
    get() = field(MetadataImageReader::class.java, "mLock")!!

internal fun MetadataImageReader.countUnacquiredImage() {
    val count = MetadataImageReader::class.java.getDeclaredField("mUnAcquiredAvailableImageCount").also { it.isAccessible = true }
    count.setInt(this, count.getInt(this) + 1)
}
