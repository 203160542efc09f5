@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package ae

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
import androidx.compose.runtime.m_2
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
import app.lifecycle.NavigationHolder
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
import java.util.concurrent.TimeUnit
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
import app.main.bridge.CoroutineTask
import app.net.log.BackgroundFilter
import app.net.log.PaletteHelper
import app.startup2.TenantSelectionRestartUseCase
import app.startup2.TenantSelectionWithLogoutUseCase
import app.audio.AudioInstructionScheduler
import app.resolver.ViewModelResolver
import app.makeup2.LookResetController
import app.makeup.session.CameraController

/**
 * Suspend lambda shared by several call sites: [kind] selects the body to run and
 * [target] is the object that body works on.
 */
internal class SuspendTask(val target: Any?, completion: Continuation<Any?>?, val kind: Int) : SuspendLambda(2, completion),
    Function2<CoroutineScope, Continuation<Any?>, Any?> {

    /**
     * Each invocation gets a fresh instance carrying the same target and kind.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        SuspendTask(target, completion as Continuation<Any?>, kind) as Continuation<Unit>

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? =
        (create(p1, p2) as SuspendTask).invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failed result is rethrown here before any branch runs.
        result.getOrThrow()
        when (kind) {
        0 -> {
            // Any missing link in the bridge, WebView or settings chain yields the same fallback
            // string.
            val bridge = (target as Plugin).bridge ?: return "StoreAppNTS"
            val webView: WebView = bridge.webView ?: return "StoreAppNTS"
            val settings: WebSettings = webView.settings ?: return "StoreAppNTS"
            return settings.userAgentString ?: "StoreAppNTS"
        }
        1 -> {
            return cy.a_2.b(target as String, dy.b_2(false))
        }
        2 -> {
            // A missing key, or a decode that returns null, yields an empty list rather than null.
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
            dl.e_2.f(target as MutableState<Boolean>, true)
            return Unit
        }
        4 -> {
            (target as m_2).invoke()
            return Unit
        }
        5 -> {
            (target as c2.n6_2).a()
            return Unit
        }
        6 -> {
            val cache = target as eb.d_2
            // All checks and writes to the cache's fields happen under the cache's own monitor.
            synchronized(cache) {
                // Nothing is done unless o is set and p is clear.
                if (!cache.o || cache.p) {
                    return Unit
                }
                try {
                    cache.o()
                } catch (ex: IOException) {
                    // A failure in the first step is recorded in q and does not stop the size
                    // check below.
                    cache.q = true
                }
                try {
                    // q() runs only once l reaches 2000. Its IOException sets r and replaces m.
                    if (cache.l >= 2000) {
                        cache.q()
                    }
                } catch (ex: IOException) {
                    cache.r = true
                    cache.m = dl.e_2.t(k00.f_2())
                }
            }
            return Unit
        }
        7 -> {
            val session = (target as SeldaRoActivity).makeupSession
            session.start()
            return Unit
        }
        8 -> {
            val sink = target as gw.f_2
            try {
                val request = sink.d()
                if (request != null) {
                    f0.g_2.C("Enqueue beacon flushing task")
                    ((gw.f_2.a(sink, sink.c(), request) as v1.i_2).f as androidx.work.impl.utils.futures.j<*>)
                        .get(1500L, TimeUnit.MILLISECONDS)
                }
            } catch (ex: IOException) {
                f0.g_2.u("Failed to enqueue flushing task", ex)
            }
            return Unit
        }
        9 -> {
            (target as FocusRequester).requestFocus()
            return Unit
        }
        10 -> {
            return (target as Callable<*>).call()
        }
        11 -> {
            val store = target as LocalizedAssetsStore
            val stream = store.assets.open("locale_setup.json")
            val charset: Charset = Charsets.UTF_8
            val reader = InputStreamReader(stream, charset)
            val bufferedReader = BufferedReader(reader, 8192)
            val json: String
            // Closes the reader on failure and attaches any close error as suppressed to the
            // original one.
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
            bufferedReader.close()
            val serializer: KSerializer<DisplayCountry> = DisplayCountry.serializer()
            val countries = Json.decodeFromString(ListSerializer(serializer), json)
            val localeFilter = store.locales
            val list = ArrayList<DisplayCountry>(countries.size)
            for (country in countries) {
                val languages = country.languages
                // The allowed set is the built-in locales plus the filter's extra locales.
                val allowedLocales = AppLocaleList.getAll() + localeFilter.defaultScope
                val keptLanguages = ArrayList<DisplayLanguage>()
                for (language in languages) {
                    // A language is kept only if its locale for this country is in the allowed
                    // set.
                    if (allowedLocales.contains(ViewModelResolver.createAppLocale(country, language))) {
                        keptLanguages.add(language)
                    }
                }
                val code = country.code
                list.add(DisplayCountry(code, keptLanguages))
            }
            // Countries left with no languages after filtering are dropped. For example, a country
            // whose only language maps to an unlisted locale does not appear.
            val nonEmpty = ArrayList<DisplayCountry>()
            val size = list.size
            var index = 0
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
            // The Boolean result of deleteRecursively is ignored, so a partial deletion goes
            // unreported.
            File(path).deleteRecursively()
            return Unit
        }
        13 -> {
            var attempts = 0
            while (true) {
                val checker = target as ld.e_2
                try {
                    val socket = Socket()
                    val value = checker.b.value as List<InetSocketAddress>
                    // An empty address list throws here, is caught below and counts as a failed
                    // attempt, so it also ends in false after three tries.
                    if (value.isEmpty()) {
                        throw NoSuchElementException("Collection is empty.")
                    }
                    val size = value.size
                    socket.connect(value[Random.nextInt(size)], 500)
                    wz.b_2.d(socket)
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
            val navController = NavigationHolder.currentNavController()
            if (navController != null) {
                navController.n(R.id.settingsActivity, null, null)
            }
            (target as PluginCall).resolve()
            return Unit
        }
        15 -> {
            // Quantizes the bitmap drawn over a magenta background and evaluates the most populous swatch's colour.
            val source = target as Bitmap
            val bitmap = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
            bitmap.eraseColor(-65281)
            Canvas(bitmap).drawBitmap(source, Matrix(), PaletteHelper.bitmapPaint)
            val targets = ArrayList<d9.g_2>()
            val filters = ArrayList<d9.d_2>()
            if (bitmap.isRecycled) {
                throw IllegalArgumentException("Bitmap is not valid")
            }
            filters.add(d9.f_2.a)
            targets.add(d9.g_2.d)
            targets.add(d9.g_2.e)
            targets.add(d9.g_2.f)
            targets.add(d9.g_2.g)
            targets.add(d9.g_2.h)
            targets.add(d9.g_2.i)
            // Drops the default filter just added and replaces it with BackgroundFilter, so
            // filterArray below is never null here.
            filters.clear()
            filters.add(BackgroundFilter())
            val width = bitmap.width
            val pixelCount = bitmap.height * width
            // A 1000×1000 bitmap has 1,000,000 pixels, giving a ratio of sqrt(12544 / 1,000,000) =
            // 0.112 and a 112×112 copy. At or below 12544 pixels, -1.0 means no scaling.
            val scaleRatio: Double = if (pixelCount > 12544) Math.sqrt(12544.0 / pixelCount) else -1.0
            val scaledBitmap: Bitmap = if (scaleRatio <= 0.0) {
                bitmap
            } else {
                Bitmap.createScaledBitmap(
                    bitmap,
                    Math.ceil(bitmap.width * scaleRatio).toInt(),
                    Math.ceil(bitmap.height * scaleRatio).toInt(),
                    false
                )
            }
            val scaledWidth = scaledBitmap.width
            val scaledHeight = scaledBitmap.height
            val pixels = IntArray(scaledWidth * scaledHeight)
            scaledBitmap.getPixels(pixels, 0, scaledWidth, 0, 0, scaledWidth, scaledHeight)
            val filterArray = if (filters.isEmpty()) null else filters.toTypedArray()
            val quantizer = d9.b_2(pixels, filterArray)
            // Only the scaled copy is recycled. The magenta-backed bitmap is kept when no scaling
            // happened.
            if (scaledBitmap != bitmap) {
                scaledBitmap.recycle()
            }
            val swatches = quantizer.c
            val usedColors = SparseBooleanArray()
            val selectedSwatches = v0.e_2<d9.g_2, d9.e_2?>(0)
            val swatchCount = swatches.size
            var maxPopulation = Int.MIN_VALUE
            var dominantSwatch: d9.e_2? = null
            for (index in 0 until swatchCount) {
                val swatch = swatches[index] as d9.e_2
                val population = swatch.e
                // The strict comparison keeps the first swatch when populations tie. If there are
                // no swatches, dominantSwatch stays null and null is returned.
                if (population > maxPopulation) {
                    dominantSwatch = swatch
                    maxPopulation = population
                }
            }
            val targetCount = targets.size
            var targetIndex = 0
            while (targetIndex < targetCount) {
                val paletteTarget = targets[targetIndex]
                val weights = paletteTarget.c
                val firstRange = paletteTarget.a
                var weightSum = 0.0f
                for (weight in weights) {
                    if (weight > 0.0f) {
                        weightSum += weight
                    }
                }
                // Scales the positive weights in place so they sum to 1, for example 1, 2, 1 to
                // 0.25, 0.5, 0.25. Zero or negative weights are left as they are, and an
                // all-nonpositive set is never divided.
                if (weightSum != 0.0f) {
                    val length = weights.size
                    for (weightIndex in 0 until length) {
                        val weight = weights[weightIndex]
                        if (weight > 0.0f) {
                            weights[weightIndex] = weight / weightSum
                        }
                    }
                }
                val candidateCount = swatches.size
                var bestScore = 0.0f
                var candidateIndex = 0
                var bestSwatch: d9.e_2? = null
                while (candidateIndex < candidateCount) {
                    val candidate = swatches[candidateIndex] as d9.e_2
                    val values = candidate.b()
                    val firstValue = values[1]
                    val secondRange = paletteTarget.b
                    // Each range is read as [min, target, max]. Indices 0 and 2 bound the
                    // candidate's value, and index 1 is the value it is scored against.
                    if (firstValue >= firstRange[0] && firstValue <= firstRange[2]) {
                        val secondValue = values[2]
                        if (secondValue >= secondRange[0] && secondValue <= secondRange[2] && !usedColors.get(candidate.d)) {
                            val candidateValues = candidate.b()
                            // The fallback of 1 is reached only when there are no swatches, so the
                            // population term never divides by zero.
                            val populationBase = dominantSwatch?.e ?: 1
                            val scoreWeights = paletteTarget.c
                            val firstWeight = scoreWeights[0]
                            val firstScore = if (firstWeight > 0.0f) (1.0f - Math.abs(candidateValues[1] - firstRange[1])) * firstWeight else 0.0f
                            val secondWeight = scoreWeights[1]
                            val secondScore = if (secondWeight > 0.0f) (1.0f - Math.abs(candidateValues[2] - secondRange[1])) * secondWeight else 0.0f
                            val populationWeight = scoreWeights[2]
                            // For example, with weights 0.25, 0.5, 0.25, a distance of 0.1 on both
                            // values and half the dominant population, the score is 0.225 + 0.45 +
                            // 0.125 = 0.8.
                            val score = firstScore + secondScore + (if (populationWeight > 0.0f) candidate.e.toFloat() / populationBase * populationWeight else 0.0f)
                            // The first in-range candidate is always taken, even with a zero
                            // score.
                            if (bestSwatch == null || score > bestScore) {
                                bestSwatch = candidate
                                bestScore = score
                            }
                        }
                    }
                    candidateIndex++
                }
                if (bestSwatch != null) {
                    // A swatch claimed by one target is excluded from later targets, so the order
                    // of targets changes which swatch each one gets.
                    usedColors.append(bestSwatch.d, true)
                }
                selectedSwatches.put(paletteTarget, bestSwatch)
                targetIndex++
            }
            usedColors.clear()
            return if (dominantSwatch == null) null else j5.a_2.d(dominantSwatch.d)
        }
        16 -> {
            val useCase = target as TenantSelectionRestartUseCase
            val startup = useCase.tenantSelectionStore
            // Launches the session logout, dispatches the tenant change to the web layer, then
            // schedules a restart after 150 ms, in that order.
            startup.scope.launch { startup.logout() }
            val webEvents = useCase.eventDispatcher
            val event = TenantChangeEvent(useCase.preferences.appLocale)
            webEvents.dispatch(event)
            useCase.restartProcessUseCase.scheduleJob(150L)
            return Unit
        }
        17 -> {
            val useCase = target as TenantSelectionWithLogoutUseCase
            val plugin = useCase.pluginProvider.getPluginInstance(LoginPlugin::class) as LoginPlugin?
            plugin?.deleteLogoutCallback()
            val restartUseCase = useCase.tenantSelectionRestartUseCase
            restartUseCase.ioScope.launch(block = SuspendTask(restartUseCase, null, 16) as suspend CoroutineScope.() -> Unit)
            return Unit
        }
        18 -> {
            val scheduler = target as AudioInstructionScheduler
            // The launched job is kept on the scheduler so it stays reachable after this returns.
            scheduler.job = scheduler.scopeProvider.scope.launch(
                block = CoroutineTask(scheduler, null, 9) as suspend CoroutineScope.() -> Unit
            )
            return Unit
        }
        19 -> {
            (target as r4.t_2).show()
            return Unit
        }
        20 -> {
            (target as vi.d_2).a.B(true)
            return Unit
        }
        21 -> {
            val session = (target as LookResetController).mirror.activeSession
            if (session != null) {
                (session.camera as CameraController).engine.clearMakeupLook()
            }
            return Unit
        }
        22 -> {
            val service = (target as wh.d_2).c
            service.c.launch(block = qj.b_2(service, null) as suspend CoroutineScope.() -> Unit)
            return Unit
        }
        23 -> {
            val owner = target as x1.m_2
            val context: Context = owner.b
            val widget = owner.c
            val systemService = context.getSystemService(TextClassificationManager::class.java)
            // Only ordinals 0 and 1 are mapped. Any other widget throws.
            val widgetType = when (widget.ordinal) {
                0 -> "edittext"
                1 -> "textview"
                else -> throw NoWhenBranchMatchedException()
            }
            val packageName = context.packageName
            // The new session is stored on owner.f and also returned.
            return systemService.createTextClassificationSession(
                TextClassificationContext.Builder(packageName, widgetType).build()
            ).also { owner.f = it }
        }
        else -> {
            return Unit
        }
        }
    }
}
