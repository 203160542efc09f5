/*
 * Runs one of many unrelated deferred actions from a single Runnable type. Each instance stores a
 * target object and an integer kind. run() casts the target to the type that kind expects and
 * performs that action, so each kind must be paired with a target of the matching type or the cast
 * throws ClassCastException. A few longer actions live in private helpers: flush bookkeeping,
 * preference saving and marked-key writing. Any kind outside 0 to 28 falls through to clearing a
 * busy flag.
 */
package tasks

import analytics.log.MetricLogEntry
import android.content.SharedPreferences
import android.os.Trace
import android.util.Log
import android.view.MotionEvent
import androidx.compose.foundation.lazy.layout.c1_2
import androidx.concurrent.futures.h_2
import androidx.work.CoroutineWorker
import androidx.work.impl.utils.futures.a_2
import camera.CameraBinding
import camera.CameraCaptureSession2
import camera.CameraEntry
import camera.EntryMap
import codec.CodecCallback
import collections.EmptyValue
import com.zenvoto.mobileengage.geofence.GeofenceBroadcastReceiver
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.textfield.TextInputLayout
import config.Globals2
import counters.PendingCounter
import di.DependencyContainer
import emoji.MetadataReader
import events.EventPayload
import ez.a0_2
import fonts.AudioPlayer
import frames.OutOfFrameAction
import functions.Callback
import gateway.EventSink
import geofence.GeofenceTransition
import app.compat.MultiHolder
import java.util.ArrayDeque
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference
import jobs.PendingJob
import keys.KeyValues
import keys.KeysWriter
import kotlin.jvm.internal.i_2
import app.compat.g_2
import lifecycle.ActivityHolder
import logging.Logger2
import logs.EventLogger
import makeup.MakeupBeforeAfterView
import masks.HDMasksConsumer
import masks.MaskProcessor
import models.GeofenceTrigger
import params.DefaultParams
import reporting.KeysDestination
import app.geofence.c_2
import status.BusyState
import support.EmojiMetadata
import support.IntentRequest
import surface.CameraSurfaceRelease
import textinput.DropdownToggle
import textinput.IconToggle
import typeface.TypefaceFactory
import app.deeplink.FitzpatrickScaleConsumer
import app.deeplink.FrameBuffer
import util.Utils

/** Runs one of several deferred actions on [target], chosen by [kind]. */
class RunnableTask(@JvmField val target: Any, @JvmField val kind: Int) : Runnable  {

    /**
     * The receiver argument is not stored; only the trigger event is kept, under kind 23, which
     * run() handles as geofence processing.
     */
    constructor(receiver: GeofenceBroadcastReceiver, event: GeofenceTrigger) : this(event, 23)

    /**
     * Stores the callback under kind 28, which run() invokes; the cast to i_2 throws
     * ClassCastException if the callback is not of that type.
     */
    constructor(callback: Callback) : this(callback as i_2, 28)

    /**
     * Counts down outstanding flushes under the callback's lock and does nothing once the callback
     * is released. For example, a count of 2 drops to 1 and returns; a count of 1 drops to 0 and
     * completes the flush; a count of 0 drops to -1 and records an IllegalStateException as the
     * pending error instead of completing.
     */
    private fun onFlushCompleted() {
        val callback = target as CodecCallback
        synchronized(callback.lock) {
            if (!callback.released) {
                val count = --callback.pendingFlushCount
                if (count > 0L) {
                    return
                }
                if (count < 0L) {
                    val error = IllegalStateException()
                    // Locking the same monitor again is allowed because JVM monitors are
                    // reentrant, so this nested block cannot deadlock.
                    synchronized(callback.lock) {
                        callback.pendingError = error
                    }
                    return
                }
                callback.completeFlush()
                return
            }
        }
    }

