/*
 * Packs many unrelated background jobs into one Runnable: the constructor fixes kind and fills the
 * generic slots first, second and third, and run casts those slots to the types that kind expects
 * and performs that job. What each slot holds differs per kind, and constructor parameter order
 * does not always match slot names, so callers must supply values in the layout the chosen kind
 * reads. Kind 6 reposts itself until its scroll ends, and kind 0 writes its outcome back into
 * second.
 */
package app.tasks

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.OverScroller
import androidx.camera.core.r_2
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.o_2
import androidx.work.impl.background.systemalarm.ConstraintProxy.BatteryChargingProxy
import androidx.work.impl.background.systemalarm.ConstraintProxy.BatteryNotLowProxy
import androidx.work.impl.background.systemalarm.ConstraintProxy.NetworkStateProxy
import androidx.work.impl.background.systemalarm.ConstraintProxy.StorageNotLowProxy
import androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver
import app.camera.control.d_2
import bc.l_2
import com.zenvoto.mobileengage.event.EventServiceInternal
import com.forter.mobile.fortersdk.c_2
import com.forter.mobile.fortersdk.f_2
import com.forter.mobile.fortersdk.h0_2
import com.forter.mobile.fortersdk.i0_2
import com.forter.mobile.fortersdk.j
import com.forter.mobile.fortersdk.w_2
import com.google.android.gms.tasks.Tasks
import com.google.android.material.appbar.AppBarLayout
import cq.h_2
import cq.m_2
import app.bridge.g_2
import java.lang.ref.WeakReference
import java.math.RoundingMode
import java.util.LinkedHashSet
import java.util.LinkedList
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONArray
import qu.p_2
import v.n0_2
import v1.i_2
import app.core.c0_2

/** Runnable whose work is picked by [kind]. */
class DispatchRunnable : Runnable {

    /**
     * Fixed at construction and selects the branch in run; kinds 12 and above, and negative kinds,
     * take the last branch.
     */
    val kind: Int
    /**
     * Inputs whose types depend on kind; kind 0 also stores its result in second for the posted
     * follow-up to read.
     */
    var first: Any? = null
    var second: Any? = null
    var third: Any? = null

    /**
     * Kind 9 reads all three slots, so they must be assigned before run.
     */
    constructor() {
        kind = 9
    }

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> {
                // The result of b_2.B replaces second, and if it throws second keeps its old
                // value; then this runnable is wrapped in o_2 and posted to the request's handler,
                // so the follow-up runs there.
                val request = third as p_2
                try {
                    second = com.google.common.util.concurrent.b_2.B(
                        request.b as Context?,
                        request.a as String?,
                        request.d as String?
                    )
                } catch (unused: Exception) {
                }
                (request.c as Handler).post(o_2(this, 4))
                return
            }

            1 -> {
                // Forwards first and second to c_2.r.d only when w_2.g accepts the object in
                // third; otherwise nothing happens.
                if (w_2.g(third as w_2?)) {
                    c_2.r.d((first as String?), (second as String?))
                }
                return
            }

