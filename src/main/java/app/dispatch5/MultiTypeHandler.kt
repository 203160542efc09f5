/*
 * Lets one object act as many unrelated callbacks (menu, SQLite query, Retrofit, video frame,
 * memory store, Crashlytics task step, Cordova dialog) by pairing a fixed integer [type] with a
 * target object in [instance]. Each constructor fixes both, and each callback casts [instance] to
 * the class it expects and forwards to it. Callbacks shared by several kinds, such as the menu and
 * Retrofit ones, branch on [type] first. A handler must only receive the callbacks matching how it
 * was built, or the cast throws. combineCaptureResults keeps per-pointer state in the
 * LongObjectMap between calls, so its results depend on earlier batches.
 */
package app.dispatch5

import android.graphics.Bitmap
import android.os.Handler
import android.os.SystemClock
import android.util.Log
import android.view.MenuItem
import android.view.Window
import android.webkit.JsResult
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.view.menu.BaseMenuPresenter
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.appcompat.view.menu.SubMenuBuilder
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.State
import androidx.core.util.Pools
import androidx.core.view.MenuProvider
import androidx.emoji2.viewsintegration.EmojiTextViewHelper
import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.viewpager.widget.ViewPager

import checks.RangeChecks

import coil.ImageLoader
import coil.memory.MemoryCache
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.NullRequestDataException
import coil.request.Options
import coil.size.Size

import collection.HashCollection
import collection.LongArrayList
import collection.LongObjectMap

import com.adjust.sdk.m_2
import com.talsarex.appstart.domain.VideoEventDispatcher
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import com.google.firebase.crashlytics.internal.settings.Settings

import continuation.SuccessStep

import crashreport.ReportController
import crashreport.ReportTask

import emoji.EmojiLoader

import emojistate.FixedBooleanState
import emojistate.LoadStateCallback

import events.EventCallback

import imageutil.ConfigRules
import imageutil.ConnectivityMonitor
import imageutil.RequestRules

import java.util.Arrays
import java.util.HashMap
import java.util.UUID
import java.util.concurrent.CompletableFuture

import kotlinx.coroutines.CancellableContinuation

import layout.ScreenPositionMapper

import memorycache.StrongMemoryStore

import org.apache.cordova.CordovaDialogsHelper

import pointer.PointerChange
import pointer.PointerEventData
import pointer.PointerSnapshot

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import app.push.PushPreferences

import app.preferences2.AppPreferences

import util.BitmapSizes
import util.PointerInputBatch

import video.FrameListener
import video.VideoRenderer

import weakcache.WeakMemoryStore

// One class serving many callbacks; [type] selects which behaviour applies to [instance].
class MultiTypeHandler : MenuPresenter.Callback, MenuBuilder.Callback, SuccessStep, StrongMemoryStore, SupportSQLiteQuery, CordovaDialogsHelper.Result, FrameListener, Callback<Any?>, EventCallback {

    /**
     * Set once by the constructor. Only the menu and Retrofit callbacks check it; every other
     * callback casts [instance] whatever the type.
     */
    @JvmField
    val type: Int

    /**
     * Target of every forwarded call. Its runtime class must match the cast in whichever callback
     * is invoked, or a ClassCastException follows.
     */
    @JvmField
    var instance: Any? = null

    /** The name CmdLineLaunchHandler and LocaleChangeDetector read [instance] under. */
    val delegate: Any? get() = instance

    /**
     * Type 0 wraps the given view in an EmojiTextViewHelper.
     */
    constructor(view: TextView) {
        type = 0
        instance = EmojiTextViewHelper(view)
    }

    /**
     * The when's last expression becomes [instance]. For type 29 the HashCollection is built and
     * dropped, so a HashMap is stored. Type 24 stores a synchronized pool of 10 slots, and any
     * unlisted type gets the LongObjectMap that combineCaptureResults uses as its pointer-state
     * map.
     */
    constructor(type: Int) {
        this.type = type
        instance = when (type) {
            7 -> {
                kotlinx.serialization.modules.a_2(3)
            }

            29 -> {
                HashCollection(null)
                HashMap<Any, Any>()
            }

            24 -> {
                Pools.SynchronizedPool<Any>(10)
            }
            else -> {
                LongObjectMap(null)
            }
        }
    }

