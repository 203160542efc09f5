/*
 * SharedStateHolder keeps two untyped slots, target and helper, and each constructor and method
 * casts them to the types its own job needs. An instance serves only the methods that match how it
 * was built. One instance may wrap a Room SQLite driver, another a bitmap memory cache, a location
 * request, an installation file or an edit buffer. Some slots are filled lazily and then reused:
 * the span wrapper in a, the backend map in installflow and the settings file in getSettingsFile.
 * Order matters in a few places: setKeySize and a variant in helper must be set before buildKey,
 * and applyEdits needs a previous f4.w_2 in target because it reads it before replacing it.
 */
package app.common2

import app.lambdas.l0_2
import android.app.PendingIntent
import android.content.ComponentCallbacks2
import android.content.ComponentName
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.BaseBundle
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.util.Log
import android.util.SparseIntArray
import androidx.camera.core.CameraUnavailableException
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteDriver
import androidx.sqlite.execSQL
import androidx.work.impl.WorkDatabase_Impl
import com.talsarex.appstart.domain.CrossProcessLock
import com.zenvoto.core.CoreCompletionHandler
import response.ResponseModel
import com.zenvoto.core.api.result.CompletionListener
import com.forter.mobile.fortersdk.i0_2
import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.installations.local.PersistedInstallation
import com.google.firebase.installations.local.PersistedInstallationEntry
import com.google.android.gms.tasks.SuccessContinuation
import com.google.firebase.crashlytics.internal.stacktrace.MiddleOutStrategy
import com.google.firebase.crashlytics.internal.stacktrace.StackTraceTrimmingStrategy
import app.licenses.w_2
import app.licenses.x_2
import app.licenses.y_2
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import mp.s_2
import org.json.JSONException
import org.json.JSONObject
import p3.d0_2
import p3.h0_2
import p3.q_2
import com.google.crypto.tink.aead.AesGcmSivParameters
import p3.Node
import sq.v_2
import v.p0_2
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.net.HttpURLConnection
import java.nio.channels.FileChannel
import java.nio.charset.Charset
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock

/**
 * Implements several unrelated interfaces on the same two slots. A method called on an instance
 * built for another purpose fails with ClassCastException at its first cast.
 */
class SharedStateHolder @JvmOverloads constructor(var target: Any?, var helper: Any? = null) : g6.n_2, SQLiteDriver, kb.g_2, CoreCompletionHandler, fq.i_2, SuccessContinuation<Any?, Any?>, StackTraceTrimmingStrategy {
    /**
     * Sets the connect timeout for the next attempt. Attempt 0 uses the configured initial socket
     * timeout, say 10000 ms. A later attempt with multiplier "0.5" grows the stored value to 10000
     * + 0.5 × 10000 = 15000, then 22500. With no multiplier configured the factor is -1, so a
     * retry gives b − b = 0.
     */
    fun applyTimeout(connection: HttpURLConnection) {
        val client = helper as com.forter.mobile.fortersdk.o_2
        val r = target as com.forter.mobile.fortersdk.r_2
        // Refreshes client.a from c_2.r.h() on every call, so the configuration reads below use
        // the current value.
        client.a = com.forter.mobile.fortersdk.c_2.r.h()
        val config = client.a.g as i0_2
        val multiplier = config.a.get(com.forter.mobile.fortersdk.d_2.NETWORK_TIMEOUT_BACKOFF_MULTIPLIER) as String?
        val backOffMultiplier = if (multiplier != null) multiplier.toFloat() else -1.0f
        val socketTimeout: Int = (client.a.g as i0_2).c(com.forter.mobile.fortersdk.d_2.NETWORK_INITIAL_SOCKET_TIMEOUT)
        // The retry count comes from the atomic counter in r.a. A negative count leaves r.b
        // unchanged.
        val retryCount: Int = r.a.get()
        var bOperationTimeout: Float = r.b
        if (retryCount == 0) {
            bOperationTimeout = socketTimeout.toFloat()
        } else if (retryCount > 0) {
            bOperationTimeout += backOffMultiplier * bOperationTimeout
        }
        // Stored back so the next retry compounds from this attempt's timeout instead of the
        // initial one.
        r.b = bOperationTimeout
        // Rounds to the nearest millisecond, so 22500.4 becomes 22500 and 2.5 becomes 3.
        connection.connectTimeout = Math.round(bOperationTimeout)
        (client.a.g as i0_2).c(com.forter.mobile.fortersdk.d_2.NETWORK_MAX_RETRIES)
    }