            2 -> {
                // first holds the settings, second must be a Context, and third receives status
                // codes through its c and a methods.
                val settings = first as d_2
                val result: f_2
                // When settings.b is set, rounding is switched to UP and the result comes from j.a
                // with the two texts, each replaced by a fixed fallback when null or empty;
                // otherwise a result already marked a = 1 and b = true wraps the settings, so that
                // path always passes the check below.
                if (settings.b) {
                    j.a.setRoundingMode(RoundingMode.UP)
                    val current = first as d_2
                    val primaryText = current.c as String?
                    val secondaryText = current.d as String?
                    val primary =
                        if (primaryText == null || primaryText.length == 0) "deadbeefcafe" else primaryText
                    val secondary =
                        if (secondaryText == null || secondaryText.length == 0) "null" else secondaryText
                    val listener = l_2()
                    result = j.a(primary, secondary, g_2(listener, 14), 3)
                } else {
                    result = f_2()
                    result.a = 1
                    result.c = settings
                    result.b = true
                }
                // Any a other than 1 ends with codes 5 and then 2 on third, without touching the
                // client.
                if (result.a != 1) {
                    (third as w_2).c(5)
                    (third as w_2).a(2, null)
                } else {
                    // A copy of the settings becomes the pending configuration and d is cleared,
                    // so the block below derives d afresh from that copy.
                    val copy = d_2(first as d_2)
                    synchronized(result) {
                        result.d = null
                        result.c = copy
                    }
                    val client = c_2.r
                    val context = second as Context
                    // Without an application context the client only gets a(2, null) and third
                    // gets code 4.
                    if (context.applicationContext != null) {
                        var configured = false
                        // Reading and installing the configuration happen under the client lock,
                        // so another thread holding that lock never sees client.b and client.c set
                        // apart.
                        synchronized(client) {
                            // resolves the pending configuration once
                            val config = synchronized(result) {
                                val current: Any?
                                if (result.b) {
                                    current = result.c
                                } else {
                                    val pending = result.c as d_2?
                                    if (pending != null && result.d as d_2? == null) {
                                        result.d = h0_2.a(pending, result.e as JSONArray?)
                                        result.c = null
                                    }
                                    current = result.d
                                }
                                current as d_2?
                            }
                            // Only a non-null configuration is installed, and configured becomes
                            // true only if c_2.j also accepts client.h(); then the two API URLs
                            // from the configuration's value map are copied into n0_2.h and
                            // n0_2.i.
                            if (config != null) {
                                client.b = result
                                client.c = config
                                if (c_2.j(client.h())) {
                                    val clientConfig = client.c
                                    val values = clientConfig.g as i0_2
                                    n0_2.h = values.a.get(
                                        com.forter.mobile.fortersdk.d_2.BASE_API_URL
                                    ) as String?
                                    val values1 = clientConfig.g as i0_2
                                    n0_2.i = values1.a.get(
                                        com.forter.mobile.fortersdk.d_2.ERROR_REPORTING_API_URL
                                    ) as String?
                                    (client.c.g as i0_2).c(com.forter.mobile.fortersdk.d_2.LOG_LEVEL)
                                    synchronized(h0_2::class.java) {}
                                    configured = true
                                }
                            }
                        }
                        if (configured) {
                            client.k(context.applicationContext)
                            // When client.g() is true only client.i.f() runs; otherwise every
                            // helper is created from scratch before client.n().
                            if (client.g()) {
                                client.i.f()
                            } else {
                                val applicationContext = context.applicationContext
                                client.a = WeakReference(applicationContext)
                                client.d = n0_2(4)
                                try {
                                    // A failure here is swallowed, leaving client.i as it was.
                                    client.i = c0_2(4, 0.toByte())
                                } catch (e: Throwable) {
                                    e.message
                                }
                                try {
                                    client.n = HandlerThread("ForterClient")
                                    // The thread is started before its looper is read, because
                                    // getLooper returns null for a thread that was never started.
                                    client.n.start()
                                    val looper: Looper = client.n.looper
                                    client.o = Handler(looper)
                                } catch (e: Throwable) {
                                    client.d(
                                        "ForterClient::initHelpers() -> got exception while creating new handlerThread!! : "
                                                + e.message, null
                                    )
                                }
                                client.h = System.currentTimeMillis()
                                client.n()
                            }
                            (third as w_2).c(2)
                            return
                        }
                        // Reached when no configuration was installed: the client gets a(2, null)
                        // and third then gets code 4.
                        client.a(2, null)
                    } else {
                        client.a(2, null)
                    }
                    (third as w_2).c(4)
                }
                return
            }

            3 -> {
                val dexter = third as com.karumi.dexter.a_2
                // Each string in first yields a request and a response that is added to the
                // report's LinkedHashSet, which keeps insertion order and drops duplicates.
                val report = xa.b_2(5)
                for (str in first as Collection<String>) {
                    val request = gx.c_2(str)
                    val response = gx.b_2(request)
                    (report.e as LinkedHashSet<Any?>).add(response)
                }
                // The flag in dexter.d is cleared before the report reaches the object in second,
                // and dexter.i is reset afterwards.
                dexter.d.set(false)
                (second as su.c_2).g(report)
                dexter.i = com.karumi.dexter.a_2.j
                return
            }

            // Hands the list in first and the object in second to the k method of the su.c_2 held
            // in the e field of third.
            4 -> {
                ((third as i_2).e as su.c_2).k(
                    first as LinkedList<Any?>?,
                    second as com.karumi.dexter.b_2?
                )
                return
            }

