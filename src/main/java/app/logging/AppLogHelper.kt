/*
 * Bundles unrelated helpers in one class: in the companion, log routing, an int-to-g_2 lookup and
 * an opener that accepts only HTTPS URLs; on instances, implementations of several library
 * callback interfaces. Most instance callbacks are fixed no-ops or constants. The ones that do
 * work trim repeated stack frames, wrap component factories in trace sections and compare an HTTP
 * transaction's two formatted paths. The kind field, set by each constructor, changes only
 * toString in the shown code. The companion helpers keep no state of their own and need no call
 * order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.logging

import android.hardware.camera2.CameraCharacteristics
import android.util.Log
import android.webkit.URLUtil

import androidx.camera.camera2.internal.compat.quirk.UseTorchAsFlashQuirk
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.google.android.gms.tasks.SuccessContinuation

import com.chuckerteam.chucker.internal.data.entity.HttpTransaction
import com.zenvoto.core.util.log.entry.LogEntry
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.components.ComponentRegistrarProcessor
import com.google.firebase.components.ComponentFactory
import com.google.firebase.crashlytics.internal.stacktrace.StackTraceTrimmingStrategy

import androidx.camera.core.impl.Quirks

import java.util.concurrent.Executor

import java.io.IOException
import java.net.URL
import java.net.URLConnection
import java.util.Locale

import javax.net.ssl.HttpsURLConnection

import com.google.firebase.components.Component

import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter

import androidx.compose.ui.unit.Density
import androidx.compose.ui.geometry.Size
import androidx.compose.foundation.shape.CornerSize

import androidx.media3.extractor.TrackOutput
import androidx.media3.extractor.ExtractorOutput
import androidx.media3.extractor.SeekMap
import androidx.media3.extractor.DiscardingTrackOutput
import androidx.arch.core.util.Function

import qm.g_2

import android.os.Trace
import app.preferences2.Logger2
import pushsdkinternal.PushDependencyContainer
import request.RequestModel

import androidx.camera.camera2.internal.Camera2CameraControlImpl
import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat
import androidx.camera.camera2.internal.compat.workaround.CameraCharacteristicsProvider
import androidx.camera.camera2.internal.compat.workaround.FlashAvailabilityChecker

open class AppLogHelper(
    val kind: Int
) : FragmentManager.FragmentLifecycleCallbacks(), CornerSize, MenuPresenter.Callback, ExtractorOutput, Function<Any?, Any?>, SuccessContinuation<Any?, Boolean>, ComponentRegistrarProcessor, StackTraceTrimmingStrategy {
    companion object {
        @JvmField
        var instance: AppLogHelper? = null

        /**
         * Does nothing while wl.a_2.b is null, so entries logged before then are dropped, not
         * queued. Otherwise it passes the push container's logger, the DEBUG level and the entry
         * to tm.d_2.a. The cast of mq.a_2.q() throws ClassCastException if it returns anything
         * other than a PushDependencyContainer.
         */
        @JvmStatic
        fun logDebug(
            logEntry: LogEntry
        ) {
            if (wl.a_2.b != null) {
                tm.d_2.a(
                    (mq.a_2.q() as PushDependencyContainer).logger,
                    tm.a_2.DEBUG,
                    logEntry
                )
            }
        }

        /**
         * Uses the same gate and routing as logDebug, with the ERROR level.
         */
        @JvmStatic
        fun logError(
            logEntry: LogEntry
        ) {
            if (wl.a_2.b != null) {
                tm.d_2.a(
                    (mq.a_2.q() as PushDependencyContainer).logger,
                    tm.a_2.ERROR,
                    logEntry
                )
            }
        }

        /**
         * Maps codes 0 to 5, in order, onto the listed g_2 constants: for example, 3 gives LONG.
         * Any other code, such as -1 or 6, gives null, so callers must handle an unknown code.
         */
        @JvmStatic
        fun valueTypeOf(
            n: Int
        ): g_2? = when (n) {
            0 -> g_2.STRING
            1 -> g_2.STRING_SET
            2 -> g_2.INT
            3 -> g_2.LONG
            4 -> g_2.FLOAT
            5 -> g_2.BOOLEAN
            else -> null
        }

        /**
         * Uses the same gate and routing as logDebug, with the INFO level.
         */
        @JvmStatic
        fun logInfo(
            logEntry: LogEntry
        ) {
            if (wl.a_2.b != null) {
                tm.d_2.a(
                    (mq.a_2.q() as PushDependencyContainer).logger,
                    tm.a_2.INFO,
                    logEntry
                )
            }
        }

        @JvmStatic
        fun log(
            level: Int,
            message: String,
            throwable: Throwable?
        ) {
            // Levels follow android.util.Log priorities (3 DEBUG, 4 INFO, 5 WARN, 6 ERROR). Debug,
            // info and verbose are written only when Logger2.isLoggingEnabled is true; warn and error are always
            // forwarded. Any other level falls through to verbose.
            when (level) {
                3 -> if (Logger2.isLoggingEnabled) {
                    Log.d(
                        "EVTETRA",
                        message,
                        throwable
                    )
                }
                4 -> if (Logger2.isLoggingEnabled) {
                    Log.i(
                        "EVTETRA",
                        message,
                        throwable
                    )
                }
                5 -> Logger2.warnWithThrowable(
                    "EVTETRA",
                    message,
                    throwable
                )
                // For level 6, whether a throwable was given picks the Logger2 call: recordError
                // with one, and errorWithThrowable with a null throwable otherwise.
                6 -> if (throwable != null) {
                    Logger2.recordError(
                        "EVTETRA",
                        message,
                        throwable
                    )
                } else {
                    Logger2.errorWithThrowable(
                        "EVTETRA",
                        message,
                        throwable
                    )
                }
                else -> if (Logger2.isLoggingEnabled) {
                    Log.v(
                        "EVTETRA",
                        message,
                        throwable
                    )
                }
            }
        }

        @JvmStatic
        @Throws(
            IOException::class
        )
        /**
         * Accepts only URLs that URLUtil.isHttpsUrl recognises from the URL's string form. The
         * opened connection goes through pw.a_2.b before it is returned, and an IOException from
         * openConnection reaches the caller.
         */
        fun openHttpsConnection(
            requestModel: RequestModel
        ): HttpsURLConnection {
            val url: URL = requestModel.url
            if (URLUtil.isHttpsUrl(
                    url.toString()
                )
            ) {
                val connection: URLConnection =
                    url.openConnection()
                pw.a_2.b(
                    connection
                )
                return connection as HttpsURLConnection
            }
            // Construir e lançar uma exceção em caso de protocolo não-HTTPS
            val protocol: String = url.protocol
            val locale: Locale = Locale.getDefault()
            val uppercaseProtocol: String =
                protocol.uppercase(
                    locale
                )
            // The message names the rejected protocol upper-cased in the default locale, so an
            // http URL reports HTTP.
            throw IllegalArgumentException(
                "Expected HTTPS request model, but got: $uppercaseProtocol"
            )
        }
    }

    override fun onCloseMenu(
        menu: MenuBuilder,
        closing: Boolean
    ) {
    }

    /**
     * Returns false for a null input; otherwise it returns whether getFormattedPath(true) differs
     * from getFormattedPath(false) for the transaction. A non-null input of any other type makes
     * the cast throw ClassCastException.
     */
    override fun apply(
        obj: Any?
    ): Any? {
        val httpTransaction = obj as HttpTransaction? ?: return false
        val formattedPath = httpTransaction.getFormattedPath(
            true
        )
        val formattedPathNoModification = httpTransaction.getFormattedPath(
            false
        )
        return formattedPath != formattedPathNoModification
    }

    override fun seekMap(
        seekMap: SeekMap
    ) {
    }

    override fun endTracks() {
    }

    /**
     * Returns 0 px for any size and density, which fits the ZeroCornerSize text that toString
     * gives kind 1.
     */
    override fun toPx(
        size: Size,
        density: Density
    ): Float = 0.0f

    /**
     * Returning false tells the menu presenter that this callback does not open the submenu
     * itself.
     */
    override fun onOpenSubMenu(
        menu: MenuBuilder
    ): Boolean = false

    /**
     * Reads wall-clock milliseconds, not a monotonic clock, so the value can jump if the device
     * time changes.
     */
    fun f(): Long = System.currentTimeMillis()

    fun g() {
    }

    // Drops repeated runs of frames, keeping at most ten repetitions of a run.
    override fun getTrimmedStackTrace(
        elements: Array<StackTraceElement?>
    ): Array<StackTraceElement?> {
        // seen records, for each frame that starts a step, the index where that step began.
        // trimmed is sized to the input because the output can only be the same length or shorter.
        val seen = HashMap<StackTraceElement?, Int>()
        val trimmed = arrayOfNulls<StackTraceElement>(elements.size)
        var count = 0
        // repetitions counts consecutive copies of the current run, starting at 1. It resets only
        // when a frame is appended on its own, so back-to-back repeats of different runs share the
        // count.
        var repetitions = 1
        var index = 0
        while (index < elements.size) {
            val element = elements[index]
            val previousIndex = seen[element]
            var last = index
            var repeated = false
            if (previousIndex != null) {
                // A repeat is tested only when the run from the earlier index to here fits once
                // more before the end of the array. For [A,B,A,B] at index 2, length is 2 and 2+2
                // fits.
                val length = index - previousIndex
                if (index + length <= elements.size) {
                    var offset = 0
                    while (true) {
                        if (offset >= length) {
                            val span = index - previousIndex
                            // Runs are copied while repetitions is below 10, so the first
                            // occurrence plus nine copies survive. A two-frame run repeated 15
                            // times shrinks from 30 frames to 20. Later repeats are not copied,
                            // but last still moves past them.
                            if (repetitions < 10) {
                                System.arraycopy(elements, index, trimmed, count, span)
                                count += span
                                repetitions++
                            }
                            last = span - 1 + index
                            repeated = true
                            break
                        }
                        // Any mismatch abandons the repeat, and the current frame is appended on
                        // its own below.
                        if (elements[previousIndex + offset] != elements[index + offset]) {
                            break
                        }
                        offset++
                    }
                }
            }
            if (!repeated) {
                trimmed[count] = elements[index]
                count++
                repetitions = 1
                last = index
            }
            // Only the first frame of each step is recorded, so frames inside a copied run keep
            // their older index.
            seen[element] = index
            index = last + 1
        }
        val result = arrayOfNulls<StackTraceElement>(count)
        System.arraycopy(trimmed, 0, result, 0, count)
        // When nothing was dropped, the input array itself is returned, not the copy.
        if (count < elements.size) {
            return result
        }
        return elements
    }

    /**
     * Ignores its input and returns an already completed task holding true.
     */
    override fun then(
        obj: Any?
    ): Task<Boolean> = Tasks.forResult(
        true
    )

    open fun j(
        f1: Float,
        f2: Float
    ): Float = 1.0f

    fun k() {
    }

    /**
     * Each call returns a new DiscardingTrackOutput, so samples for every track id and type are
     * dropped. seekMap and endTracks likewise keep nothing.
     */
    override fun track(
        i: Int,
        i2: Int
    ): TrackOutput = DiscardingTrackOutput()

    open fun r(
        fragmentManager: FragmentManager,
        fragment: Fragment
    ) {
    }

    open fun s(
        fragmentManager: FragmentManager,
        fragment: Fragment,
        extras: androidx.appcompat.app.AppCompatActivity
    ) {
    }

    /**
     * Keeps the registrar's component order. Components with a null name pass through unchanged.
     * Each named one gets a factory that runs the original factory inside a trace section named
     * after the component. The finally block closes that section even when creation throws, so
     * begin and end stay paired.
     */
    @Suppress("UNCHECKED_CAST")
    override fun processRegistrar(
        registrar: ComponentRegistrar
    ): List<Component<*>> {
        val list = ArrayList<Component<*>>()
        for (component in registrar.components as List<Component<*>>) {
            var processed = component
            val name = component.name
            if (name != null) {
                val factory = ComponentFactory<Any?> { container ->
                    Trace.beginSection(name)
                    try { (component as Component<Any?>).factory.create(container) } finally { Trace.endSection() }
                }
                processed = (component as Component<Any?>).withFactory(factory)
            }
            list.add(processed)
        }
        return list
    }

    override fun toString(): String = when (kind) {
        1 -> "ZeroCornerSize"
        else -> super.toString()
    }

    constructor(
        unused: Any?
    ) : this(14)

    constructor(
        quirks: Quirks
    ) : this(26) {
        quirks.contains(UseTorchAsFlashQuirk::class.java)
    }

    constructor(
        camera: Camera2CameraControlImpl,
        characteristics: CameraCharacteristicsCompat,
        quirks: Quirks,
        executor: Executor,
        scheduledExecutor: java.util.concurrent.ScheduledExecutorService
    ) : this(17) {
        val hardwareLevel: Int? = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)
        if (hardwareLevel != null) {
            hardwareLevel.toInt()
        }
        AppLogHelper(quirks)
        FlashAvailabilityChecker.isFlashAvailable(object : CameraCharacteristicsProvider {
            override fun <T> get(key: CameraCharacteristics.Key<T>): T? = characteristics.get(key)
        })
    }
}