    companion object {
        var testNewSecret: String = "test new secret";
        var testSecret: String = "test secret";

        /**
         * Walks an h0_2 tree depth-first, but only below nodes with M0 > 0. For an idle node that
         * passes the other checks, it follows the Node chain from C0.g. Every delegate carrying
         * flag 0x100 that is a q_2 gets i0 called on it. Then L0 is cleared and each child is
         * visited recursively.
         */
        @JvmStatic
        fun propagateNodes(receiver: h0_2) {
            // When M0 is zero or negative, neither this node nor any of its children are visited.
            if (receiver.M0 > 0) {
                if (receiver.D0.d === d0_2.Idle && !receiver.p() && !receiver.q() && !receiver.N0 && receiver.J()) {
                    var chain: Node? = receiver.C0.g as Node
                    // 0x100 marks nodes that want global position callbacks
                    if ((chain!!.g and 0x100) != 0) {
                        // Outer walk along the chain. It stops at the first node whose g lacks the
                        // 0x100 bit.
                        while (chain != null) {
                            if ((chain.f and 0x100) != 0) {
                                var depNode: Node? = chain
                                var compositeDelegates: h2.e_2? = null
                                while (depNode != null) {
                                    if (depNode is q_2) {
                                        // 256 is the same 0x100 mask, passed on to p3.f_2.v with
                                        // the node.
                                        depNode.i0(p3.f_2.v(depNode, 256))
                                    } else if ((depNode.f and 0x100) != 0 && depNode is p3.n_2) {
                                        // Scans the delegate's child list through s and i,
                                        // collecting children that carry the 0x100 bit in f.
                                        var p: Node? = depNode.s
                                        var i = 0
                                        while (p != null) {
                                            if ((p.f and 0x100) != 0) {
                                                i++
                                                if (i == 1) {
                                                    // The first matching child becomes the next node to
                                                    // visit, with no stack needed.
                                                    depNode = p
                                                } else {
                                                    // The stack is created only when a second match
                                                    // appears, with room for 16 nodes to start with.
                                                    if (compositeDelegates == null) {
                                                        compositeDelegates = h2.e_2(arrayOfNulls<Node>(16))
                                                    }
                                                    // On the second match, the child held from the first
                                                    // match is pushed too and cleared, so all matches
                                                    // wait in compositeDelegates.
                                                    if (depNode != null) {
                                                        compositeDelegates.b(depNode)
                                                        depNode = null
                                                    }
                                                    compositeDelegates.b(p)
                                                }
                                            }
                                            p = p.i
                                        }
                                        // Exactly one match: the loop continues straight into that
                                        // child without popping from the stack.
                                        if (i == 1) {
                                            continue
                                        }
                                    }
                                    // Takes the next pending node from compositeDelegates. The
                                    // inner loop ends once this yields null.
                                    depNode = p3.f_2.f(compositeDelegates)
                                }
                            }
                            if ((chain.g and 0x100) != 0)
                                // Moves to the next node in the chain. The check above decides
                                // whether the walk goes on.
                                chain = chain.i
                            else
                                break
                        }
                    }
                }
                // L0 is cleared whenever M0 > 0, even when the idle-state check above failed.
                receiver.L0 = false
                val children = receiver.z()
                val content = children.a
                val size = children.f
                // Recursion depth equals tree depth, and each child applies the same M0 gate.
                for (i in 0 until size) {
                    propagateNodes(content[i] as h0_2)
                }
            }
        }

        /**
         * Counts how many full groups of nValues fit in lastWrapIndex steps. For example, 5 steps
         * with nValues 2 count 1,2 → break, 1,2 → break, 1, giving 2. With 6 steps and nValues 3
         * the result is also 2. For nValues of 1 or more, remaining is always reset below nValues,
         * so the final check adds nothing. With nValues 0 and at least one step, remaining ends at
         * 1 and one is added. Zero steps return 0 unless nValues is 0 or less.
         */
        @JvmStatic
        fun countWraps(lastWrapIndex: Int, nValues: Int): Int {
            var numBreaks = 0
            var remaining = 0

            for (i in 0..<lastWrapIndex) {
                remaining++
                if (remaining == nValues) {
                    numBreaks++
                    remaining = 0
                } else if (remaining > nValues) {
                    numBreaks++
                    remaining = 1
                }
            }

            return if (remaining + 1 > nValues) numBreaks + 1 else numBreaks
        }
    }

