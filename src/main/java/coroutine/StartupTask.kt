/*
 * Runs one step picked by kind. Kind 0 registers two after-insert triggers on the shard table of
 * the an.f_2 instance from a.a_2.A(), then, when yl.a_2.c(MOBILE_ENGAGE) is true, resends any
 * stored push token and, with no contact token and null ctx.c and ctx.k_2 values, may report
 * device info before clearing the contact. Kinds 1 to 3 each make one static library call, kind 4
 * walks the shared q3.x_2.I1 list under its lock, and kind 5 only reads a static field.
 */
package coroutine

import android.os.Build
import com.zenvoto.clientservice.ClientServiceApi
import com.zenvoto.mobileengage.MobileEngageApi
import com.zenvoto.push.PushApi
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver
import com.renvivel.perfectlib.PerfectLib
import java.lang.reflect.Proxy

class StartupTask(val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val db = (a.a_2.A() as an.f_2).coreSQLiteDatabase
                // Both triggers go on the same table and event; the predict trigger is registered
                // before the log trigger.
                db.registerTrigger(
                    "shard",
                    ul.c_2.AFTER,
                    ul.a_2.INSERT,
                    (a.a_2.A() as an.f_2).predictShardTrigger,
                )
                (a.a_2.A() as an.f_2).coreSQLiteDatabase.registerTrigger(
                    "shard",
                    ul.c_2.AFTER,
                    ul.a_2.INSERT,
                    (a.a_2.A() as an.f_2).logShardTrigger,
                )
                val feature = cl.a_2.MOBILE_ENGAGE
                if (yl.a_2.c(feature)) {
                    val pushToken = (a.a_2.A() as an.f_2)
                        .localPushTokenStorage
                        .get()
                    // A null stored token skips the push call and goes straight to the contact
                    // checks.
                    if (pushToken != null) {
                        val pushApi = ViewModelOwnerUtils.pushApi()
                        (
                            Proxy.newProxyInstance(
                                pushApi.javaClass.classLoader,
                                pushApi.javaClass.interfaces,
                                hl.b_2(pushApi),
                            ) as PushApi
                            ).setPushToken(pushToken)
                    }
                    val payload = (a.a_2.A() as an.f_2)
                        .deviceInfoPayloadStorage
                        .get()
                    val contactId = (a.a_2.A() as an.f_2)
                        .contactTokenStorage
                        .get()
                    val ctx = (a.a_2.A() as an.f_2).requestContext
                    val clientId = (a.a_2.A() as an.f_2)
                        .clientStateStorage
                        .get()
                    val currentPayload = (a.a_2.A() as an.f_2).deviceInfo
                    // All three must be null for the device-info and clear-contact calls; any
                    // stored contact token skips both.
                    if (contactId == null && ctx.c == null && ctx.k_2.get() == null) {
                        // && binds tighter than ||. Examples: no client state reports device info;
                        // client state with stored payload "p1" and current b() "p2" reports it;
                        // client state with a null stored payload does not.
                        if (clientId == null || payload != null && payload != currentPayload.b()) {
                            val api = if (yl.a_2.c(feature)) {
                                (a.a_2.A() as an.f_2).u
                            } else {
                                (a.a_2.A() as an.f_2).v
                            }
                            (
                                Proxy.newProxyInstance(
                                    api.javaClass.classLoader,
                                    api.javaClass.interfaces,
                                    hl.b_2(api),
                                ) as ClientServiceApi
                                ).trackDeviceInfo(null)
                        }
                        // clearContact(null) runs in this branch whether or not device info was
                        // reported.
                        val mobileEngageApi = ViewModelOwnerUtils.mobileEngageApi()
                        (
                            Proxy.newProxyInstance(
                                mobileEngageApi.javaClass.classLoader,
                                mobileEngageApi.javaClass.interfaces,
                                hl.b_2(mobileEngageApi),
                            ) as MobileEngageApi
                            ).clearContact(null)
                    }
                }
            }
            1 -> PerfectLib.x()
            2 -> com.renvivel.perfectlib.ymk.clflurry.ClFlurryConfigProvider.onStop()
            3 -> com.renvivel.perfectlib.internal.DebugConfig.release()
            4 -> {
                val _currentToasts = q3.x_2.I1
                synchronized(_currentToasts) {
                    // Below SDK 30 each item's showLayoutBounds is recomputed from q3.l0_2.y() and
                    // j runs only for items whose value changed; from 30 on, j runs for every
                    // item.
                    if (Build.VERSION.SDK_INT < 30) {
                        val toastCount = _currentToasts.b
                        var i = 0
                        // b bounds the walk, so array slots at index b and above are not visited.
                        while (i < toastCount) {
                            val item = _currentToasts.a[i] as q3.x_2
                            val previous = item.showLayoutBounds
                            val sharedDebugFlags = q3.x_2.F1
                            item.showLayoutBounds =
                                q3.l0_2.y()
                            if (previous !=
                                item.showLayoutBounds
                            ) {
                                q3.x_2.j(item.root)
                            }
                            i++
                        }
                    } else {
                        for ((index, item) in _currentToasts.a.withIndex()) {
                            // The count b, not the array length, ends the loop.
                            if (index >= _currentToasts.b) break
                            q3.x_2.j((item as q3.x_2).root)
                        }
                    }
                }
            }
            5 -> AlarmManagerSchedulerBroadcastReceiver.a
            else -> {}
        }
    }

    private fun reset() {}
}
