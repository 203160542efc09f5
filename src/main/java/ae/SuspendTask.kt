/*
 * Runs one of two dozen unrelated bodies, chosen by the integer kind, against the single target
 * object given at construction. A caller builds a SuspendTask with a target and kind and hands it
 * to a coroutine builder such as launch. The builder calls invoke or create, which copies target
 * and kind into a fresh instance bound to the new continuation. invokeSuspend then runs the chosen
 * branch once; no branch suspends, so each returns its value, often Unit, directly. Kind 17
 * launches a kind 16 task on the same use case, so those two branches must stay in step.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(ExperimentalMaterial3Api::class)

package ae

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.util.SparseBooleanArray
import android.view.textclassifier.TextClassificationContext
import android.view.textclassifier.TextClassificationManager
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TooltipState
import androidx.core.graphics.ColorUtils
import androidx.palette.graphics.Palette
import okhttp3.internal.cache.DiskLruCache
import okhttp3.internal.closeQuietly
import app.storefront.state.PreferencesStore
import com.talsarex.base.debug.CustomStorefrontConfig
import com.talsarex.base.locale.AppLocaleList
import com.talsarex.base.locale.DisplayCountry
import com.talsarex.base.locale.DisplayLanguage
import com.talsarex.base.web_interop.event.NativeToWebEvent.TenantChangeEvent
import com.talsarex.beauty_mirror.ui.SeldaRoActivity
import com.talsarex.main.R
import com.talsarex.main.plugins.LoginPlugin
import com.getcapacitor.Plugin
import com.getcapacitor.PluginCall
import app.lifecycle.ActivityTracker
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.net.InetSocketAddress
import java.net.Socket
import java.nio.charset.Charset
import java.util.ArrayList
import java.util.NoSuchElementException
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import app.locale2.LocalizedAssetsStore
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import io.ionic.libs.ionfilesystemlib.helper.common.deleteDirOrFile
import io.ionic.libs.ionfilesystemlib.model.IONFILEDeleteOptions
import app.net.log.BackgroundFilter
import app.network.PingDnsUseCase
import app.net.log.PaletteHelper
import app.startup2.TenantSelectionRestartUseCase
import app.startup2.TenantSelectionWithLogoutUseCase
import app.audio.AudioInstructionScheduler
import app.resolver.ViewModelResolver
import app.makeup2.MakeupViewModel
import app.makeup.session.CameraController
import androidx.compose.foundation.text.selection.PlatformSelectionBehaviorsImpl
import selection.context
import selection.selectedTextType
import selection.textClassificationSession

/**
 * Suspend lambda shared by several call sites: [kind] selects the body to run and
 * [target] is the object that body works on.
 */