            5 -> {
                val message = second as cq.a_2
                val intent = message.a
                // The message id comes from google.message_id, falling back to message_id; when
                // both are missing or empty nothing is sent and Tasks.c(null) supplies the task
                // instead.
                val stringExtra = intent.getStringExtra("google.message_id")
                val task = if (TextUtils.isEmpty(stringExtra ?: intent.getStringExtra("message_id"))) {
                    Tasks.c(null)
                } else {
                    val bundle = Bundle()
                    val intent1 = message.a
                    val messageId = intent1.getStringExtra("google.message_id")
                    bundle.putString(
                        "google.message_id",
                        messageId ?: intent1.getStringExtra("message_id")
                    )
                    val intent2 = message.a
                    var productId: Int? = null
                    // The product id is copied only when the intent carries it, so the default 0
                    // is never added on its own.
                    if (intent2.hasExtra("google.product_id")) {
                        productId = intent2.getIntExtra("google.product_id", 0)
                    }
                    if (productId != null) {
                        bundle.putInt("google.product_id", productId)
                    }
                    val context = first as Context?
                    bundle.putBoolean("supports_message_handled", true)
                    val client = cq.n_2.n(context)
                    // Post-increment under the client lock gives each message its own id: a
                    // counter at 7 yields 7 and leaves 8.
                    val id = synchronized(client) {
                        client.a++
                    }
                    // The task returned by client.o is the one the latch listener below is
                    // attached to.
                    client.o(m_2(id, 2, bundle, 0))
                }
                // The CountDownLatch from third is wrapped in ar.i_2 and registered on the task
                // with executor h_2.e.
                val latch = third as CountDownLatch?
                task.n(h_2.e, ar.i_2(latch))
                return
            }

            6 -> {
                val coordinatorLayout = first as CoordinatorLayout?
                val behavior = third as dr.c_2
                val child = second as View?
                if (child != null) {
                    // Nothing runs when the child view or the scroller is null.
                    val scroller: OverScroller? = behavior.d
                    if (scroller != null) {
                        // While the scroller is still moving, the child is moved to its current y
                        // and this runnable is reposted for the next animation frame, repeating
                        // until the scroll ends.
                        if (scroller.computeScrollOffset()) {
                            behavior.w(coordinatorLayout, child, behavior.d.currY)
                            child.postOnAnimation(this)
                        } else {
                            // Once the scroll ends, the behavior's C runs on the layout, and when
                            // layout.n is set the layout's e is called with the value its f
                            // derives from the coordinator layout.
                            val baseBehavior = behavior as AppBarLayout.BaseBehavior<AppBarLayout>
                            val layout = child as AppBarLayout
                            baseBehavior.C(coordinatorLayout, layout)
                            if (layout.n) {
                                layout.e(layout.f(AppBarLayout.BaseBehavior.z(coordinatorLayout)))
                            }
                        }
                    }
                }
                return
            }

            // Tracks the event named in second with the attributes in third and no completion
            // listener.
            7 -> {
                (first as EventServiceInternal).trackCustomEventAsync(
                    second as String,
                    third as Map<String, String>?,
                    null
                )
                return
            }

            8 -> {
                val hashMap = HashMap<String, String?>()
                hashMap["button_id"] = (second as String?)
                hashMap["origin"] = "button"
                hashMap["sid"] = (third as String?)
                (first as EventServiceInternal).trackInternalCustomEventAsync(
                    "push:click",
                    hashMap as Map<String, String>,
                    null
                )
                return
            }

            9 -> {
                // result stays null when the call in first throws; the callback in second and the
                // result are then posted together to the handler in third.
                var result: Any? = null
                try {
                    result = (first as o5.d_2).call()
                } catch (unused: Exception) {
                }
                val callback = second as l0.d_2?
                (third as Handler).post(g0.h_2(callback, 18, result))
                return
            }

