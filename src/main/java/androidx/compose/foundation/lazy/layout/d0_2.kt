/*
 * Implements one-argument functions whose captured slots e, f, g and h are cast to different types
 * in each branch, together with the call argument o. The branches handle settings events, register
 * navigation destinations, fill lazy lists, update an event set and counter in mutable
 * preferences, and advance frame-driven time state. Every effect lands on captured or passed-in
 * objects; any a outside 0 to 11 runs the final else branch.
 */
package androidx.compose.foundation.lazy.layout

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.gesture.w1_2
import com.talsarex.main.setup.ui.TenantSelectionActivity
import com.talsarex.main.ui.oss.OssLicensesActivity
import com.talsarex.main.ui.settings.SettingsDestinations
import kotlinx.coroutines.Job
import kotlin.NoWhenBranchMatchedException
import n3.n1_2
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences.Key

// Several lambdas share this class; [a] selects the body that runs.
class d0_2(
    @JvmField val e: Any?,
    @JvmField val f: Any?,
    @JvmField val g: Any?,
    @JvmField val h: Any?,
    @JvmField val a: Int
) : Function1<Any?, Any?> {
    override fun invoke(o: Any?): Any? {
        when (a) {
            0 -> {
                val owner = e as n0_2
                val itemProvider = f as x_2
                val node = g as n1_2
                val measureState = h as d1_2
                val event = o as androidx.compose.runtime.i0_2
                // Fills a fresh c1_2 with the provider, node and state and sets its flag a, then
                // installs it as owner.c before building the v_2 result.
                val remaining = c1_2()
                remaining.b = itemProvider
                remaining.c = node
                remaining.d = measureState
                remaining.a = true
                owner.c = remaining
                return v_2(owner, 1)
            }
            1 -> {
                val timeState = e as kotlin.jvm.internal.v_2
                val easing = f as c1.z0_2
                val animation = g as w1_2
                val loop = h as c1.v0_2
                val frame = o as y0.i_2
                // Time since the last accepted point: with a frame value of 1.5 and timeState.a at
                // 1.0, elapsed is 0.5.
                val elapsed = (frame.e.value as Number).toFloat() - timeState.a
                // If c1.s0_2.a rejects elapsed, a second check runs on elapsed minus
                // easing.c(animation, elapsed); failing that too calls frame.a() and returns with
                // timeState unchanged, while passing it adds elapsed to timeState.a. If the first
                // check accepts elapsed, timeState is left as is.
                if (!c1.s0_2.a(elapsed)) {
                    if (!c1.s0_2.a(elapsed - easing.c(animation, elapsed))) {
                        frame.a()
                        return Unit
                    }
                    timeState.a += elapsed
                }
                if (loop.b(timeState.a) as Boolean) frame.a()
                return Unit
            }
            2 -> {
                val onBack = e as Function0<Any?>
                val onConsentSettings = f as Function0<Any?>
                val launchActivity = g as Function1<Any?, Any?>
                val context = h as Context
                // Back events call onBack; navigation events carry a SettingsDestinations in a.
                // Any other event class throws NoWhenBranchMatchedException, as does an unlisted
                // destination.
                when (val event = o as oe.e_2) {
                    is oe.d_2 -> onBack.invoke()
                    is oe.c_2 -> when (event.a as SettingsDestinations) {
                        SettingsDestinations.ConsentSettings -> onConsentSettings.invoke()
                        SettingsDestinations.OpenSource -> launchActivity.b(
                            Intent(context, OssLicensesActivity::class.java)
                        )
                        SettingsDestinations.TenantSelection -> {
                            val intent = Intent(context, TenantSelectionActivity::class.java)
                            // Adds the boolean extra from_settings set to true; the licences
                            // launch carries no extras.
                            intent.putExtra("from_settings", true)
                            launchActivity.b(intent)
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            3 -> {
                val onResetAnalysis = e as Function1<Any?, Any?>
                val config = f as fk.a_2
                val itemScope = g as ok.i_2
                val appConfiguration = h as NavHostController
                val lazyListScope = o as NavGraphBuilder
                // Registers six destinations on the NavGraphBuilder passed as o, in order: the
                // route from fk.c_2.c.a, four literal skin_analysis routes, then the route from
                // fk.b_2.c.a, each with content wrapped by n2.c_2.
                val introRoute = fk.c_2.c.a
                // The intro route fills all four slots after null with e4.w_2 values, the result
                // screen three, the first overlay one, the rest none.
                h3.c_2.j(
                    lazyListScope, introRoute, null,
                    e4.w_2(18), e4.w_2(20), e4.w_2(18), e4.w_2(20),
                    n2.c_2(fk.j(onResetAnalysis, 0, config), 485865529, true), 134
                )
                fk.g_2.c
                h3.c_2.j(
                    lazyListScope, "skin_analysis_without_intro_overlay", null,
                    e4.w_2(14), null, null, null,
                    n2.c_2(fk.k(onResetAnalysis, itemScope, appConfiguration), -827539806, true), 246
                )
                h3.c_2.j(
                    lazyListScope, "skin_analysis_with_success_overlay", null,
                    null, null, null, null,
                    n2.c_2(fk.k(onResetAnalysis, appConfiguration, itemScope, 1), -54497855, true), 254
                )
                fk.d_2.c
                h3.c_2.j(
                    lazyListScope, "skin_analysis_result_screen", null,
                    e4.w_2(15), null, e4.w_2(16), e4.w_2(19),
                    n2.c_2(dg.b_2(appConfiguration, itemScope, onResetAnalysis, config), 718544096, true), 150
                )
                fk.e_2.c
                h3.c_2.j(
                    lazyListScope, "skin_analysis_with_error_overlay", null,
                    null, null, null, null,
                    n2.c_2(fk.k(onResetAnalysis, appConfiguration, itemScope, 2), 1491586047, true), 254
                )
                oj.v_2.INITIALISATION
                h3.c_2.j(
                    lazyListScope, "skin_analysis_error_screen", null,
                    null, null, null, null,
                    n2.c_2(fk.k(onResetAnalysis, config, itemScope, 3), -2030339298, true), 254
                )
                val finalRoute = fk.b_2.c.a
                h3.c_2.j(
                    lazyListScope, finalRoute, null,
                    null, null, null, null,
                    n2.c_2(fk.j(onResetAnalysis, 1, itemScope), -1257297347, true), 254
                )
                return Unit
            }
            4 -> {
                val pageIndex = e as androidx.compose.runtime.MutableState<Any?>
                val formatter = f as he.p_2?
                val pageFactoryMap = g as Function1<Any?, Any?>
                val provider = h as he.o_2
                // Takes the page value as a String, lets formatter.c rewrite it when both
                // formatter and c exist, and hands the factory's result to provider.b.
                var value = pageIndex.value as String
                val cachedKey: Function1<Any?, Any?>? = formatter?.c
                val cacheUpdater: Function1<Any?, Any?> = provider.b
                // A null rewrite keeps the original: if c maps home to home_v the factory sees
                // home_v, if it returns null it sees home.
                if (cachedKey != null) {
                    val key = cachedKey.invoke(value) as String?
                    if (key != null) {
                        value = key
                    }
                }
                cacheUpdater.invoke(pageFactoryMap.b(value))
                return Unit
            }
            5 -> {
                val cache = e as iu.h_2
                val eventName = f as String
                val eventKey = g as String
                val prefKey = h as Key<Any?>
                val pref = o as MutablePreferences
                // Chooses between two paths by whether eventName equals the last event recorded
                // under iu.h_2.d.
                val isLastEvent =
                    (com.google.common.util.concurrent.a_2.z(pref, iu.h_2.d, "") as String) == eventName
                if (isLastEvent) {
                    val b = cache.c(pref, eventName)
                    // On a repeat, cache.d runs and eventName joins the prefKey set only when
                    // cache.c finds an entry whose a differs from eventKey.
                    if (b != null && b.a != eventKey) {
                        synchronized(cache) {
                            cache.d(pref, eventName)
                            // Adds to a new HashSet copy, so the set read from preferences is not
                            // changed in place.
                            val popularList = HashSet(
                                com.google.common.util.concurrent.a_2.z(pref, prefKey, HashSet<String>())
                                    as Collection<String>
                            )
                            popularList.add(eventName)
                            pref.f(prefKey, popularList)
                        }
                    }
                } else {
                    // Counter of recorded events kept under iu.h_2.c, defaulting to 0 when absent;
                    // it is reassigned below when an entry is evicted.
                    var cacheVersion = com.google.common.util.concurrent.a_2.z(pref, iu.h_2.c, 0L) as Long
                    // Eviction runs only when the next increment would reach 30: a counter of 29
                    // triggers it, 28 does not.
                    if (cacheVersion + 1L == 30L) {
                        synchronized(cache) {
                            // Make room by dropping the lexicographically smallest stored event.
                            val storedVersion = com.google.common.util.concurrent.a_2.z(pref, iu.h_2.c, 0L) as Long
                            var oldestKey = ""
                            var oldestEvent: String? = null
                            var oldestEvents: Set<String> = HashSet()
                            val allPrefs = pref.a()
                            for (entry in allPrefs) {
                                if (entry.value is Set<*>) {
                                    val events = entry.value as Set<String>
                                    events.forEach { event ->
                                        if (oldestEvent == null || oldestEvent!! > event) {
                                            oldestEvent = event
                                            oldestKey = (entry.key as Key<Any?>).a
                                            oldestEvents = events
                                        }
                                    }
                                }
                            }
                            // Writes that set back without the chosen event, under a key rebuilt
                            // from its name by n00.b_2.B0.
                            val copyTarget = HashSet<String?>(oldestEvents)
                            copyTarget.remove(oldestEvent)
                            pref.f(n00.b_2.B0(oldestKey), copyTarget)
                            // The counter drops by one from the value re-read inside the lock: 29
                            // becomes 28, and the write below raises it back to 29.
                            cacheVersion = storedVersion - 1L
                            pref.e(iu.h_2.c, cacheVersion)
                        }
                    }
                    val existing = HashSet(
                        com.google.common.util.concurrent.a_2.z(pref, prefKey, HashSet<String>())
                            as Collection<String>
                    )
                    existing.add(eventName)
                    pref.f(prefKey, existing)
                    // Stores the counter plus one and makes eventName the last event, so an
                    // identical next call takes the repeat path.
                    pref.e(iu.h_2.c, cacheVersion + 1L)
                    pref.e(iu.h_2.d, eventName)
                }
                return null
            }
            6 -> {
                val scope = e as CoroutineScope
                val widthState = f as w2.r_2
                val heightState = g as w2.r_2
                val opacityState = h as androidx.compose.runtime.MutableState<Any?>
                val caller = o as n6.c_2
                // Starts work in scope via ez.a0_2.y with a j1.e_2 built from the width, height
                // and opacity states, and returns the resulting Job wrapped with caller in a
                // ke.p_2.
                val animatedCircle: Job =
                    ez.a0_2.y(scope, null, j1.e_2(widthState, heightState, opacityState, null, 3), 3)
                return ke.p_2(caller, animatedCircle)
            }
            7 -> {
                val node = e as m1.q0_2
                val coordinators = f as f4.x_2
                val measurePolicy = g as f4.w_2
                val layoutNode = h as f4.k
                val event = o as androidx.compose.runtime.i0_2
                // All work is skipped when node.b() is false; a new m1.z_2 is returned either way.
                if (node.b()) {
                    val rowView = node.d
                    val shapeFrom = node.v
                    val column = node.w
                    val tempSize = kotlin.jvm.internal.y_2()
                    val contentRect = c1.g_2(rowView, 15, shapeFrom, tempSize)
                    val frozenMeasureScope = coordinators.a
                    frozenMeasureScope.g(measurePolicy, layoutNode, contentRect, column)
                    val coordinator = f4.b0_2(coordinators, frozenMeasureScope)
                    // The same new coordinator goes to coordinators.b, tempSize.a and node.e, so
                    // all three refer to one object after this call.
                    coordinators.b.set(coordinator)
                    tempSize.a = coordinator
                    node.e = coordinator
                }
                return m1.z_2()
            }
            8 -> {
                val onBookingClick = e as List<*>
                val config = f as sh.m_2
                val onHealthProviderClick = g as Function1<Any?, Any?>
                val provider = h as Function2<Any?, Any?, Any?>
                val lazyListScope = o as LazyListScope
                // Adds a leading item through h1.j.m, then one item per list entry with no key, a
                // content type from ci.b_2 and content from qf.o_2.
                h1.j.m(lazyListScope, n2.c_2(c1.y_2(onBookingClick, 10, config), -1499787011, true))
                lazyListScope.n(
                    onBookingClick.size,
                    null,
                    ci.b_2(onBookingClick, 8),
                    n2.c_2(qf.o_2(onBookingClick, config, onHealthProviderClick, provider, 1), 802480018, true)
                )
                return Unit
            }
            9 -> {
                val queryState = e as androidx.compose.runtime.MutableState<Any?>
                val durationProvider = f as cz.j
                val dataState = g as androidx.compose.runtime.MutableState<Any?>
                val errorState = h as androidx.compose.runtime.MutableState<Any?>
                val query = o as String
                // The query is stored first, so queryState already holds it when wh.c_2.b runs
                // with the provider and the data and error states.
                queryState.value = query
                wh.c_2.b(durationProvider, dataState, errorState, query)
                return Unit
            }
            10 -> {
                val currentSnapshot = e as y0.c_2
                val parentState = f as y0.k
                val onChange = g as Function1<Any?, Any?>?
                val onChangeHaveRun = h as kotlin.jvm.internal.u_2
                val frame = o as y0.i_2
                // Passes frame and currentSnapshot.c to y0.d_2.t, then asks y0.c_2.a for a value
                // from the snapshot and the value in frame.e.
                y0.d_2.t(frame, currentSnapshot.c)
                val parentChangeNotifier: MutableState<Any?> = frame.e
                val potentialNew = y0.c_2.a(currentSnapshot, parentChangeNotifier.value)
                // A differing value is written into both currentSnapshot.c.e and parentState.e
                // before onChange runs; frame.a() is then called and onChangeHaveRun.a set to
                // true.
                if (potentialNew != parentChangeNotifier.value) {
                    currentSnapshot.c.e.value = potentialNew
                    parentState.e.value = potentialNew
                    onChange?.b(currentSnapshot)
                    frame.a()
                    onChangeHaveRun.a = true
                } else {
                    onChange?.b(currentSnapshot)
                }
                return Unit
            }
            11 -> {
                val startTimeLambdaRef = e as androidx.compose.runtime.MutableState<Any?>
                val state = f as y0.f0_2
                val latestTimeStamp = g as kotlin.jvm.internal.v_2
                val journal = h as CoroutineScope
                val animationTime = o as Long
                val startTime = startTimeLambdaRef.value as State<Any?>?
                val playStart = if (startTime != null) (startTime.value as Number).toLong() else animationTime
                val previousStart = state.c
                val animations = state.a
                // Restart all animations on the first frame or when the duration scale changed.
                if (previousStart == Long.MIN_VALUE || latestTimeStamp.a != y0.d_2.n(journal.q())) {
                    // With no start State this makes playTime zero on this frame, and the j flags
                    // make every node take a new start below.
                    state.c = animationTime
                    val content = animations.a
                    val size = animations.f
                    for (index in 0 until size) {
                        (content[index] as y0.d0_2).j = true
                    }
                    latestTimeStamp.a = y0.d_2.n(journal.q())
                }
                val scale = latestTimeStamp.a
                // A zero scale skips timing: each node takes h.c as its value and stays flagged
                // for restart, and state.d is left unchanged.
                if (scale == 0.0F) {
                    val content = animations.a
                    val size = animations.f
                    for (index in 0 until size) {
                        val node = content[index] as y0.d0_2
                        val value = node.h.c
                        node.g.value = value
                        node.j = true
                    }
                } else {
                    // Elapsed time divided by the scale: playStart 1,000,000, state.c 400,000 and
                    // scale 2.0 give 300,000.
                    val playTime = ((playStart - state.c) / scale).toLong()
                    val content = animations.a
                    val size = animations.f
                    var allFinished = true
                    for (index in 0 until size) {
                        val node = content[index] as y0.d0_2
                        // isFinished
                        if (!node.i) {
                            node.l.b.value = false
                            // A node flagged by j records the current playTime as its own start k;
                            // started at 100,000, it is later evaluated at 300,000 minus 100,000.
                            if (node.j) {
                                node.j = false
                                node.k = playTime
                            }
                            val playTimeNanos = playTime - node.k
                            val value = node.h.f(playTimeNanos)
                            node.g.value = value
                            node.i = node.h.e(playTimeNanos)
                        }
                        if (!node.i) {
                            allFinished = false
                        }
                    }
                    // state.d is true while any node is unfinished and false once all are done; an
                    // empty list sets it to false.
                    state.d.value = !allFinished
                }
                return Unit
            }
            else -> {
                val items = e
                val firstCallback = f as Function1<Any?, Any?>
                val secondCallback = g as Function1<Any?, Any?>
                val thirdCallback = h as Function1<Any?, Any?>
                val lazyListScope = o as LazyListScope
                // Taken for any a other than 0 to 11: a leading item, then one item per element
                // keyed by s0_2 over yh.a_2(4), typed by bi.x_2, with content from zg.g_2.
                h1.j.m(lazyListScope, n2.c_2(bi.p_2(items, 15), -1926914418, true))
                val keyFactory = yh.a_2(4)
                val size = (items as List<*>).size
                val key = androidx.compose.runtime.s0_2(keyFactory, 8, items)
                val contentType = bi.x_2(items, 6)
                val content = zg.g_2(items as List<*>, firstCallback, secondCallback, thirdCallback, items as List<*>)
                lazyListScope.n(size, key, contentType, n2.c_2(content, 2039820996, true))
                return Unit
            }
        }
    }
}