    /**
     * Both slots start as null, for uses that fill them later, such as setKeySize and the lazy
     * getters.
     */
    constructor():this(null, null)

    // Same two values as the primary constructor, given in the opposite order.
    constructor(helperValue: Any?, targetValue: Any?, swapped: Boolean) : this(targetValue, helperValue)

    /**
     * target holds the wrapped driver and helper holds the Room configuration, which is the layout
     * open expects.
     */
    constructor(configuration: i9.x_2, actual: SQLiteDriver) : this(actual, configuration)

    /**
     * Builds a map in target from each app token to a p0_2. All the p0_2 entries share the single
     * a_2 lock kept in helper. A callback that is already a w.c_2 is used as the handler.
     * Otherwise one is built around w.e_2 on API 30 and later, or around w.d_2 on older releases.
     * Since the input is a set, each token gets exactly one entry.
     */
    @Throws(CameraUnavailableException::class)
    constructor(context: Context, callback: Any?, set: LinkedHashSet<String>) : this(null, null) {
        // This lock object is shared by every p0_2 created below.
        val lock = kotlinx.serialization.modules.a_2(17)
        target = HashMap<Any?, Any?>()
        helper = lock
        val handler: w.c_2
        if (callback is w.c_2) {
            handler = callback
        } else {
            // The instance returned here is not kept; only the call itself happens.
            androidx.camera.core.impl.utils.MainThreadAsyncHandler.getInstance()
            handler = w.c_2(if (Build.VERSION.SDK_INT >= 30) w.e_2(context, null) else w.d_2(context, null))
        }
        for (appToken in set) {
            (target as HashMap<Any?, Any?>)[appToken] =
                p0_2(context, appToken, handler, helper as kotlinx.serialization.modules.a_2)
        }
    }

    /**
     * The argument selects what the slots hold. 9 gives two SparseIntArray objects, which
     * clearCache needs. 16 gives an h2.e_2 in target and leaves helper null. 22 gives two lists.
     * Any other value gives two Rect objects.
     */
    constructor(pointerSizeEstimate: Int) : this(null, null) {
        when (pointerSizeEstimate) {
            9 -> {
                target = SparseIntArray()
                helper = SparseIntArray()
            }

            16 -> {
                target = h2.e_2(arrayOfNulls<h0_2>(16))
            }

            22 -> {
                target = ArrayList<Any?>()
                helper = ArrayList<Any?>()
            }

            else -> {
                target = Rect()
                helper = Rect()
            }
        }
    }