    /**
     * Type 5 keeps only the view pager; the layout, tab layout and toolbar are not stored.
     */
    constructor(layout: LinearLayout, layout1: TabLayout, materialToolbar: MaterialToolbar, viewPager: ViewPager) {
        type = 5
        instance = viewPager
    }

    /**
     * General form for kinds without their own constructor, such as type 2 with an
     * AppCompatDelegate, 3 with an ActionBar or 21 with a CompletableFuture.
     */
    constructor(instance: Any?, type: Int) {
        this.type = type
        this.instance = instance
    }

    /**
     * The flag is ignored and [instance] starts null, so any callback that casts it throws until
     * it is assigned.
     */
    constructor(type: Int, special: Boolean) {
        this.type = type
        this.instance = null
    }

    /**
     * Type 23 keeps the push preferences as [instance].
     */
    constructor(pushPreferences: PushPreferences) {
        type = 23
        this.instance = pushPreferences
    }

    /**
     * Type 25 keeps the app preferences as [instance].
     */
    constructor(appPreferences: AppPreferences) {
        type = 25
        this.instance = appPreferences
    }

    /**
     * Type 15 keeps only the connectivity monitor, which buildImageRequest reads; the image loader
     * is not stored.
     */
    constructor(imageLoader: ImageLoader, connectivityMonitor: ConnectivityMonitor) {
        this.type = 15
        this.instance = connectivityMonitor
    }

    /**
     * Type 8 keeps the UUID; the code and data are not stored.
     */
    constructor(instance: UUID, code: Int, data: ByteArray?) {
        this.type = 8
        this.instance = instance
    }

    /**
     * Type 26 keeps the ReportTask whose controller then() uses; the text is dropped.
     */
    constructor(instance: ReportTask, text: String?) {
        this.type = 26
        this.instance = instance
    }

    /**
     * Type 27 stores a LongArrayList. A non-null array is copied first, so later writes to the
     * caller's array don't reach the list, and null yields an empty list with capacity 16.
     */
    constructor(longs: LongArray?) {
        this.type = 27
        instance = when {
            longs != null -> {
                val longs2 = Arrays.copyOf(longs, longs.size)
                val list = LongArrayList(longs2.size)
                val start = list.size
                // Inserting at a negative position throws before any element is written.
                if (start < 0) {
                    RangeChecks.throwIndexOutOfBounds("")
                }
                // An empty array leaves the list as created.
                if (longs2.size != 0) {
                    val required = longs2.size + start
                    val content = list.content
                    if (content.size < required) {
                        // Grows to the larger of what is needed and 1.5 times the current
                        // capacity: capacity 4 needing 6 gives max(6, 6) = 6, while capacity 10
                        // needing 11 gives 15.
                        list.content = Arrays.copyOf(content, Math.max(required, content.size * 3 / 2))
                    }
                    val target = list.content
                    val end = list.size
                    if (start != end) {
                        target.copyInto(target, longs2.size + start, start, end)
                    }
                    // Elements land from index start on, and size then rises by the array length,
                    // so a 3-element array on an empty list gives size 3.
                    longs2.copyInto(target, start, 0, longs2.size)
                    list.size += longs2.size
                }
                list
            }
            else -> {
                LongArrayList(16)
            }
        }
    }

    /**
     * Type 2 lets the AppCompatDelegate close its action menu. Otherwise, closing a submenu also
     * closes its root menu, and the presenter's own callback is told when one is set.
     */
    override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {
        when(type) {
            2 -> (instance as AppCompatDelegate).checkCloseActionMenu(menu)
            else -> {
                if (menu is SubMenuBuilder) {
                    menu.rootMenu.close(false)
                }
                val callback = (instance as BaseMenuPresenter).callback
                callback?.onCloseMenu(menu, allMenusAreClosing)
            }
        }
    }

