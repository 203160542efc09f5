/*
 * Packs many unrelated roles into one class. Each constructor sets kind and stores two
 * role-specific objects in primary and secondary, and each interface method or helper casts those
 * fields back to the types its role expects. The roles include a Compose slot-reuse policy that
 * caps retained slots per content type, a text-run boundary finder, an MPEG-TS program-table
 * section reader, Retrofit callbacks that move onto an executor, push-message mapping into
 * NotificationData, WorkManager token and dependency lookups, and Chucker database setup with
 * retention and notifications. Only onSuccess(Any?), onFailure(Throwable) and toString look at
 * kind, so a method must be called only on an instance built by its matching constructor;
 * otherwise its casts throw.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package app.common2

import android.content.Context
import android.graphics.Paint
import android.text.TextPaint
import android.util.SparseIntArray
import android.view.View
import android.view.autofill.AutofillId
import android.view.contentcapture.ContentCaptureSession
import androidx.camera.core.CallbackDispatcher
import androidx.compose.foundation.lazy.layout.FrameBuffer
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.impl.WorkDatabase_Impl
import androidx.work.impl.model.WorkGenerationalId
import anr.AnrWatchdog
import app.common.EventBus
import app.compat.UpdateAdapter
import app.compat.ViewModelLazy
import app.dispatch3.ViewportCallbackHolder
import app.navigation5.FrameMetricsSink
import app.push2.CrashlyticsLogger
import app.push2.PushTokenSender
import androidx.media3.common.util.ParsableBitArray
import callbacks.TokenListener
import camera.CameraDeviceController
import camera.CaptureSession
import camera.MessageFormatter
import collection.ObjectIntMap
import collection.OrderedScatterSet
import com.chuckerteam.chucker.internal.data.entity.HttpTransaction
import com.chuckerteam.chucker.internal.data.room.ChuckerDatabase
import com.talsarex.main.R
import com.zenvoto.core.CoreCompletionHandler
import com.zenvoto.core.api.ResponseErrorException
import com.zenvoto.core.api.result.ResultListener
import com.zenvoto.core.database.repository.Repository
import com.zenvoto.core.request.factory.CompletionHandlerProxyProvider
import com.zenvoto.core.worker.Worker
import com.zenvoto.mobileengage.service.mapper.RemoteMessageMapper
import com.google.common.collect.ImmutableCollection
import com.google.common.collect.ImmutableList
import com.google.firebase.messaging.FirebaseMessaging
import dbutil.DbQueries
import defaults.DefaultMapping
import androidx.media3.extractor.ExtractorOutput
import functions.RestoreFunction
import functions.SaveFunction
import androidx.camera.core.impl.utils.futures.FutureCallback
import retrofit2.Call
import retrofit2.Callback
import http.ExecutorCallbackCall
import retrofit2.Response
import kotlinx.serialization.modules.MetaDataReader
import androidx.compose.ui.layout.SubcomposeSlotReusePolicy
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.common.util.TimestampAdjuster
import notification.NotificationData
import notification.NotificationMethod
import notification.NotificationOperation
import com.chuckerteam.chucker.internal.support.NotificationHelper
import options.Options
import org.json.JSONException
import org.json.JSONObject
import outcome.Try
import pmt.PmtReader
import provider.RepositoryProvider
import records.Codeword
import records.TransactionRepository
import render.RenderOptions
import render.RenderTarget
import response.ResponseModel
import results.ResponseCache
import results.ResponseParser
import retention.RetentionManager
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import storage.DatabaseRepository
import text.SegmentFinder
import androidx.media3.extractor.ts.SectionPayloadReader
import androidx.media3.extractor.ts.SectionReader
import androidx.media3.extractor.ts.TsPayloadReader.TrackIdGenerator
import ts.TsExtractor
import uuid.UUIDProvider
import androidx.work.impl.StartStopToken
import java.io.IOException
import java.util.Formatter
import java.util.Locale
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class MultiRoleHandler : SubcomposeSlotReusePolicy, SegmentFinder, CoreCompletionHandler, CompletionHandlerProxyProvider,
    RemoteMessageMapper, Callback<Any?>, Saver<Any?, Any>, FutureCallback<Any?>, SectionPayloadReader, support.PushRegistrar {
    // Selects which role this instance plays; primary and secondary hold that role's state.
    val kind: Int
    /**
     * Typed as Any?, so every method casts it. A null passed here only fails later, when a method
     * that expects a value casts it.
     */
    val primary: Any?
    val secondary: Any?

    constructor(primary: Any?, kind: Int, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Slot-reuse role. The FrameBuffer supplies content types, and the ObjectIntMap is scratch
     * space that getSlotsToRetain clears and refills on each call.
     */
    constructor(factory: FrameBuffer?) {
        kind = 1
        primary = factory
        secondary = ObjectIntMap()
    }

    /**
     * The collection is copied into an ImmutableList, so later changes to the caller's collection
     * do not affect this instance.
     */
    constructor(collection: ImmutableCollection<*>, indices: IntArray?) {
        kind = 24
        primary = ImmutableList.copyOf(collection)
        secondary = indices
    }

    /**
     * Codeword-row role. There is one array slot per image row from minY to maxY inclusive; for
     * example, minY 10 and maxY 20 give 11 slots, where index 0 is row 10. The holder is copied
     * and used by imageRowToCodewordIndex.
     */
    constructor(box: ViewportCallbackHolder) {
        kind = 25
        primary = ViewportCallbackHolder(box)
        secondary = arrayOfNulls<Codeword>(box.maxY - box.minY + 1)
    }

    constructor(name: String?, provider: RepositoryProvider?, options: Options?) {
        kind = 7
        secondary = name
        primary = provider
    }

    /**
     * Chucker role. It configures retention on a new RetentionManager, keeps a NotificationHelper
     * for deleteTransaction, and opens the shared database if it is not open yet.
     */
    constructor(context: Context) {
        kind = 10
        val retentionManager = RetentionManager(0)
        // The value returned for 3 picks the maximum transaction age: 0 gives one hour, 1 one day,
        // 2 seven days and 3 zero. Any other value throws.
        val maxTransactionAge: Long = when (MessageFormatter.ordinal(3)) {
            0 -> TimeUnit.HOURS.toMillis(1L)
            1 -> TimeUnit.DAYS.toMillis(1L)
            2 -> TimeUnit.DAYS.toMillis(7L)
            3 -> 0L
            else -> throw NoWhenBranchMatchedException()
        }
        retentionManager.maxTransactionAge = maxTransactionAge
        retentionManager.preferences = context.getSharedPreferences("chucker_preferences", 0)
        // Cleanup runs at most every two hours, whatever maximum age was chosen.
        retentionManager.cleanupFrequency = TimeUnit.HOURS.toMillis(2L)
        primary = retentionManager
        secondary = NotificationHelper(context)

        // The repositories are static on RepositoryProvider, so the database is built only when
        // one of them is still missing. A second instance in the same process reuses the first
        // database.
        if (RepositoryProvider.transactionRepository == null || RepositoryProvider.throwableRepository == null) {
            // The file "chuck.db" is deleted before "chucker.db" is built, so the two database
            // files are never kept side by side.
            val file = context.getDatabasePath("chuck.db")
            file.delete()

            val builder = Room.databaseBuilder(context, ChuckerDatabase::class.java, "chucker.db")
            // With destructive fallback, Room drops and recreates the tables when it finds a
            // schema version it cannot migrate, whether upgrading or downgrading. Stored
            // transactions are lost instead of causing a crash.
            builder.fallbackToDestructiveMigration()
            builder.fallbackToDestructiveMigrationOnDowngrade()
            val database = builder.build() as ChuckerDatabase
            RepositoryProvider.transactionRepository = TransactionRepository(database)
            RepositoryProvider.throwableRepository = DatabaseRepository(database, 10)
        }
    }

    /**
     * JSON validation role. checkStringField and requireField append messages to this list, and
     * nothing here ever removes them.
     */
    constructor(json: JSONObject?) {
        kind = 23
        primary = json
        val errors = ArrayList<String>()
        secondary = errors
    }

    constructor(secondary: Any?, kind: Int, primary: Any?, swapped: Boolean) {
        this.kind = kind
        this.secondary = secondary
        this.primary = primary
    }

    constructor(metaDataReader: MetaDataReader?, context: Context?, uuidProvider: UUIDProvider) {
        kind = 13
        primary = context
        secondary = uuidProvider
    }

    constructor(requestRepository: Repository<*, *>, concurrentHandlerHolder: EventBus) {
        kind = 12
        primary = requestRepository
        secondary = concurrentHandlerHolder
    }

    constructor(logger: CrashlyticsLogger?, updateFirebasePushTokenOnZenvotoUseCase: PushTokenSender) {
        kind = 14
        primary = logger
        secondary = updateFirebasePushTokenOnZenvotoUseCase
    }

    /**
     * The argument is the kind. Kind 17 pairs a plain lock object with a map, which fits the
     * WorkManager token methods that synchronize on primary. Kinds not listed get two empty
     * LinkedHashMaps.
     */
    constructor(defaultReceiver: Int) {
        this.kind = defaultReceiver
        when(defaultReceiver) {
            5 -> {
                primary = LinkedHashSet<Any>()
                secondary = LinkedHashSet<Any>()
            }
            9 -> {
                val defaults = DefaultMapping.instance
                primary = SparseIntArray()
                secondary = defaults
            }
            17 -> {
                primary = Any()
                secondary = LinkedHashMap<Any, Any>()
            }
            else -> {
                primary = LinkedHashMap<Any, Any>()
                secondary = LinkedHashMap<Any, Any>()
            }
        }
    }

    /**
     * The watchdog wraps the sink, and markFlagged sets its flag. The single-thread executor runs
     * queued tasks one at a time in submission order.
     */
    constructor(sink: FrameMetricsSink) {
        kind = 19
        primary = AnrWatchdog(sink)
        secondary = Executors.newSingleThreadExecutor()
    }

    constructor(extractor: TsExtractor?) {
        kind = 22
        secondary = extractor
        // A four-byte scratch buffer that consume refills for each program entry.
        primary = ParsableBitArray(ByteArray(4), 4)
    }

    constructor(target: RenderTarget?, lambda: Function3<Any?, Any?, Any?, Any?>?, renderOptions: RenderOptions?) {
        kind = 6
        primary = target
        secondary = lambda
    }

    constructor(database: WorkDatabase_Impl) {
        kind = 0
        primary = database
        secondary = ViewModelLazy(database, 2, false)
    }

    private fun ignoreFailure(e: Throwable) {}

    /**
     * Parses a program association table section. Every program number other than 0 registers a
     * section reader for that program's map PID, unless that PID already has a reader, and counts
     * one more pending map.
     */
    override fun consume(data: ParsableByteArray) {
        val extractor = secondary as TsExtractor
        val readers = extractor.payloadReaders
        val scratch = primary as ParsableBitArray
        // A table id other than 0, or a cleared section-syntax bit, means this is not a usable
        // association section, so the whole payload is ignored.
        if (data.readUnsignedByte() != 0 || (data.readUnsignedByte() and 0x80) == 0) {
            return
        }
        // Skips the rest of the section header: one length byte, the two-byte stream id, the
        // version byte and the two section-number bytes.
        data.skipBytes(6)
        // Each entry is four bytes. Any leftover bytes that do not fill a whole entry are never
        // read.
        val programCount = data.bytesLeft() / 4
        for (index in 0 until programCount) {
            data.readBytes(scratch.data, 0, 4)
            scratch.setPosition(0)
            // For example, entry bytes 00 01 E1 00 give program 1. After the three reserved bits,
            // the next 13 bits give PID 0x100, which is 256.
            val programNumber = scratch.readBits(16)
            scratch.skipBits(3)
            if (programNumber == 0) {
                // Program 0 points to the network PID, not to a program map, so its 13 bits are
                // skipped without registering anything.
                scratch.skipBits(13)
            } else {
                val pid = scratch.readBits(13)
                // Checking for an existing reader makes repeated entries for the same PID count
                // only once in remainingPmts.
                if (readers.get(pid) == null) {
                    readers.put(pid, SectionReader(PmtReader(extractor, pid)))
                    extractor.remainingPmts++
                }
            }
        }
        // Removing the reader for PID 0 stops any later association sections from being parsed.
        // Only the first one is acted on.
        readers.remove(0)
    }

    override fun init(timestampAdjuster: TimestampAdjuster, output: ExtractorOutput, idGenerator: TrackIdGenerator) {}

    override fun restore(value: Any): Any? {
        // Restoring is delegated to the RestoreFunction in secondary, while save uses the function
        // in primary.
        return (secondary as RestoreFunction).invoke(value)
    }

    /**
     * Delivers the failure on the wrapping call's callback executor and passes that wrapping call,
     * not the raw one, to the user callback.
     */
    override fun onFailure(call: Call<Any?>, t: Throwable) {
        val callbackExecutor = (secondary as ExecutorCallbackCall).callbackExecutor
        val callback = primary as Callback<Any?>
        callbackExecutor.execute { callback.onFailure(secondary as ExecutorCallbackCall, t) }
    }

    /**
     * Two slots are compatible when their content types are equal, and that includes when both are
     * null.
     */
    override fun areCompatible(slotId: Any?, reusableSlotId: Any?): Boolean {
        val factory = primary as FrameBuffer
        return factory.getContentType(slotId) == factory.getContentType(reusableSlotId)
    }

    /**
     * Walks the slot ids in linked order and keeps at most seven slots per content type. For
     * example, if nine slots share one type, the first seven are counted and the eighth and ninth
     * are removed from the set.
     */
    override fun getSlotsToRetain(slotIds: SubcomposeSlotReusePolicy.SlotIdsSet) {
        val counts = secondary as ObjectIntMap
        counts.clear()

        val set = slotIds.idSet as OrderedScatterSet
        val elements = set.elements
        val links = set.links
        var index: Int = set.head

        // Int.MAX_VALUE marks the end of the linked chain, so an empty set ends the loop at once.
        while (index != Int.MAX_VALUE) {
            // The upper bits of each link hold the index of the next element.
            val next = (links[index] shr 31 and 0x7fffffffL).toInt()
            val slotId = elements[index]
            val contentType = (primary as FrameBuffer).getContentType(slotId)

            val keyIndex = counts.findKeyIndex(contentType)
            // A content type that is not in the map yet counts as zero.
            val count = if (keyIndex >= 0) counts.values[keyIndex] else 0
            if (count == 7) {
                slotIds.remove(slotId)
            } else {
                counts.putValue(count + 1, contentType)
            }

            index = next
        }
    }

    // Boundary after the offset that is itself followed by another boundary.
    override fun nextStartBoundary(offset: Int): Int {
        // Cursor positions come from TextPaint over the whole text, treated as left-to-right. -1
        // means there is no position in that direction.
        val paint: Paint = secondary as TextPaint
        val text = primary as CharSequence
        val cursor = paint.getTextRunCursor(text, 0, text.length, false, offset, Paint.CURSOR_AFTER)
        // For example, if the next cursor after the offset is the last one in the text, the second
        // lookup returns -1 and so does this method.
        if (cursor == -1
            || (secondary as TextPaint).getTextRunCursor(text, 0, text.length, false, cursor, Paint.CURSOR_AFTER) == -1) {
            return -1
        }
        return cursor
    }

    // Boundary before the offset that is itself preceded by another boundary.
    override fun previousEndBoundary(offset: Int): Int {
        val paint: Paint = secondary as TextPaint
        val text = primary as CharSequence
        val cursor = paint.getTextRunCursor(text, 0, text.length, false, offset, Paint.CURSOR_BEFORE)
        if (cursor == -1
            || (secondary as TextPaint).getTextRunCursor(text, 0, text.length, false, cursor, Paint.CURSOR_BEFORE) == -1) {
            return -1
        }
        return cursor
    }

    override fun SaverScope.save(value: Any?): Any? {
        return (primary as SaveFunction).invoke(this, value)
    }

    /**
     * A single lookup: the nearest cursor position before the offset, or -1 when there is none.
     */
    override fun previousStartBoundary(offset: Int): Int {
        val paint: Paint = secondary as TextPaint
        val text = primary as CharSequence
        return paint.getTextRunCursor(text, 0, text.length, false, offset, Paint.CURSOR_BEFORE)
    }

    /**
     * A single lookup: the nearest cursor position after the offset, or -1 when there is none.
     */
    override fun nextEndBoundary(offset: Int): Int {
        val paint: Paint = secondary as TextPaint
        val text = primary as CharSequence
        return paint.getTextRunCursor(text, 0, text.length, false, offset, Paint.CURSOR_AFTER)
    }

    /**
     * Turns the string map of a push message into NotificationData. Absent keys become null
     * fields, except messageId and sid, which get placeholder text, and the small icon, which
     * falls back to a bundled drawable.
     */
    override fun map(remoteMessageData: Map<String, String?>): NotificationData {
        val context = primary as Context

        val smallIconId = MetaDataReader.getInt(context, "com.zenvoto.mobileengage.small_notification_icon")
        // A metadata value of 0 means no icon was configured, so the default small icon is used.
        val smallIconResourceId = if (smallIconId == 0) R.drawable.default_small_notification_icon else smallIconId
        val colorResourceId = MetaDataReader.getInt(context, "com.zenvoto.mobileengage.notification_color")

        val messageId = remoteMessageData["ems.message_id"] ?: "Missing messageId"
        val image = remoteMessageData["notification.image"]
        val icon = remoteMessageData["notification.icon"]
        val title = remoteMessageData["notification.title"]
        val style = remoteMessageData["ems.style"]
        val campaignId = remoteMessageData["ems.multichannel_id"]
        val body = remoteMessageData["notification.body"]
        val channelId = remoteMessageData["notification.channel_id"]
        val collapseKey = remoteMessageData["ems.notification_method.collapse_key"]
        val operationName = remoteMessageData["ems.notification_method.operation"]
        // The operation name is upper-cased with Locale.ROOT so that no locale-specific case rules
        // apply. Enum valueOf throws IllegalArgumentException for a name that matches no constant.
        val operation = if (operationName != null) NotificationOperation.valueOf(operationName.uppercase(Locale.ROOT)) else NotificationOperation.INIT

        // Without a collapse key, a fresh id from the UUIDProvider is used and the operation is
        // forced to INIT, even if an operation was sent.
        val notificationMethod = if (collapseKey != null) NotificationMethod(collapseKey, operation) else {
            val generatedId = (secondary as UUIDProvider).provideId()
            NotificationMethod(generatedId, NotificationOperation.INIT)
        }

        val sid = remoteMessageData["ems.sid"] ?: "Missing sid"
        val actions = remoteMessageData["ems.actions"]
        val defaultActionName = remoteMessageData.getOrDefault("ems.tap_actions.default_action.name", null)
        val defaultActionType = remoteMessageData.getOrDefault("ems.tap_actions.default_action.type", null)
        val defaultActionUrl = remoteMessageData.getOrDefault("ems.tap_actions.default_action.url", null)
        val defaultActionPayload = remoteMessageData.getOrDefault("ems.tap_actions.default_action.payload", null)
        // The payload is parsed here, so a payload that is not valid JSON makes JSONObject throw
        // JSONException out of map.
        val payload = if (defaultActionPayload != null) JSONObject(defaultActionPayload) else null
        // A default action is built only when its type is present. The name, url and payload go in
        // as given, and a null value leaves that key out.
        val defaultAction = if (defaultActionType != null) JSONObject().put("name", defaultActionName).put("type", defaultActionType).put("url", defaultActionUrl).put("payload", payload) else null
        val defaultActionJson = defaultAction?.toString()
        val inapp = remoteMessageData["ems.inapp"]
        val rootParamsJson = remoteMessageData["ems.root_params"]
        val rootParams = mutableMapOf<String, String>()
        // Root params that cannot be parsed fall back to an empty object, so they give an empty
        // map instead of an exception.
        val rootParamsObject = if (rootParamsJson != null) {
            try {
                JSONObject(rootParamsJson)
            } catch (e: Exception) {
                JSONObject("{}")
            }
        } else null

        if (rootParamsObject != null) {
            val iterator = rootParamsObject.keys()
            while (iterator.hasNext()) {
                val key = iterator.next()
                // Each value is stored as a string. Nested objects and arrays become their JSON
                // text, and numbers become their decimal form.
                rootParams[key] = rootParamsObject.get(key).toString()
            }
        }

        // Falls back to "{}" when the root params have no "u" entry or were absent.
        val u = rootParams["u"] ?: "{}"
        val operationValue = notificationMethod.operation.name
        val collapseId = notificationMethod.collapseId

        return NotificationData(
            image,
            icon,
            style,
            title,
            body,
            channelId,
            campaignId,
            sid,
            smallIconResourceId,
            colorResourceId,
            collapseId,
            operationValue,
            actions,
            defaultActionJson,
            inapp,
            rootParams,
            u,
            messageId
        )
    }

    fun newAutofillIdFor(virtualId: Long): AutofillId {
        // Builds the id from the host View's autofill id. The !! throws if the view has none.
        return (primary as ContentCaptureSession).newAutofillId((secondary as View).autofillId!!, virtualId)
    }

    /**
     * Only kind 18 reacts, by failing its future. Every other kind ignores the failure.
     */
    override fun onFailure(t: Throwable) {
        when (this.kind) {
            18 -> (primary as CallbackToFutureAdapter.Completer<Any?>).setException(t)
        }
    }

    override fun onSuccess(result: Any?) {
        when(kind) {
            // Kind 18 completes the future with the value stored in secondary, not with result.
            18 -> (primary as CallbackToFutureAdapter.Completer<Any?>).set(secondary)
            else -> {
                (secondary as CameraDeviceController).releasedSessions.remove(primary as CaptureSession)
                val state = MessageFormatter.ordinal((secondary as CameraDeviceController).state)
                // State ordinals 1 and 4 go straight to the close check. Ordinal 5, or ordinal 6
                // with a nonzero error code, logs first and then checks. Every other state returns
                // without closing.
                if (state != 1 && state != 4) {
                    if (state != 5 && (state != 6 || (secondary as CameraDeviceController).errorCode == 0)) {
                        return
                    }
                    (secondary as CameraDeviceController).debugLog("Camera reopen required. Checking if the current camera can be closed safely.", null)
                }
                // The device is closed only when no released sessions are still pending. It is
                // then set to null so that a later call does not close it again.
                if ((secondary as CameraDeviceController).releasedSessions.isEmpty()) {
                    val camera = secondary as CameraDeviceController
                    if (camera.cameraDevice != null) {
                        camera.debugLog("closing camera", null)
                        (secondary as CameraDeviceController).cameraDevice!!.close()
                        (secondary as CameraDeviceController).cameraDevice = null
                    }
                }
            }
        }
    }

    /**
     * Both error paths clear the cached value before reporting, so a stale result is not kept
     * after a failed request.
     */
    override fun onError(id: String, cause: Exception) {
        (primary as ResponseCache).lastValue = null
        val listener = secondary as ResultListener<Any?>
        return listener.onResult(Try(null, cause))
    }

    override fun onError(id: String, responseModel: ResponseModel) {
        (primary as ResponseCache).lastValue = null
        val listener = secondary as ResultListener<Any?>
        val error = ResponseErrorException(responseModel.statusCode, responseModel.message, responseModel.body)
        return listener.onResult(Try(null, error))
    }

    /**
     * The parsed value is cached before the listener runs, so the listener already sees the new
     * lastValue.
     */
    override fun onSuccess(id: String, responseModel: ResponseModel) {
        val cache = primary as ResponseCache
        val parsed = ResponseParser.parse(responseModel)
        cache.lastValue = parsed.value
        return (secondary as ResultListener<Any?>).onResult(Try(parsed, null))
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        val callbackExecutor = (secondary as ExecutorCallbackCall).callbackExecutor
        val callback = primary as Callback<Any?>
        // Cancellation is checked when the callback runs on the executor, not when the response
        // arrives. A call canceled in between is reported as onFailure with an IOException.
        callbackExecutor.execute { val call = secondary as ExecutorCallbackCall; if (call.delegate.isCanceled) callback.onFailure(call, IOException("Canceled")) else callback.onResponse(call, response) }
    }

    /**
     * Returns a new proxy on every call. The repository and handler holder are shared across
     * proxies, while the worker and wrapped handler are set for each proxy.
     */
    override fun provideProxy(worker: Worker?, completionHandler: CoreCompletionHandler?): CoreCompletionHandler {
        val requestRepository = primary as Repository<*, *>
        val concurrentHandlerHolder = secondary as EventBus

        val proxy = CompletionHandlerProxy()
        proxy.worker = worker
        proxy.requestRepository = requestRepository
        proxy.concurrentHandlerHolder = concurrentHandlerHolder
        proxy.completionHandler = completionHandler
        return proxy
    }

    fun removeByWorkSpecId(workSpecId: String): List<Any?> {
        // Every token-map method locks on primary, so reads and changes from different threads do
        // not interleave.
        synchronized(primary!!) {
            val tokens = secondary as LinkedHashMap<WorkGenerationalId, Any?>

            // Collects the entries of every generation with this workSpecId, removes them from the
            // map, and returns their values in insertion order. If none match, it returns an empty
            // list and leaves the map unchanged.
            val enumerate = tokens.entries.filter {
                it.key.workSpecId == workSpecId
            }.associate {
                it.key to it.value
            }.also {
                it.forEach {
                    tokens.remove(it.key)
                }
            }.values.toList()

            return enumerate
        }
    }

    fun containsKey(id: WorkGenerationalId): Boolean {
        synchronized(primary!!) {
            return (secondary as LinkedHashMap<*, *>).containsKey(id)
        }
    }

    fun removeEntry(id: WorkGenerationalId): StartStopToken? {
        synchronized(primary!!) {
            // Returns null when the id is absent or its value is null.
            return (secondary as LinkedHashMap<*, *>).remove(id) as StartStopToken?
        }
    }

    fun checkStringField(key: String) {
        val errors = secondary as ArrayList<String>
        val json = primary as JSONObject
        if (!json.has(key)) {
            // A missing key adds one message and skips the type check.
            errors.add("Missing field: '$key' with type: ${String::class.java}")
            return
        }
        try {
            val value = json.get(key)
            // Only an exact String passes. For example, a value of 5 is an Integer, and a JSON
            // null is JSONObject.NULL, so both add a mismatch message.
            if (String::class.java != value.javaClass) {
                val actualType = value.javaClass
                errors.add("Type mismatch for key: '$key', expected type: ${String::class.java}, but was: $actualType")
            }
        } catch (ignored: JSONException) {
        }
    }

    /** Kind 14 (AppComponent.storage()): registering for pushes is fetching the token and sending it on. */
    override fun register() = fetchPushToken()

    /**
     * Returns at once. The token arrives later, when the Firebase token task completes, through
     * the listener wrapped together with the logger.
     */
    fun fetchPushToken() {
        val logger = primary as CrashlyticsLogger?
        val tokenListener = TokenListener(this, 14)
        val messaging = FirebaseMessaging.getInstance()
        messaging.token.addOnCompleteListener(CallbackDispatcher(tokenListener, 24, logger))
    }

    /**
     * Repeated calls with the same id return the same token. A new one is created and stored only
     * on the first call.
     */
    fun getOrCreateEntry(id: WorkGenerationalId): StartStopToken {
        synchronized(primary!!)  {
            val tokens = secondary as LinkedHashMap<WorkGenerationalId, Any?>
            var token = tokens[id]
            if (token == null) {
                token = StartStopToken(id)
                tokens[id] = token
            }
            return token as StartStopToken
        }
    }

    fun getDependentWorkSpecIds(id: String?): ArrayList<String?> {
        val database: RoomDatabase = primary as WorkDatabase_Impl

        // The query is acquired from Room's statement pool with one bind argument, and it must be
        // released after use.
        val statement = RoomSQLiteQuery.acquire("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?", 1)
        if (id == null) {
            // Under SQL rules, comparing with NULL using = matches no rows, so a null id gives an
            // empty list.
            statement.bindNull(1)
        } else {
            statement.bindString(1, id)
        }
        // Blocking queries are not allowed inside a suspending transaction, so this check runs
        // before the cursor is opened.
        database.assertNotSuspendingTransaction()

        val cursor = DbQueries.query(database, statement)
        val listOf: ArrayList<String?>

        try {
            // The cursor's row count sets the list's initial capacity. Null column values are kept
            // as null entries.
            listOf = ArrayList<String?>(cursor.count).also {
                while (cursor.moveToNext()) {
                    it.add(if (cursor.isNull(0)) null else cursor.getString(0))
                }
            }
        } finally {
            cursor.close()
            statement.release()
        }

        return listOf
    }

    /**
     * Requires the repository created by the Chucker-role constructor. Otherwise it throws
     * IllegalStateException before touching the database.
     */
    fun deleteTransaction(transaction: HttpTransaction) {
        val repository = RepositoryProvider.transactionRepository
            ?: throw IllegalStateException("You can't access the transaction repository if you don't initialize it!")
        val dao = (repository.database as ChuckerDatabase).transactionDao()
        val database = repository.database as RoomDatabase
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        // The statement runs inside a Room transaction that is marked successful only if the
        // update finishes. A throw leaves it unmarked, so endTransaction rolls it back.
        val updatedRows = try {
            val adapter = UpdateAdapter(dao)
            val statement = adapter.acquire()
            val rows = try {
                adapter.bind(statement, transaction)
                statement.executeUpdateDelete()
            } finally {
                adapter.release(statement)
            }
            database.setTransactionSuccessful()
            rows
        } finally {
            database.endTransaction()
        }
        // A notification is shown only when at least one row was affected. A transaction that
        // matches no row changes nothing visible.
        if (updatedRows > 0) {
            (secondary as NotificationHelper).show(transaction)
        }
    }

    /**
     * Checks only that the key exists. Any value, including JSON null, passes.
     */
    fun requireField(key: String) {
        val json = (primary as JSONObject)
        if (!json.has(key)) {
            (secondary as ArrayList<String>).add("Missing field: '$key'")
        }
    }

    /**
     * Looks at the exact row first, then alternates below and above at distances 1 to 4. For
     * example, minY 10 and row 13 give index 3, then indexes 2, 4, 1, 5, 0, 6 and 7 are tried; -1
     * is skipped because it is out of range. It returns null when nothing is found within four
     * rows.
     */
    fun getCodewordNearby(imageRow: Int): Codeword? {
        val codewords = secondary as Array<Codeword?>
        val codeword = codewords[imageRowToCodewordIndex(imageRow)]
        if (codeword != null) {
            return codeword
        }
        for (distance in 1 until 5) {
            val below = imageRowToCodewordIndex(imageRow) - distance
            if (below >= 0) {
                val nearby = codewords[below]
                if (nearby != null) {
                    return nearby
                }
            }
            val above = imageRowToCodewordIndex(imageRow) + distance
            if (above < codewords.size) {
                val nearby = codewords[above]
                if (nearby != null) {
                    return nearby
                }
            }
        }
        return null
    }

    fun imageRowToCodewordIndex(imageRow: Int): Int {
        // Row minY maps to index 0. Rows outside minY to maxY give indexes that fall outside the
        // array.
        return imageRow - (primary as ViewportCallbackHolder).minY
    }

    override fun toString(): String {
        val s: String
        // Only kind 25 has a custom format. Other kinds fall back to the default object string.
        when(this.kind) {
            25 -> {
                val formatter = Formatter()
                try {
                    var i = 0
                    for (codeword in (secondary as Array<Codeword?>)) {
                        if (codeword === null) {
                            // Each line shows the slot index followed by the row number and value,
                            // padded to three digits. An empty slot keeps its index with blank
                            // columns, so the row positions stay aligned.
                            formatter.format("%3d:    |   %n", i++)
                        } else {
                            formatter.format("%3d: %3d|%3d%n", i++, codeword.rowNumber, codeword.value)
                        }
                    }
                    s = formatter.toString()
                } finally {
                    // The formatter is closed even when a cast or formatting call throws.
                    formatter.close()
                }
            }
            else -> s = super.toString()
        }
        return s
    }

    /**
     * Locks this instance and then the watchdog itself, so other code that synchronizes on the
     * watchdog sees the flag change atomically.
     */
    @Synchronized
    fun markFlagged() {
        val watchdog = primary as AnrWatchdog
        synchronized(watchdog) {
            watchdog.flagged = true
        }
    }
}