    /**
     * Adds one x_2 span for the range start to end and always returns true. A span whose c has bit
     * 4 set is skipped. The text is wrapped into y_2 only on the first call. Later calls add spans
     * to that same wrapper and ignore their own text argument. getResult hands the wrapper back.
     */
    override fun a(
        text: CharSequence,
        start: Int,
        end: Int,
        span: w_2
    ): Boolean {
        if ((span.c and 4) > 0) {
            return true
        }

        if (target as y_2? == null) {
            target = y_2(if (text is Spannable) text else SpannableString(text))
        }

        // Only checks helper's type. The cast value is not used.
        helper as bs.e_2
        val that = x_2(span)
        (target as y_2).setSpan(that, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        return true
    }

    /**
     * Registers location updates for the PendingIntent over a binder parcel and completes
     * completionSource through the callback sent along. If the service lists the feature
     * "location_updates_with_callback" at version 1 or higher, it sends an sq.i_2 registration
     * with code 88. Otherwise it sends an sq.k update with code 59.
     */
    override fun accept(
        locationResponse: Any?,
        locationHandler: Any?
    ) {
        @Suppress("UNCHECKED_CAST")
        val completionSource = locationHandler as TaskCompletionSource<Any?>
        val app: gq.f_2 = locationResponse as sq.g_2
        val pendingIntent = target as PendingIntent
        val request = helper as LocationRequest
        val filterSet = app.j()
        if (filterSet != null) {
            var locationUpdatesFeature: com.google.android.gms.common.Feature? = null
            // The first feature with that name wins, even if a later entry has a higher version.
            for (feature in filterSet) {
                if ("location_updates_with_callback" == feature.name) {
                    locationUpdatesFeature = feature
                    break
                }
            }
            if (locationUpdatesFeature != null && locationUpdatesFeature.version >= 1L) {
                val service: pq.a_2 = app.q() as v_2
                val registration = sq.i_2(3, null, null, pendingIntent, null)
                val callback = sq.e_2(completionSource)
                val parcel = service.b()
                sq.b_2.b(parcel, registration)
                sq.b_2.b(parcel, request)
                parcel.writeStrongBinder(callback)
                service.c(parcel, 88)
                return
            }
        }
        val service: pq.a_2 = app.q() as v_2
        val requestWrapper = sq.j(request, null, false, false, false, false, Long.MAX_VALUE)
        val callback = sq.f_2(completionSource)
        val reqCode = pendingIntent.hashCode()
        // Pre-sizes the builder: the 14 characters of "PendingIntent@" plus the digits of the
        // hash. A hash of -123 needs 14 + 4 = 18 characters.
        val capacity = reqCode.toString().length + 14
        val pendingIntentName = StringBuilder(capacity).append("PendingIntent@").append(reqCode).toString()
        val update = sq.k(1, requestWrapper, null, null, pendingIntent, callback, pendingIntentName)
        val parcel = service.b()
        sq.b_2.b(parcel, update)
        service.c(parcel, 59)
    }

    /**
     * Puts a bitmap into the helper cache when its allocation size fits within maxSize. For
     * example, with maxSize at 4 MB, a 3 MB bitmap is cached, while an 8 MB one goes to target
     * instead. Oversized bitmaps first remove any existing entry under the key, so f cannot return
     * a stale value for it. f reads only the helper cache, so entries given to target never come
     * back through f.
     */
    override fun b(
        key: coil.memory.MemoryCache.Key,
        value: Bitmap,
        extras: MutableMap<*, *>?
    ) {
        val snapshotSize: Int = BitmapSizes.allocationSize(value)
        val cache = helper as kb.e_2
        val maxSize = cache.maxSize()
        if (snapshotSize <= maxSize) {
            cache.put(key, kb.d_2(value, extras, snapshotSize))
            return
        }
        cache.remove(key)
        (target as dw.h_2).l(key, value, extras, snapshotSize)
    }

    /**
     * Returns null on a miss. A hit is rewrapped from the cached entry's bitmap (a) and extras
     * (b).
     */
    override fun f(key: coil.memory.MemoryCache.Key): coil.memory.MemoryCache.Value? {
        val value = (helper as kb.e_2).get(key)
        return if (value != null) coil.memory.MemoryCache.Value(value.a, value.b) else null
    }

    /**
     * Traces of 1024 frames or fewer are returned unchanged. A longer trace goes to the first
     * strategy in target, which must therefore hold at least one element. If that result still has
     * more than 1024 frames, the middle-out strategy in helper trims it. For example, 3000 frames
     * reduced to 1500 by the first strategy are then passed to the middle-out strategy.
     */
    override fun getTrimmedStackTrace(stackTrace: Array<StackTraceElement>): Array<StackTraceElement> {
        if (stackTrace.size <= 1024) {
            return stackTrace
        }

        val strategies = target as Array<StackTraceTrimmingStrategy>
        var trimmed = stackTrace
        // Only the first strategy is tried before falling back to the helper strategy
        for (i in 0 until 1) {
            val rule = strategies[i]
            if (trimmed.size <= 1024)
                break
            trimmed = rule.getTrimmedStackTrace(stackTrace)
        }
        return if (trimmed.size > 1024) (helper as MiddleOutStrategy).getTrimmedStackTrace(trimmed)
        else
            trimmed
    }

    /**
     * The y_2 built by a(), or null if no span has been added yet.
     */
    override fun getResult(): Any? = target as y_2?

    override fun j(level: Int) {
        // BACKGROUND and higher call trimToSize(-1). RUNNING_LOW and RUNNING_CRITICAL halve the
        // cache's size, e.g. 8000 becomes 4000. RUNNING_MODERATE and UI_HIDDEN change nothing.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            (helper as kb.e_2).trimToSize(-1)
            // Returning here keeps a cache that was just cleared from being halved again.
            return
        }
        // The range includes RUNNING_LOW and RUNNING_CRITICAL and excludes UI_HIDDEN.
        if (level in ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW until ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            val cache = helper as kb.e_2
            cache.trimToSize(cache.size() / 2)
        }
    }