            10 -> {
                val pendingResult = (third as BroadcastReceiver.PendingResult)
                val applicationContext = (second as Context?)
                val intent = (first as Intent?)
                try {
                    // Each of the four flags defaults to false when its extra is absent; intent
                    // must be non-null.
                    val booleanExtra = intent!!.getBooleanExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false)
                    val booleanExtra2 = intent.getBooleanExtra("KEY_BATTERY_CHARGING_PROXY_ENABLED", false)
                    val booleanExtra3 = intent.getBooleanExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false)
                    val booleanExtra4 = intent.getBooleanExtra("KEY_NETWORK_STATE_PROXY_ENABLED", false)
                    val str =
                        "Updating proxies: (BatteryNotLowProxy (" + booleanExtra + "), BatteryChargingProxy (" + booleanExtra2 + "), StorageNotLowProxy (" + booleanExtra3 + "), NetworkStateProxy (" + booleanExtra4 + "), "
                    oa.o_2.d().a(ConstraintProxyUpdateReceiver.a, str)
                    // Each proxy class is passed to ya.l_2.a with its own flag from the intent.
                    ya.l_2.a(
                        applicationContext,
                        BatteryNotLowProxy::class.java,
                        booleanExtra
                    )
                    ya.l_2.a(
                        applicationContext,
                        BatteryChargingProxy::class.java,
                        booleanExtra2
                    )
                    ya.l_2.a(
                        applicationContext,
                        StorageNotLowProxy::class.java,
                        booleanExtra3
                    )
                    ya.l_2.a(
                        applicationContext,
                        NetworkStateProxy::class.java,
                        booleanExtra4
                    )
                } finally {
                    // finish runs even when reading the intent or updating a proxy throws, so the
                    // broadcast result is always released.
                    pendingResult.finish()
                }
                return
            }

            11 -> {
                val queue = third as wt.b_2
                val report = first as pt.a_2
                // The report in first is passed on with the object in second before the counter in
                // queue.i.f is reset to 0.
                queue.b(report, second as ar.g_2?)
                (queue.i.f as AtomicInteger).set(0)
                // Delay in milliseconds is queue.b raised to queue.a(), times 60000 / queue.a,
                // capped at 3,600,000; queue.a = 10, queue.b = 2 and queue.a() = 3 give 8 * 6000 =
                // 48000 ms, logged as 48.00 s.
                val interval = 60000.0 / queue.a
                val min = Math.min(3.6E06, Math.pow(queue.b, queue.a().toDouble()) * interval)
                val builder = StringBuilder("Delay for: ")
                val locale = Locale.US
                val str = builder.append(String.format(locale, "%.2f", min / 1000.0))
                    .append(" s for report: ").append(report.b).toString()
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", str, null)
                }
                try {
                    // Blocks the running thread for the whole delay; an interrupt ends the wait
                    // early and is swallowed.
                    Thread.sleep(min.toLong())
                } catch (e3: InterruptedException) {
                }
                return
            }

            else -> {
                (first as pa.d_2).h(second as pa.i_2?, third as oa.p_2?)
                return
            }
        }
    }

    /**
     * Parameter order differs from slot order: the first argument goes to third.
     */
    constructor(third: Any?, kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.third = third
        this.first = first
        this.second = second
    }

    constructor(first: Any?, second: Any?, third: Any?, kind: Int, unused: Boolean) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    constructor(eventServiceInternal: EventServiceInternal, buttonId: String?, sid: String) {
        kind = 8
        first = eventServiceInternal
        second = buttonId
        third = sid
    }

    constructor(eventServiceInternal: EventServiceInternal?, eventName: String?, attributes: Map<*, *>?) {
        kind = 7
        // The service and event name go through b_2.I with a not-null message before any slot is
        // filled.
        com.google.common.util.concurrent.b_2.I(eventServiceInternal, "EventServiceInternal must not be null!")
        com.google.common.util.concurrent.b_2.I(eventName, "EventName must not be null!")
        first = eventServiceInternal
        second = eventName
        third = attributes
    }

    /**
     * Kind 12 falls into run's last branch, which calls processor.h(token, extras).
     */
    constructor(processor: pa.d_2, token: pa.i_2?, extras: oa.p_2?) {
        kind = 12
        first = processor
        second = token
        third = extras
    }

    /**
     * Kind 0 stores request in third and target in first; second stays null until run writes into
     * it.
     */
    constructor(request: p_2?, target: r_2?) {
        kind = 0
        third = request
        first = target
    }
}