    // Joins the queued values, each followed by the separator, and stores them under the key.
    private fun savePreferences() {
        val store = target as g_2
        // Locking the deque keeps any other code that synchronizes on it from changing the values
        // while they are joined, so the stored string is one consistent snapshot.
        synchronized(store.contents as ArrayDeque<*>) {
            val editor = (store.preferences as SharedPreferences).edit()
            val key = store.key as String
            // The separator follows every value, including the last, so the values "a" and "b"
            // with separator "," are stored as "a,b,".
            val builder = StringBuilder()
            for (value in store.contents as ArrayDeque<String>) {
                builder.append(value)
                builder.append(store.separator as String)
            }
            // commit() writes synchronously on the calling thread; its boolean result is ignored.
            editor.putString(key, builder.toString()).commit()
        }
    }

    // Takes a snapshot of the marked key-value pairs, clears the mark and writes the snapshot out.
    private fun writeMarkedKeys() {
        val holder = target as c1_2
        val pending = holder.c as AtomicReference<Any?>
        // The pending reference is cleared before the snapshot is taken, so a request that arrives
        // after this point sets it again.
        pending.set(null)
        val map = synchronized(holder) {
            // A snapshot is produced only when the reference is marked; otherwise the helper
            // writes nothing.
            if ((holder.b as AtomicMarkableReference<*>).isMarked) {
                val keys = (holder.b as AtomicMarkableReference<*>).reference as KeyValues
                val snapshot = synchronized(keys) {
                    // Copying under the key store's own lock gives the writer a fixed,
                    // unmodifiable map that later edits cannot change.
                    Collections.unmodifiableMap(HashMap(keys.data))
                }
                val marked = holder.b as AtomicMarkableReference<KeyValues>
                // The mark is cleared while the holder lock is still held, so a mark set after
                // this point triggers a fresh write on a later run.
                marked.set(marked.reference as KeyValues, false)
                snapshot
            } else {
                null
            }
        }
        // Writing happens outside both locks, so a slow writer does not block code that marks or
        // edits keys.
        if (map != null) {
            val destination = holder.d as KeysDestination
            (destination.writer as KeysWriter).writeKeys(destination.id as String, map, holder.a)
        }
    }