    override fun open(fileName: String): SQLiteConnection {
        var fileName = fileName
        val configuration = helper as i9.x_2
        // In-memory databases keep their special name. Every other name is resolved to an absolute
        // path under the context's database directory.
        if (fileName != ":memory:") {
            fileName = configuration.c.a.getDatabasePath(fileName).absolutePath
        }
        // Always false for ":memory:". For files it is true only while configuration.a and
        // configuration.b are both false.
        val isReadOnly = !configuration.a && !configuration.b && fileName != ":memory:"
        val ensureDriverConfiguration = j9.a_2(fileName, isReadOnly)
        val mutex: ReentrantLock = ensureDriverConfiguration.a
        mutex.lock()
        try {
            val processLock: CrossProcessLock? = ensureDriverConfiguration.b
            try {
                processLock?.acquire()
            } catch (e: Throwable) {
                throw IllegalStateException(
                    "Unable to open database '" + fileName +
                            "'. Was a proper path / name used in Room's database builder?", e
                )
            }
            try {
                // The ReentrantLock lets the same thread back in. A nested open during
                // initialization therefore reaches this check with b still true and is rejected,
                // while other threads wait on the mutex.
                if (configuration.b) {
                    throw IllegalStateException(
                        "Recursive database initialization detected. Did you try to use the database instance during" +
                                " initialization? Maybe in one of the callbacks?"
                    )
                }
                val connection = (target as SQLiteDriver).open(fileName)
                if (!configuration.a) {
                    try {
                        // The finally block resets the flag, so a failed initialization does not
                        // block later opens.
                        configuration.b = true
                        i9.a_2.a(configuration, connection)
                    } finally {
                        configuration.b = false
                    }
                } else {
                    // Write-ahead logging runs with synchronous NORMAL. Every other journal mode
                    // uses FULL.
                    if (configuration.c.g == RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING) {
                        connection.execSQL("PRAGMA synchronous = NORMAL")
                    } else {
                        connection.execSQL("PRAGMA synchronous = FULL")
                    }
                    i9.a_2.b(connection)
                    configuration.d.s(connection)
                }
                return connection
            } finally {
                // Release the file lock that guards initialization across processes
                if (processLock != null) {
                    // Closing the FileChannel releases any file lock held through it. Nulling the
                    // field keeps a later release from closing it twice.
                    val channel = processLock.channel as FileChannel?
                    if (channel != null) {
                        try {
                            channel.close()
                        } finally {
                            processLock.channel = null
                        }
                    }
                }
            }
        } finally {
            mutex.unlock()
        }
    }

    /**
     * Failures reported with an exception are ignored.
     */
    override fun onError(
        id: String,
        cause: Exception
    ) {
    }

    /**
     * Failures reported with a response model are ignored as well.
     */
    override fun onError(
        id: String,
        responseModel: ResponseModel
    ) {
    }

    /**
     * Stores the mapped response in internal.l before calling enable, so enable sees the new
     * value. The listener passed to enable is the one held in helper.
     */
    override fun onSuccess(
        id: String,
        responseModel: ResponseModel
    ) {
        val internal = target as qn.b_2
        internal.l = co.e_2.f(responseModel)
        internal.enable(helper as CompletionListener)
    }