    /**
     * Stores the bitmap in the weak store with its allocation byte count as its size.
     */
    override fun set(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<*, *>) {
        (instance as WeakMemoryStore).set(key, bitmap, extras, BitmapSizes.allocationByteCount(bitmap))
    }

    /**
     * Binding slots are 1-based, as SupportSQLiteProgram expects, and slot 0 of bindingTypes is
     * skipped. With 3 entries, slots 1 and 2 are bound. Codes 1–5 pick long, double, string, blob
     * or null, and any other code binds nothing. A null string or blob under codes 3 or 4 throws
     * at the !!.
     */
    override fun bindTo(program: SupportSQLiteProgram) {
        (instance as PreparedQuery).let {
            val size = it.bindingTypes.size - 1
            for (index in 1..size) {
                val bindingType = it.bindingTypes[index]
                when (bindingType) {
                    1 -> program.bindLong(index, it.longBindings[index])
                    2 -> program.bindDouble(index, it.doubleBindings[index])
                    3 -> program.bindString(index, it.stringBindings[index]!!)
                    4 -> program.bindBlob(index, it.blobBindings[index]!!)
                    5 -> program.bindNull(index)
                }
            }
        }
    }

    /**
     * Acts only when an output surface exists. The dispatcher's handler, if there is one, gets a
     * posted task carrying the dispatcher, surface and current elapsed realtime. The renderer is
     * marked as having rendered its first frame even when no handler is set.
     */
    override fun onFirstFrameRendered() {
        (instance as VideoRenderer).let { renderer ->
            renderer.outputSurface?.let { surface ->
                val dispatcher: VideoEventDispatcher = renderer.eventDispatcher
                val handler: Handler? = dispatcher.handler as Handler?
                if (handler != null) {
                    val elapsedRealtime: Long = SystemClock.elapsedRealtime()
                    handler.post(m_2(dispatcher, surface, elapsedRealtime, 4))
                }
                renderer.renderedFirstFrame = true
            }
        }
    }

    /**
     * Type 21 fails the CompletableFuture; every other type resumes the coroutine continuation
     * with the error.
     */
    override fun onFailure(call: Call<Any?>, error: Throwable) {
        when(type) {
            21 -> (instance as CompletableFuture<Any?>).completeExceptionally(error)
            else -> {
                (instance as CancellableContinuation<Any?>).resumeWith(Result.failure(error))
            }
        }
    }

    /**
     * Type 2 passes the submenu to the window callback with feature id 108 and always reports it
     * handled. Otherwise, a menu other than the presenter's own must be a SubMenuBuilder: its item
     * id is recorded, and the presenter callback's answer is returned. The presenter's own menu,
     * or no callback, gives false.
     */
    override fun onOpenSubMenu(menu: MenuBuilder): Boolean {
        when(type) {
            2 -> {
                val windowCallback: Window.Callback? = (instance as AppCompatDelegate).window.callback
                windowCallback?.let { it.onMenuOpened(108, menu) }
                return true
            }
            else -> {
                (instance as BaseMenuPresenter).let {
                    if (menu !== it.menu) {
                        it.openSubMenuId = (menu as SubMenuBuilder).item.itemId
                        val callback = it.callback
                        callback?.let { presenterCallback ->
                            return presenterCallback.onOpenSubMenu(menu)
                        }
                    }
                    return false
                }

            }
        }
    }

    /**
     * Every lookup misses, whatever was passed to set.
     */
    override fun get(key: MemoryCache.Key): MemoryCache.Value? {
        return null
    }

    /**
     * Updates the renderer's dropped-buffer counters with 0 and 1, only while an output surface
     * exists.
     */
    override fun onFrameDropped() {
        (instance as VideoRenderer).let { renderer ->
            renderer.outputSurface?.let { renderer.updateDroppedBufferCounters(0, 1) }
        }
    }