    override fun run() {
        when (kind) {
            0 -> {
                val task = (target as SkinCareTaskAction).task
                // The pending flag is cleared before process() runs, so anything that checks it
                // during processing already sees it cleared.
                task.pending = false

                task.process()
            }
            // Passing true interrupts the task if it is already running.
            1 -> (target as ScheduledFuture<*>).cancel(true)
            2 -> (target as h_2).a(null)
            3 -> {
                val loader = target as AudioPlayer
                // With no callback registered there is no one to report to, so loading is skipped
                // entirely.
                synchronized(loader.lock) {
                    if (loader.callback == null) {
                        return
                    }
                }
                try {
                    val font = loader.fetchFont()
                    val resultCode = font.resultCode
                    if (resultCode == 2) {
                        synchronized(loader.lock) {}
                    }
                    // Any non-zero result code is thrown and then caught below, so it reaches the
                    // callback through onFailed.
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }
                    // Each nested trace section is closed in its own finally block, so begin and
                    // end calls stay balanced even when building the metadata throws.
                    val metadata = try {
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val typeface = TypefaceFactory.create(loader.context, arrayOf(font), 0)
                        val buffer = Utils.mapFile(loader.context, font.uri)
                        // A missing mapped buffer or typeface goes down the same failure path as a
                        // bad result code.
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            EmojiMetadata(typeface, MetadataReader.read(buffer))
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    // The callback is read again under the lock, and the safe call skips
                    // notification if it has been cleared since the earlier check.
                    synchronized(loader.lock) {
                        loader.callback?.onLoaded(metadata)
                    }
                    // cleanUp() runs on both the success path and the failure path.
                    loader.cleanUp()
                } catch (error: Throwable) {
                    synchronized(loader.lock) {
                        loader.callback?.onFailed(error)
                    }
                    loader.cleanUp()
                }
            }
            4 -> onFlushCompleted()
            5 -> {
                val e = target as ActivityHolder
                val activity = e.activity
                // Attaching happens only while the holder still references an activity.
                if (activity != null) e.attach(activity)
            }
            6 -> (target as IconToggle).toggle(true)
            7 -> {
                val t = target as DropdownToggle
                // The current popup state is applied first and then stored as the last known
                // state.
                val currentAlpha = t.dropdown.isPopupShowing()
                t.update(currentAlpha)
                t.popupShowing = currentAlpha
            }
            8 -> {
                val layout = target as TextInputLayout
                layout.g.requestLayout()
            }
            9 -> {
                val t = target as EventSink
                // The flag is set before any items are updated.
                t.queueRefreshed = true

                val fireAndForgetQueue = t.queue as LinkedBlockingDeque<EventPayload>

                Logger2.debug("Updating " + fireAndForgetQueue.size + " queue items")

                // Each queued item gets only the values it lacks. Version and default params are
                // added only when "v" is absent, and each default key is checked with the "im_"
                // suffix, so the key "x" is added unless "xim_" is already present.
                for (batchItem in fireAndForgetQueue) {

                    val r = batchItem.params
                    val extra = batchItem.extras
                    val beaconId = r["bid"] as String?

                    Logger2.debug(beaconId + "Updating queue item with: `beaconId` ")

                    if (r["v"] == null) {
                        val appVersion = Globals2.version
                        if (appVersion != null) {
                            batchItem.putVersion(appVersion)
                        }

                        for ((key, value) in DefaultParams.values as Map<String, String>) {
                            if (r[key + "im_"] == null) {
                                batchItem.putImParam(key, value)
                            }
                        }
                    }

                    // The "ro" extra is filled in only when it is absent and the environment
                    // provides a value.
                    if (extra["ro"] == null) {
                        val operatingSystemName = Globals2.environment.roFlag
                        if (operatingSystemName != null) {
                            extra["ro"] = operatingSystemName
                        }
                    }

                    // Meta store entries use the "m_" suffix check in the same way, and this runs
                    // for every item whether or not "v" was present.
                    for ((key, value) in Globals2.metaStore.all()) {
                        if (r[key + "m_"] == null) {
                            batchItem.putMParam(key as String, value as String)
                        }
                    }
                }

                // Dispatch starts only after every item has been updated, so each dispatched item
                // already carries the added values.
                for (serverEvent in fireAndForgetQueue) {
                    t.dispatch(serverEvent)
                }

                // A batch is sent only when nextBatch() returns one.
                val f = t.nextBatch()
                if (f != null) {
                    t.sendBatch(f)
                }
            }
            10 -> {
                val t = target as MaskProcessor
                val fifo = t.pendingCount > 0

                // started is set only when something is pending, so a run with nothing pending
                // leaves the consumer free to launch later.
                if (fifo && t.started.compareAndSet(false, true)) {
                    // The consumer is launched in the owner's coroutine scope on the processor's
                    // dispatcher.
                    val d = t.owner.coroutineScope()
                    a0_2.y(d, t.dispatcher, HDMasksConsumer(t, null, 0), 2)
                }
            }
            11 -> (target as CarouselLayoutManager).l0()
            12 -> (target as CameraCaptureSession2).close()
            13 -> {
                val binding = target as CameraBinding
                // The closing flag is set before tryClose(), so the close attempt sees it.
                binding.closing = true
                binding.tryClose()
            }
            14 -> {
                val entries = (target as MultiHolder).entries as EntryMap?
                if (entries != null) {
                    for (entry in entries.values as Collection<CameraEntry>) {
                        entry.release()
                    }
                }
            }
            15 -> {
                val surface = target as CameraSurfaceRelease
                // The surface is marked released before the release call runs.
                surface.released = true
                surface.releaseSurface()
            }
            16 -> {
                val contents = (target as g_2).contents as EntryMap?
                if (contents != null) {
                    for (entry in contents.values as Collection<CameraEntry>) {
                        entry.release()
                    }
                }
            }
            17 -> {
                val t = target as PendingCounter
                t.pending--
            }
            18 -> MakeupBeforeAfterView.removeFocus(target as MakeupBeforeAfterView)
            19 -> {
                val t = target as CoroutineWorker

                if (t.i.a is a_2) {
                    t.h.a(null)
                }
            }
            20 -> {
                val frame = target as FrameBuffer
                // The scheduled flag is cleared first, so a new hover exit can be scheduled even
                // if the checks below throw.
                frame.hoverExitScheduled = false

                // A missing stored event throws NullPointerException, and any stored event whose
                // masked action is not ACTION_HOVER_EXIT throws IllegalStateException, so only a
                // real hover exit is dispatched.
                val hoverEvent = frame.hoverExitEvent!!
                if (hoverEvent.getActionMasked() != MotionEvent.ACTION_HOVER_EXIT) {
                    throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.")
                }
                frame.dispatchHoverExit(hoverEvent)
            }
            21 -> {
                val action = target as OutOfFrameAction
                Trace.beginSection("AndroidOwner:outOfFrameExecutor")
                // The trace section is ended in finally, so it closes even when the action throws.
                try {
                    action.invoke()
                } finally {
                    Trace.endSection()
                }
            }
            22 -> {
                val t = target as FitzpatrickScaleConsumer
                Trace.beginSection("measureAndLayout")
                try {
                    t.owner.measureAndLayout(true)
                } finally {
                    Trace.endSection()
                }
                Trace.beginSection("checkForSemanticsChanges")
                try {
                    t.checkForSemanticsChanges()
                } finally {
                    Trace.endSection()
                }
                // The flag is cleared only after both steps succeed; if either throws, it stays
                // set.
                t.semanticsCheckScheduled = false
            }
            23 -> {
                val geofenceEvent = target as GeofenceTrigger
                val geofenceInternal = (Logger2.container() as DependencyContainer).getGeofenceInternal()

                // When the event has no geofence list, an empty list is still passed on, so the
                // internal handler is called with no geofences.
                val triggeringGeofences = geofenceEvent.geofences?.map { geofence ->
                    val geofenceId = geofence.requestId
                    // Transition codes 1, 2 and 4 map to ENTER, EXIT and DWELLING; any other code,
                    // such as 3, falls back to ENTER.
                    val transition = when (geofenceEvent.transition) {
                        1 -> GeofenceTransition.ENTER
                        2 -> GeofenceTransition.EXIT
                        4 -> GeofenceTransition.DWELLING
                        else -> GeofenceTransition.ENTER
                    }

                    c_2(geofenceId, transition)
                } ?: emptyList()

                geofenceInternal.onGeofenceTriggered(triggeringGeofences)

                // One debug metric entry, attributed to GeofenceBroadcastReceiver, is logged for
                // each triggering geofence after the internal handler has been notified.
                triggeringGeofences.forEach { geofence ->
                    val params = mapOf(
                        "triggerType" to geofence.b,
                        "geofenceId" to geofence.a
                    )
                    val mle = MetricLogEntry(
                        GeofenceBroadcastReceiver::class.java,
                        Utils.callerMethodName(),
                        EmptyValue.INSTANCE,
                        params
                    )

                    EventLogger.debug(mle)
                }
            }
            24 -> savePreferences()
            25 -> {
                val task = target as IntentRequest
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + task.intent.getAction() + " finishing.")
                // Completing with null releases anything waiting on the intent even though
                // processing ran too long.
                task.completion.complete(null)
            }
            26 -> (target as PendingJob).execute()
            27 -> writeMarkedKeys()
            // Kind 28 is the one the Callback constructor sets, so this cast matches that
            // constructor's target.
            28 -> (target as Callback).invoke()
            else -> (target as BusyState).busy = false
        }
    }

}