    /**
     * Runs b_2(this, 4) on the executor c.a and blocks until it returns settings JSON. If the
     * result is null, nothing changes. Otherwise it adds expires_at, writes the JSON to the cache
     * file, saves the instance identifier in preferences, publishes the parsed settings through
     * the atomic reference and completes the pending task. The returned task is always already
     * completed with null.
     */
    override fun then(o: Any?): Task<Any?> {
        val controller = helper as s_2
        val settingsJson = (target as qt.d_2).c.a
            .submit(com.selverel.mfemakeupkit.facetracking.b_2(this, 4)).get() as JSONObject?
        var writer: FileWriter? = null
        if (settingsJson != null) {
            val parsedSettings: xt.a_2 = (controller.c as s2.m_2).e(settingsJson)
            val cache = controller.e as pt.k
            val cacheKeyValue = parsedSettings.c
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v("FirebaseCrashlytics", "Writing settings to cache file...", null)
            }
            try {
                // Mutates settingsJson itself, so the "Loaded settings" log below also shows
                // expires_at.
                settingsJson.put("expires_at", cacheKeyValue)
                writer = FileWriter(cache.a as File)
                writer.write(settingsJson.toString())
                writer.flush()
            } catch (e: Exception) {
                // A failed cache write is only logged. The settings are still applied below.
                Log.e("FirebaseCrashlytics", "Failed to cache settings", e)
            } finally {
                com.google.firebase.crashlytics.internal.common.CommonUtils.closeOrLog(writer, "Failed to close settings writer.")
            }
            s_2.e(settingsJson, "Loaded settings: ")

            val projectIdentifier = (controller.b as xt.c_2).f
            val editor: SharedPreferences.Editor = (controller.a as Context)
                .getSharedPreferences("com.google.firebase.crashlytics", 0).edit()
            editor.putString("existing_instance_identifier", projectIdentifier)
            // apply() writes in the background, so the preference may not be on disk yet when this
            // method returns.
            editor.apply()
            (controller.h as AtomicReference<Any?>).set(parsedSettings)
            // trySetResult does not throw if the task was already completed earlier.
            controller.i.get().trySetResult(parsedSettings)
        }
        return Tasks.forResult(null)
    }

    /**
     * Maps a backend name to a new CctBackendFactory instance. On the first call it builds a
     * name-to-class map in helper from the metadata of the TransportBackendDiscovery service. When
     * metadata can't be read, an empty map is cached, so the lookup is not repeated. An unknown or
     * null name, or any reflection failure, returns null.
     */
    fun installflow(name: String?): CctBackendFactory? {
        if (helper as Map<*, *>? == null) {
            val appContext = target as Context
            var appInfo: BaseBundle?
            try {
                val pm: PackageManager? = appContext.packageManager
                if (pm == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.")
                    appInfo = null
                } else {
                    val info: ServiceInfo? = pm.getServiceInfo(
                        ComponentName(appContext, TransportBackendDiscovery::class.java),
                        PackageManager.GET_META_DATA
                    )
                    if (info != null) {
                        appInfo = info.metaData
                    } else {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.")
                        appInfo = null
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                Log.w("BackendRegistry", "Application info not found.")
                appInfo = null
            }
            helper = if (appInfo == null) {
                Log.w(
                    "BackendRegistry",
                    "Could not retrieve metadata, returning empty list of transport backends."
                )
                emptyMap<String, String>()
            } else {
                val map = HashMap<String, String>()
                for (key in appInfo.keySet()) {
                    val value = appInfo.get(key)
                    // Only String values under keys starting with "backend:" count. "backend:" is
                    // 8 characters long, so substring(8) is the class name. For example, key
                    // "backend:a.B" with value "cct, x" maps both "cct" and "x" to "a.B".
                    if (value is String && key.startsWith("backend:")) {
                        val names = value.split(",")
                        for (backendName in names) {
                            val trimmed = backendName.trim()
                            // Empty names from entries such as "cct,,x" are skipped. A name listed
                            // under two keys keeps whichever key is visited last.
                            if (trimmed.isNotEmpty()) {
                                map[trimmed] = key.substring(8)
                            }
                        }
                    }
                }
                map
            }
        }
        val className = (helper as Map<*, *>)[name] as String? ?: return null
        return try {
            val data =
                Class.forName(className).asSubclass(CctBackendFactory::class.java)
            val instance: CctBackendFactory = data.getDeclaredConstructor().newInstance()
            instance
        } catch (e: ClassNotFoundException) {
            Log.w(
                "BackendRegistry",
                "Class $className is not found.",
                e
            )
            null
        } catch (e: IllegalAccessException) {
            Log.w(
                "BackendRegistry",
                "Could not instantiate $className.",
                e
            )
            null
        } catch (e: InstantiationException) {
            Log.w(
                "BackendRegistry",
                "Could not instantiate $className.",
                e
            )
            null
        } catch (e: NoSuchMethodException) {
            Log.w(
                "BackendRegistry",
                "Could not instantiate $className",
                e
            )
            null
        } catch (e: InvocationTargetException) {
            Log.w(
                "BackendRegistry",
                "Could not instantiate $className",
                e
            )
            null
        }
    }

    /**
     * Needs a key size stored by setKeySize and a variant placed in helper. If either is missing,
     * it throws before building.
     */
    @Throws(GeneralSecurityException::class)
    fun buildKey(): AesGcmSivParameters {
        val keySize = target as Int?
        if (keySize == null) {
            throw GeneralSecurityException("Key size is not set")
        }
        if (helper as AesGcmSivParameters.Variant? == null) {
            throw GeneralSecurityException("Variant is not set")
        }

        return AesGcmSivParameters.builder().setKeySizeBytes(keySize).setVariant(helper as AesGcmSivParameters.Variant).build()
    }

    /**
     * target must be a FlagSet. Index range checks are left to FlagSet.contains.
     */
    fun hasBit(index: Int): Boolean {
        return (target as androidx.media3.common.FlagSet).contains(index)
    }

    fun clearCache() {
        (target as SparseIntArray).clear()
    }

    /**
     * Returns each distinct tag for one work spec id. A null id is bound as NULL, and work_spec_id
     * = NULL matches no rows in SQL, so the result is empty. It throws if called on the main
     * thread.
     */
    fun getTagsForWork(id: String?): ArrayList<String?> {
        val helper: RoomDatabase = target as WorkDatabase_Impl
        val _statement = RoomSQLiteQuery.acquire(
            "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?",
            1
        )
        if (id == null) {
            _statement.bindNull(1)
        } else {
            _statement.bindString(1, id)
        }
        helper.assertNotMainThread()
        val _cursor: Cursor = androidx.room.util.query(helper, _statement, false, null)
        try {
            // Pre-sized to the row count, so adding rows does not grow the list.
            val _result: ArrayList<String?> = ArrayList(_cursor.count)
            while (_cursor.moveToNext()) {
                val t: String?
                t = if (_cursor.isNull(0)) {
                    null
                } else {
                    _cursor.getString(0)
                }
                _result.add(t)
            }
            return _result
        } finally {
            // The cursor is closed and the statement returned to Room's pool even if reading
            // throws.
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Lazily creates the installation file, using double-checked locking on this so concurrent
     * callers get the same File. The name combines "PersistedInstallation." with ft.g_2.d() and
     * ".json" and sits in the app's files directory.
     */
    fun getSettingsFile(): File {
        if (target as File? == null) {
            synchronized(this) {
                if (target as File? == null) {
                    val app = helper as ft.g_2
                    // Called before reading app.a.filesDir.
                    app.a()
                    val builtInsFilesDirectory: File = app.a.filesDir
                    val fileName = "PersistedInstallation." +
                            (helper as ft.g_2).d() +
                            ".json"
                    target = File(builtInsFilesDirectory, fileName)
                }
            }
        }
        return target as File
    }

    /**
     * Serializes the entry to JSON and writes it to a temp file in the same directory. The temp
     * file is then renamed over the settings file, so readers never see a half-written file. JSON
     * and I/O failures are swallowed, so a failed write leaves the previous file in place.
     */
    fun writeInstallation(prefsEntity: PersistedInstallationEntry) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put(
                "Fid",
                prefsEntity.firebaseInstallationId
            )
            // The status is stored as its ordinal. readInstallation turns it back into an enum
            // value through values()[status].
            jsonObject.put("Status", prefsEntity.registrationStatus.ordinal)
            jsonObject.put(
                "AuthToken",
                prefsEntity.authToken
            )
            jsonObject.put("RefreshToken", prefsEntity.refreshToken)
            jsonObject.put(
                "TokenCreationEpochInSecs",
                prefsEntity.tokenCreationEpochInSecs
            )
            jsonObject.put(
                "ExpiresInSecs",
                prefsEntity.expiresInSecs
            )
            jsonObject.put(
                "FisError",
                prefsEntity.fisError
            )
            val app = helper as ft.g_2
            app.a()
            val tempPrefFile: File =
                File.createTempFile("PersistedInstallation", "tmp", app.a.filesDir)
            val tempFis = FileOutputStream(tempPrefFile)
            try {
                tempFis.write(
                    jsonObject.toString().toByteArray(
                        Charset.forName("UTF-8")
                    )
                )
            } finally {
                tempFis.close()
            }
            // if the rename fails, it throws an IOException;
            if (!tempPrefFile.renameTo(getSettingsFile())) {
                // Turns a failed rename into an IOException, which the catch below then swallows.
                throw IOException("unable to rename the tmpfile to PersistedInstallation")
            }
        } catch (e: JSONException) {
        } catch (e: IOException) {
            // Nothing useful to do here.
        }
    }

    /**
     * Reads the settings file in chunks of 16384 bytes and parses it. A missing, unreadable or
     * malformed file yields an empty object. The builder then gets defaults: null strings, zero
     * times and the first registration status. A stored status must be a valid ordinal, which
     * values written by writeInstallation always are.
     */
    fun readInstallation(): PersistedInstallationEntry {
        val buffer = ByteArrayOutputStream()
        val data = ByteArray(16384)
        val json: JSONObject

        json = try {
            FileInputStream(getSettingsFile()).use { inputStream ->
                while (true) {
                    val bytesRead = inputStream.read(data, 0, 16384)
                    if (bytesRead < 0) {
                        break
                    }
                    buffer.write(data, 0, bytesRead)
                }
            }
            JSONObject(buffer.toString())
        } catch (e: IOException) {
            // File can't be found or opened; no persisted settings
            JSONObject()
        } catch (e: JSONException) {
            JSONObject()
        }
        val fid = json.optString("Fid", null)
        val status = json.optInt("Status", 0)
        val authToken = json.optString("AuthToken", null)
        val refreshToken = json.optString("RefreshToken", null)
        val tokenCreationEpochInSecs: Long =
            json.optLong("TokenCreationEpochInSecs", 0L)
        val expiresInSecs: Long = json.optLong("ExpiresInSecs", 0L)
        val fisError = json.optString("FisError", null)
        return PersistedInstallationEntry.builder()
            .setFirebaseInstallationId(fid)
            .setRegistrationStatus(PersistedInstallation.RegistrationStatus.values()[status])
            .setAuthToken(authToken)
            .setRefreshToken(refreshToken)
            .setExpiresInSecs(expiresInSecs)
            .setTokenCreationEpochInSecs(tokenCreationEpochInSecs)
            .setFisError(fisError)
            .build()
    }

    /**
     * Only 16-byte and 32-byte keys are accepted. A size of 24 throws, and target keeps its
     * earlier value.
     */
    @Throws(InvalidAlgorithmParameterException::class)
    fun setKeySize(keySize: Int) {
        if (keySize != 16 && keySize != 32) {
            throw InvalidAlgorithmParameterException(
                String.format("Invalid key size %d; only 16-byte and 32-byte AES keys are supported",
                    keySize as Any)
            )
        }
        target = keySize
    }

    /**
     * Applies each edit command to the helper buffer in order. Then it builds a new f4.w_2 from
     * the buffer's text, selection and composition, stores it in target and returns it. If a
     * command throws, the commands before it stay applied. The error is rethrown as a
     * RuntimeException whose message lists the buffer state and every command in the batch.
     */
    fun applyEdits(editCommands: MutableList<*>): f4.w_2 {
        var failedCommand: f4.g_2? = null
        try {
            val size = editCommands.size
            // Assigned before each command runs, so after a throw it holds the command that
            // failed, for the message built below.
            failedCommand = null
            for (i in 0 until size) {
                failedCommand = editCommands[i] as f4.g_2
                failedCommand.a(helper as f4.h_2)
            }
        } catch (error: Exception) {
            val builder = StringBuilder()
            val oldText = ((helper as f4.h_2).i as c4.c_2).e()
            val oldComposition: l0_2? = (helper as f4.h_2).c()
            val oldBuffer = helper as f4.h_2
            builder.append(
                "Error while applying EditCommand batch to buffer (length=" + oldText +
                        ", composition=" + oldComposition +
                        ", selection=" + l0_2.h(a4.d0_2.b(oldBuffer.e, oldBuffer.f)) + "):"
            )
            builder.append('\n')
            editCommands.joinTo(builder, "\n", transform = a1.x_2(failedCommand, this))
            val message = builder.toString()
            throw RuntimeException(message, error)
        }

        val newText = ((helper as f4.h_2).i as c4.c_2).toString()
        val annotatedText = androidx.compose.ui.text.AnnotatedString(newText)
        val buffer = helper as f4.h_2
        val newSelection = a4.d0_2.b(buffer.e, buffer.f)
        val selectionRange = l0_2(newSelection)
        var keptSelection: l0_2? = null
        // Keep the buffer's selection as is unless the previous value's selection was reversed
        if (!l0_2.g((target as f4.w_2).b)) {
            keptSelection = selectionRange
        }
        val selection = if (keptSelection != null) keptSelection.a
        else a4.d0_2.b(l0_2.e(newSelection), l0_2.f(newSelection))
        val newComposition: l0_2? = (helper as f4.h_2).c()
        val value = f4.w_2(annotatedText, selection, newComposition)
        // Stored so the next batch reads this value's selection.
        target = value
        return value
    }
}