internal class SuspendTask(val target: Any?, completion: Continuation<Any?>?, val kind: Int) : SuspendLambda(2, completion),
    Function2<CoroutineScope, Continuation<Any?>, Any?> {

    /**
     * Copies target and kind into a new instance bound to the given completion; value, the
     * receiver scope, is dropped because no branch reads it.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        SuspendTask(target, completion as Continuation<Any?>, kind) as Continuation<Unit>

    /**
     * Used when the task is called as a suspend function with receiver: it builds a fresh instance
     * and starts it with a successful Unit result, so each call begins at the branch switch.
     */
    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? =
        (create(p1, p2) as SuspendTask).invokeSuspend(Result.success(Unit))

    /**
     * Each branch casts target to the type it expects, so a kind paired with the wrong target
     * fails with ClassCastException. Kinds outside 0 to 23 fall to the else branch and return
     * Unit.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows a failure delivered to the continuation before any branch runs; on a normal
        // start the result is Unit.
        result.getOrThrow()
        when (kind) {
        0 -> {
            // Each step falls back to the same fixed string when the bridge, web view, settings or
            // user agent is null, so this branch always returns a string.
            val bridge = (target as Plugin).bridge ?: return "StoreAppNTS"
            val webView: WebView = bridge.webView ?: return "StoreAppNTS"
            val settings: WebSettings = webView.settings ?: return "StoreAppNTS"
            return settings.userAgentString ?: "StoreAppNTS"
        }
        1 -> {
            // The result of deleteDirOrFile is returned as is.
            return deleteDirOrFile(target as String, IONFILEDeleteOptions(false))
        }
        2 -> {
            // A missing history key or a stored JSON null both end in the empty list, while
            // malformed JSON makes decodeFromString throw out of the branch.
            val string = (target as PreferencesStore).preferences.getString("custom_storefront_history", null)
            if (string != null) {
                val serializer: KSerializer<CustomStorefrontConfig> = CustomStorefrontConfig.serializer()
                val list = Json.decodeFromString(ListSerializer(serializer).nullable, string)
                if (list != null) {
                    return list
                }
            }
            return emptyList<CustomStorefrontConfig>()
        }
        3 -> {
            (target as MutableState<Boolean>).value = true
            return Unit
        }
        4 -> {
            (target as Function0<*>).invoke()
            return Unit
        }
        5 -> {
            (target as TooltipState).dismiss()
            return Unit
        }
        6 -> {
            val cache = target as DiskLruCache
            // All calls on the cache happen under the cache's own monitor.
            synchronized(cache) {
                // Nothing is done once the cache is closed.
                if (cache.isClosed()) {
                    return Unit
                }
                try {
                    // A failure here is swallowed so that the flush below still runs.
                    cache.trimToSize()
                } catch (ex: IOException) {
                    // A failure in the first step does not stop the journal write below.
                }
                try {
                    // flush writes the journal out; it does nothing before the cache is
                    // initialized. Its IOException leaves the cache as it was.
                    cache.flush()
                } catch (ex: IOException) {
                }
            }
            return Unit
        }
        7 -> {
            // start is called from whatever dispatcher runs this task.
            val session = (target as SeldaRoActivity).makeupSession
            session.start()
            return Unit
        }
        8 -> {
            val sink = target as gw.f_2
            try {
                // A null from d() skips both the log line and the enqueue.
                val request = sink.d()
                if (request != null) {
                    f0.g_2.C("Enqueue beacon flushing task")
                    // Blocks this thread up to 1500 ms for the result. A timeout, an execution
                    // failure or an IOException is logged and swallowed, so the branch returns
                    // Unit; any other exception propagates.
                    gw.f_2.a(sink, sink.c(), request).result
                        .get(1500L, TimeUnit.MILLISECONDS)
                }
            } catch (ex: IOException) {
                f0.g_2.u("Failed to enqueue flushing task", ex)
            } catch (ex: TimeoutException) {
                f0.g_2.u("Failed to enqueue flushing task", ex)
            } catch (ex: ExecutionException) {
                f0.g_2.u("Failed to enqueue flushing task", ex)
            }
            return Unit
        }
        9 -> {
            (target as FocusRequester).requestFocus()
            return Unit
        }
        10 -> {
            // Runs the callable on this coroutine and returns its value; its exceptions propagate
            // to the caller.
            return (target as Callable<*>).call()
        }
        11 -> {
            val store = target as LocalizedAssetsStore
            // open throws if the asset is missing, before any reader exists.
            val stream = store.assets.open("locale_setup.json")
            val charset: Charset = Charsets.UTF_8
            val reader = InputStreamReader(stream, charset)
            val bufferedReader = BufferedReader(reader, 8192)
            val json: String
            // On a read failure the reader is closed before rethrowing, and a failure while
            // closing is attached to the read failure as suppressed.
            try {
                json = bufferedReader.readText()
            } catch (e1: Throwable) {
                try {
                    throw e1
                } finally {
                    try {
                        bufferedReader.close()
                    } catch (closeException: Throwable) {
                        e1.addSuppressed(closeException)
                    }
                }
            }
            // This close runs only after a successful read; the catch above handles the failing
            // path.
            bufferedReader.close()
            val serializer: KSerializer<DisplayCountry> = DisplayCountry.serializer()
            val countries = Json.decodeFromString(ListSerializer(serializer), json)
            val localeFilter = store.locales
            val list = ArrayList<DisplayCountry>(countries.size)
            for (country in countries) {
                val languages = country.languages
                // The allowed set is rebuilt for each country from the app's locale list plus the
                // filter's default scope.
                val allowedLocales = AppLocaleList.getAll() + localeFilter.defaultScope
                val keptLanguages = ArrayList<DisplayLanguage>()
                for (language in languages) {
                    // A language is kept only if the locale built from this country and language
                    // is in the allowed set. For example, a country with three languages of which
                    // one maps to an allowed locale keeps just that one.
                    if (allowedLocales.contains(ViewModelResolver.createAppLocale(country, language))) {
                        keptLanguages.add(language)
                    }
                }
                val code = country.code
                // Each country is copied with only its kept languages, in their original order;
                // its code is unchanged.
                list.add(DisplayCountry(code, keptLanguages))
            }
            val nonEmpty = ArrayList<DisplayCountry>()
            val size = list.size
            var index = 0
            // Countries left with no languages are dropped, so a country whose languages all fall
            // outside the allowed set is absent from the result; the order of the rest is kept.
            while (index < size) {
                val country = list[index]
                index++
                if (!country.languages.isEmpty()) {
                    nonEmpty.add(country)
                }
            }
            return nonEmpty
        }
        12 -> {
            val location = (target as jg.g_2).e
            val path = location.a
            // deleteRecursively returns a success flag, which is ignored here.
            File(path).deleteRecursively()
            return Unit
        }
        13 -> {
            // Allows up to three connection attempts: each failure increments attempts, the third
            // failure returns false, and the first successful connect returns true.
            var attempts = 0
            while (true) {
                val checker = target as PingDnsUseCase
                try {
                    val socket = Socket()
                    try {
                        // The address list is read again on each attempt. An empty list throws and
                        // counts as a failed attempt, so three empty reads give false.
                        val value = checker.addresses.value
                        if (value.isEmpty()) {
                            throw NoSuchElementException("Collection is empty.")
                        }
                        val size = value.size
                        // Picks a random address and waits at most 500 ms for the connect.
                        socket.connect(value[Random.nextInt(size)], 500)
                    } finally {
                        // The socket is closed whether or not the connect succeeded; only reaching
                        // an address matters.
                        socket.closeQuietly()
                    }
                } catch (ex: Exception) {
                    if (++attempts > 2) {
                        return false
                    }
                    continue
                }
                return true
            }
        }
        14 -> {
            // Navigation is skipped when there is no current view model, but the plugin call is
            // resolved in both cases.
            val navController = ActivityTracker.getCurrentViewModel()
            if (navController != null) {
                navController.navigate(R.id.settingsActivity, null, null)
            }
            (target as PluginCall).resolve()
            return Unit
        }
        15 -> {
            // Quantizes the bitmap drawn over a magenta background and evaluates the most populous swatch's colour.
            val source = target as Bitmap
            // The copy matches the source's size in ARGB_8888, so transparent source pixels show
            // the background colour instead of staying transparent.
            val bitmap = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
            bitmap.eraseColor(-65281)
            Canvas(bitmap).drawBitmap(source, Matrix(), PaletteHelper.bitmapPaint)
            // Palette's Builder quantizes a copy scaled down to at most 12544 pixels (112×112) into
            // at most 16 swatches, with the default filter replaced by BackgroundFilter, and scores
            // its default targets; only the most populous swatch is used here. If there are no
            // swatches, null is returned.
            val palette = Palette.from(bitmap).clearFilters().addFilter(BackgroundFilter()).generate()
            val dominantSwatch = palette.dominantSwatch
            // The value is the relative luminance from ColorUtils, a Double from 0.0 for black to
            // 1.0 for white.
            return if (dominantSwatch == null) null else ColorUtils.calculateLuminance(dominantSwatch.rgb)
        }
        16 -> {
            val useCase = target as TenantSelectionRestartUseCase
            val startup = useCase.tenantSelectionStore
            // Launches the session logout, dispatches the tenant change to the web layer, then
            // schedules a restart after 150 ms, in that order.
            startup.scope.launch { startup.logout() }
            val webEvents = useCase.eventDispatcher
            // The event carries the app locale stored in preferences at the moment of dispatch.
            val event = TenantChangeEvent(useCase.preferences.appLocale)
            webEvents.dispatch(event)
            useCase.restartProcessUseCase.scheduleJob(150L)
            return Unit
        }
        17 -> {
            val useCase = target as TenantSelectionWithLogoutUseCase
            // A missing LoginPlugin is tolerated; its logout callback is removed only when the
            // plugin exists.
            val plugin = useCase.pluginProvider.getPluginInstance(LoginPlugin::class) as LoginPlugin?
            plugin?.deleteLogoutCallback()
            val restartUseCase = useCase.tenantSelectionRestartUseCase
            // Hands off to a kind 16 task on the restart use case's IO scope and returns without
            // waiting, so the logout, the tenant event and the restart all happen after this
            // branch returns.
            restartUseCase.ioScope.launch(block = SuspendTask(restartUseCase, null, 16) as suspend CoroutineScope.() -> Unit)
            return Unit
        }
        18 -> {
            val scheduler = target as AudioInstructionScheduler
            // The new job is stored on the scheduler; any job already in prepareJob is replaced
            // without being cancelled here.
            scheduler.prepareJob = scheduler.coroutineScopes.ioScope.launch {
                scheduler.runPeriodicPlayback()
            }
            return Unit
        }
        19 -> {
            (target as Dialog).show()
            return Unit
        }
        20 -> {
            (target as vi.d_2).a.B(true)
            return Unit
        }
        21 -> {
            // Nothing happens without a session; the cast fails if the session holds an engine of
            // another type.
            val session = (target as MakeupViewModel).makeupSession
            if (session != null) {
                (session.engine as CameraController).makeupEngine.clearMakeupLook()
            }
            return Unit
        }
        22 -> {
            val service = (target as wh.d_2).c
            service.c.launch(block = qj.b_2(service, null) as suspend CoroutineScope.() -> Unit)
            return Unit
        }
        23 -> {
            val owner = target as PlatformSelectionBehaviorsImpl
            val context: Context = owner.context
            val widget = owner.selectedTextType
            // A null service from the system makes this cast throw.
            val systemService = context.getSystemService(TextClassificationManager::class.java) as TextClassificationManager
            // Only the first two ordinals map to a widget type; any other throws
            // NoWhenBranchMatchedException.
            val widgetType = when (widget.ordinal) {
                0 -> "edittext"
                1 -> "textview"
                else -> throw NoWhenBranchMatchedException()
            }
            // The session context names this app's package and the widget type.
            val packageName = context.packageName
            // The new session is stored on the owner and also returned.
            return systemService.createTextClassificationSession(
                TextClassificationContext.Builder(packageName, widgetType).build()
            ).also { owner.textClassificationSession = it }
        }
        else -> {
            return Unit
        }
        }
    }
}