    /**
     * Together with sql and bindTo, this serves the wrapped PreparedQuery through the
     * SupportSQLiteQuery interface.
     */
    override val argCount: Int get() = (instance as PreparedQuery).argCount

    override val sql: String get() {
        return (instance as PreparedQuery).sql
    }

    /**
     * No item is handled here, so selection is left to other handlers.
     */
    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        return false
    }

    /**
     * Continuation run once app settings arrive. Null settings log a warning and finish with an
     * already completed null task. Otherwise the returned task completes when both the analytics
     * logging and the report sending on the background worker's executor finish.
     */
    override fun then(result: Any?): Task<*> {
        val settings: Settings? = result as Settings?
        val controller = (instance as ReportTask).controller
        return if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null as Throwable?)
            Tasks.forResult(null as Void?)
        } else {
            Tasks.whenAll(Arrays.asList(ReportController.logAnalyticsEvents(controller), controller.reportingCoordinator.sendReports(null, controller.backgroundWorker.executor)))
        }
    }

    /**
     * Trim requests are ignored at every level.
     */
    override fun trimMemory(level: Int) {

    }

    /**
     * Type 3: when the decor toolbar's p() returns true, the panel is reported closed; otherwise
     * the menu is reported opened only if onPreparePanel accepts it. Other types use a Toolbar:
     * unless its presenter shows the overflow menu, each registered MenuProvider prepares the
     * menu. The P0 callback is then told of the change if set.
     */
    override fun onMenuModeChange(menu: MenuBuilder) {
        when(type) {
            3 -> {
                (instance as ActionBar).let {
                    val windowCallback: Window.Callback = it.windowCallback
                    if (it.decorToolbar.toolbar.p()) {
                        windowCallback.onPanelClosed(108, menu)
                    } else if (windowCallback.onPreparePanel(0, null, menu)) {
                        windowCallback.onMenuOpened(108, menu)
                    }
                }
            }
            else -> {
                (instance as Toolbar).let {
                    val presenter = it.a.w
                    if (presenter == null || !presenter.isOverflowMenuShowing()) {
                        it.H0.b.iterator().let { iterator ->
                            while (iterator.hasNext()) {
                                (iterator.next() as MenuProvider).onPrepareMenu(menu)
                            }
                        }
                    }
                    val callback = it.P0
                    callback?.onMenuModeChange(menu)
                }
            }
        }
    }

    /**
     * A load state of 1 gives a constant true state. Otherwise it returns a false mutable state
     * and registers a LoadStateCallback holding that state and this handler, so the callback can
     * update it later.
     */
    fun requestState(): State<Boolean> {
        val loader = EmojiLoader.get()
        return if (loader.loadState() == 1) {
            FixedBooleanState(true)
        } else {
            val mutableState = mutableStateOf(false)
            loader.registerInitCallback(LoadStateCallback(mutableState, this))
            mutableState
        }
    }

    /**
     * Confirms the JS dialog when accepted, otherwise cancels it; the entered value is not used.
     */
    override fun gotResult(accepted: Boolean, value: String?) {
        (instance as JsResult).let {
            if(accepted) {
                it.confirm()
            } else {
                it.cancel()
            }
        }
    }

    /**
     * Bitmap config: transformations with a config outside VALID_TRANSFORMATION_CONFIGS force
     * ARGB_8888. HARDWARE is kept only when the request allows hardware. For example, HARDWARE
     * with allowHardware false and no transformations gives ARGB_8888. Scale becomes FIT whenever
     * either size dimension is Undefined; for example, FILL with an undefined width gives FIT.
     * RGB_565 is allowed only with no transformations and a config other than ALPHA_8.
     */
    fun buildImageRequest(
        request: ImageRequest,
        size: Size
    ): Options {
        val rgb: Bitmap.Config =
            if (!request.transformations.isEmpty() && !ConfigRules.VALID_TRANSFORMATION_CONFIGS.contains(
                    request.bitmapConfig
                )
                ) {
                Bitmap.Config.ARGB_8888
            } else {
                if (request.bitmapConfig != Bitmap.Config.HARDWARE || request.allowHardware) request.bitmapConfig else Bitmap.Config.ARGB_8888
            }
        // Offline, the request's network policy is replaced by DISABLED.
        val memoryCachePolicy = if ((instance as ConnectivityMonitor).isOnline) request.networkCachePolicy else coil.request.CachePolicy.DISABLED
        return Options(
            request.context,
            rgb,
            null,
            size,
            if (request.scale != coil.size.Scale.FIT && (size.width == coil.size.Dimension.Undefined || size.height == coil.size.Dimension.Undefined)) coil.size.Scale.FIT else request.scale,
            RequestRules.allowInexactSize(request),
            request.allowRgb565 && request.transformations.isEmpty() && rgb != Bitmap.Config.ALPHA_8,
            request.premultipliedAlpha,
            null,
            request.headers,
            request.tags,
            request.parameters,
            request.memoryCachePolicy,
            request.diskCachePolicy,
            memoryCachePolicy
        )
    }

    /**
     * Retrofit calls onResponse for any HTTP reply, so error statuses also complete normally here.
     * Type 21 completes the future with the raw Response, and other types resume the continuation
     * with it.
     */
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        when(type) {
            21 -> {
                (instance as CompletableFuture<Any?>).complete(response)
            }
            else -> {
                (instance as CancellableContinuation<Any?>).resumeWith(Result.success(response))
            }
        }
    }

    /**
     * Pairs each pointer's current values with its previous ones. A pointer absent from the map
     * reports its own uptime and position as previous, with previous down false. A known pointer
     * takes uptime and down from its snapshot, and its stored screen position is mapped to local
     * coordinates. For example, pointer 7 down at uptime 100, then again at 116, reports previous
     * uptime 100 and previous down true the second time.
     */
    fun combineCaptureResults(batch: PointerInputBatch, mapper: ScreenPositionMapper): androidx.camera.core.c_2 {
        val previousPointers = instance as LongObjectMap
        val pointers = batch.pointers as List<*>
        // Sized to the batch so each pointer gets one entry.
        val changes = LongObjectMap(pointers.size)
        val size = pointers.size
        for (index in 0 until size) {
            val pointer = pointers[index] as PointerEventData
            val id = pointer.id
            val snapshot = previousPointers.get(id) as PointerSnapshot?
            val previousUptime: Long
            val previousPosition: Long
            val previousDown: Boolean
            if (snapshot == null) {
                previousUptime = pointer.uptime
                previousPosition = pointer.position
                previousDown = false
            } else {
                previousUptime = snapshot.uptime
                previousDown = snapshot.down
                previousPosition = mapper.screenToLocal(snapshot.screenPosition)
            }
            changes.put(
                pointer.id,
                PointerChange(pointer.id, pointer.uptime, pointer.position, pointer.down, pointer.pressure, previousUptime, previousPosition,
                    previousDown, pointer.type, pointer.historical, pointer.scrollDelta, pointer.originalPosition)
            )
            // Only pressed pointers are remembered. On release the snapshot is dropped, so the
            // pointer's next press counts as new.
            val down = pointer.down
            if (down) {
                previousPointers.put(id, PointerSnapshot(pointer.uptime, pointer.screenPosition, down))
            } else {
                previousPointers.remove(id)
            }
        }
        return androidx.camera.core.c_2(changes, batch)
    }

    companion object {

        /**
         * Builds the failure result for a request whose execution threw e, keeping the request and
         * the throwable.
         */
        @JvmStatic
        fun errorResult(request: ImageRequest, e: Throwable): ErrorResult {
            // both branches read the defaults only; the drawable passed on is always null
            if (e is NullRequestDataException) {
                request.defaults
                RequestRules.DEFAULT_OPTIONS
            } else {
                request.defaults
                RequestRules.DEFAULT_OPTIONS
            }
            return ErrorResult(null, request, e)
        }
    }

}
