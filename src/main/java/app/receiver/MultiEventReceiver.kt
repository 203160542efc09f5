/*
 * Routes platform broadcasts and one app-defined event broadcast to a handler picked by the
 * integer flag given at construction. The target is cast to the type that flag expects, so a
 * mismatched pair fails with ClassCastException on the first broadcast. Flags 0 to 2 forward to a
 * push consumer, a listener or a power monitor, flag 3 reads the web settings' user agent string,
 * flag 4 relays phone call state into a Cordova web view, and flag 5 feeds charging, battery-level
 * or storage trackers. Flag 6 decodes a JSON event and hands it to a plugin or a navigation task.
 * Every other flag reports the current network type to an observer, and nothing is kept between
 * calls.
 */
package app.receiver

import adapter.Adapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.BatteryManager
import android.os.Handler
import android.telephony.TelephonyManager
import android.webkit.WebSettings
import callbacks.PostedTask
import com.talsarex.base.deeplinking.Deeplink
import com.talsarex.base.deeplinking.DeeplinkingPlugin
import com.talsarex.base.web_interop.event.NativeToWebEvent
import com.talsarex.base.web_interop.event.NativeToWebEvent.AddToCart
import com.talsarex.base.web_interop.event.NativeToWebEvent.CloseSylaRex
import com.talsarex.base.web_interop.event.NativeToWebEvent.DataLayerEvent
import com.talsarex.base.web_interop.event.NativeToWebEvent.DataLayerEvent.TriggerLink
import com.talsarex.base.web_interop.event.NativeToWebEvent.DataLayerEvent.TriggerView
import com.talsarex.base.web_interop.event.NativeToWebEvent.EnvironmentChangeEvent
import com.talsarex.base.web_interop.event.NativeToWebEvent.NavigateBackToSettings
import com.talsarex.base.web_interop.event.NativeToWebEvent.NotifyFeatureCloseEvent
import com.talsarex.base.web_interop.event.NativeToWebEvent.OpenCart
import com.talsarex.base.web_interop.event.NativeToWebEvent.OpenDetailPage
import com.talsarex.base.web_interop.event.NativeToWebEvent.OpenDetailPageWithUrl
import com.talsarex.base.web_interop.event.NativeToWebEvent.OpenSkinTypePageInWeb
import com.talsarex.base.web_interop.event.NativeToWebEvent.PushPermissionDecision
import com.talsarex.base.web_interop.event.NativeToWebEvent.ReOpenSeldaRo
import com.talsarex.base.web_interop.event.NativeToWebEvent.ShowConsent
import com.talsarex.base.web_interop.event.NativeToWebEvent.ShowMarketingCampaignDialog
import com.talsarex.base.web_interop.event.NativeToWebEvent.SylaRexResult
import com.talsarex.base.web_interop.event.NativeToWebEvent.TenantChangeEvent
import com.talsarex.base.web_interop.event.NativeToWebEvent.UserIsInStoreEvent
import com.talsarex.base.web_interop.nav.RoutesPlugin
import com.talsarex.in_store.plugin.UserInStorePlugin
import com.talsarex.main.plugins.SeldaRoPlugin
import com.talsarex.main.plugins.ConsentPlugin
import com.talsarex.main.plugins.CountryPlugin
import com.talsarex.main.plugins.SylaRexPlugin
import com.talsarex.main.ui.MainActivity
import com.talsarex.scanner.TextCodeScannerPlugin
import com.talsarex.tracking.datalayer.plugins.DataLayerPlugin
import app.injection.AppComponent
import constraints.BatteryLevelTracker
import constraints.BroadcastStateTracker
import constraints.ChargingStateTracker
import constraints.StorageLevelTracker
import kotlinx.coroutines.launch
import analytics.DataLayerEvent as DataLayerMessage
import app.deeplinking.DeeplinkType as DeeplinkOrigin
import app.base2.AppProvider
import dagger.hilt.EntryPoints
import rk.AppEntryPoint
import app.preferences2.Logger2 as AppLog
import kotlinx.serialization.json.Json
import listener.BroadcastListener
import androidx.work.Logger
import network.Api31NetworkTypeHelper
import network.NetworkTypeObserver
import androidx.media3.common.util.Util
import org.apache.cordova.CoreAndroid
import power.PowerStateMonitor
import app.navigation3.CartTab as CartRoute
import app.navigation3.ConsentDestination as ConsentRoute
import app.navigation3.DetailPage2 as DetailPageRoute
import androidx.media3.common.AudioAttributes
import tasks.NavigationTask

/**
 * Receiver shared by several listeners; [flag] selects how [target] is handled.
 */
class MultiEventReceiver(@JvmField val target: Any, @JvmField val flag: Int) : BroadcastReceiver() {

    /**
     * Runs on the thread the receiver was registered with, normally the main thread, so each
     * branch either does short work or posts it elsewhere. The early returns in the flag 5 branch
     * leave the whole method, not just the inner when.
     */
    override fun onReceive(context: Context, intent: Intent) {
        when (flag) {
            0 -> {
                // isInitialStickyBroadcast is true when the intent is a sticky broadcast replayed
                // at registration. Such a replay is skipped, so only broadcasts sent after
                // registering reach the consumer.
                if (!isInitialStickyBroadcast) {
                    val pushConsumer = target as PushConsumer
                    // The consumer's dataSource and adapter are cast to AudioAttributes and
                    // Adapter before the action is built, so either field holding another type
                    // throws here.
                    pushConsumer.dispatch(SkinCareTaskAction.fromIntent(context, intent,
                        pushConsumer.dataSource as AudioAttributes,
                        pushConsumer.adapter as Adapter))
                }
            }
            1 -> {
                // No intent data is read; any broadcast this receiver is registered for only
                // signals the listener.
                val listener = target as BroadcastListener
                listener.onBroadcast()
            }
            2 -> {
                // Actions other than battery changes are ignored, so registering this flag for
                // more actions has no effect on the monitor.
                if ((Intent.ACTION_BATTERY_CHANGED == intent.action)) {
                    // EXTRA_PLUGGED is 0 on battery, and the -1 default covers a missing extra, so
                    // both count as unplugged. Any plug source, such as AC, gives a positive value
                    // and therefore false.
                    val isUnplugged =
                        intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) <= 0
                    // The result is posted to the monitor's handler rather than handled inline, so
                    // the follow-up runs on that handler's thread after onReceive returns.
                    val monitor = target as PowerStateMonitor
                    (monitor.handler as Handler).post(PostedTask(this, isUnplugged, 4))
                }
            }
            3 -> {
                val settings = target as WebSettings
                settings.getUserAgentString()
            }
            4 -> {
                val coreAndroid = target as CoreAndroid
                val action = intent.action
                // Only phone state changes are relayed. A null action throws from the !! before
                // any comparison is made.
                if (action!! == TelephonyManager.ACTION_PHONE_STATE_CHANGED) {
                    // Without the EXTRA_STATE extra the broadcast is dropped. If the extra is
                    // present but null, the !! below throws.
                    if (intent.hasExtra(TelephonyManager.EXTRA_STATE)) {
                        val state =
                            intent.getStringExtra(TelephonyManager.EXTRA_STATE)!!
                        // The state is posted to the web view's plugin manager under the id
                        // telephone, as ringing, offhook or idle. Any other state string posts
                        // nothing.
                        if (TelephonyManager.EXTRA_STATE_RINGING == state) {
                            coreAndroid.webView.getPluginManager()
                                .postMessage("telephone", "ringing")
                        } else if (TelephonyManager.EXTRA_STATE_OFFHOOK == state) {
                            coreAndroid.webView.getPluginManager()
                                .postMessage("telephone", "offhook")
                        } else if (TelephonyManager.EXTRA_STATE_IDLE == state) {
                            coreAndroid.webView.getPluginManager()
                                .postMessage("telephone", "idle")
                        }
                    }
                }
            }
            5 -> {
                val tracker = target as BroadcastStateTracker
                // kind picks the tracker flavour, matching the log tag each branch uses: 0 for
                // charging, 1 for battery level, and any other value for storage. Each flavour
                // turns a pair of opposing actions into setState(true) or setState(false) and
                // ignores all other actions.
                when (tracker.kind) {
                    0 -> {
                        // A null action returns from onReceive entirely, so nothing is logged and
                        // no state is set.
                        if (intent.action == null) return
                        Logger.get()
                            .debug(ChargingStateTracker.TAG, "Received " + intent.action)
                        val action = intent.action
                        when (action) {
                            // The power-connection actions and the charging/discharging actions
                            // set the same state. A plug event followed by ACTION_CHARGING
                            // therefore calls setState(true) twice.
                            Intent.ACTION_POWER_CONNECTED -> {
                                tracker.setState(true)
                            }
                            Intent.ACTION_POWER_DISCONNECTED -> {
                                tracker.setState(false)
                            }
                            BatteryManager.ACTION_DISCHARGING -> {
                                tracker.setState(false)
                            }
                            BatteryManager.ACTION_CHARGING -> {
                                tracker.setState(true)
                            }
                        }
                    }
                    1 -> {
                        if (intent.action == null) return
                        Logger.get()
                            .debug(BatteryLevelTracker.TAG, "Received " + intent.action)
                        val action = intent.action
                        if (action != null) {
                            when (action) {
                                // Low battery maps to false and okay to true, so a true state
                                // means the level is not low.
                                Intent.ACTION_BATTERY_LOW -> {
                                    tracker.setState(false)
                                }
                                Intent.ACTION_BATTERY_OKAY -> {
                                    tracker.setState(true)
                                }
                            }
                        }
                    }
                    else -> {
                        if (intent.action == null) return
                        Logger.get()
                            .debug(StorageLevelTracker.TAG, "Received " + intent.action)
                        val action = intent.action
                        if (action != null) {
                            when (action) {
                                // Storage low maps to false and storage ok to true, mirroring the
                                // battery-level case.
                                Intent.ACTION_DEVICE_STORAGE_LOW -> {
                                    tracker.setState(false)
                                }
                                Intent.ACTION_DEVICE_STORAGE_OK -> {
                                    tracker.setState(true)
                                }
                            }
                        }
                    }
                }
            }
            6 -> {
                // The activity supplies both the plugin provider used for routing and the context
                // used to bring itself back to the front.
                val activity = target as MainActivity;
                // Only this action is handled. The event travels as JSON in the
                // native_to_web_event string extra, and a missing extra does nothing.
                if (intent.action == "com.talsarex.native.event") {
                    val json = intent.getStringExtra("native_to_web_event")
                    if (json != null) {
                        // Decoding uses the polymorphic NativeToWebEvent serializer, so the
                        // concrete subclass selects the branch below. Malformed JSON throws out of
                        // onReceive, because nothing here catches it.
                        val event = Json.decodeFromString(NativeToWebEvent.serializer(), json) as NativeToWebEvent?
                        val pluginManager = activity.pluginProvider
                        // Each branch looks up one plugin by class through a safe call, so the
                        // event is dropped without error when that plugin is not registered. The
                        // bring-to-front step after this when still runs in that case.
                        when (event) {
                            is OpenDetailPage -> {
                                // The route carries the variant id and restoration data straight
                                // from the event to the routes plugin.
                                val detailPageRoute = DetailPageRoute(
                                    event.variantId,
                                    event.restorationData
                                )
                                pluginManager.getPluginInstance(RoutesPlugin::class)?.setRoute(detailPageRoute)
                            }
                            is OpenDetailPageWithUrl -> {
                                val url = event.absoluteUrl
                                // Detail pages given as an absolute URL go through the scanner
                                // plugin, rather than the routes plugin used for OpenDetailPage.
                                pluginManager.getPluginInstance(TextCodeScannerPlugin::class)?.openProductDetailPage(url)
                            }
                            is AddToCart -> {
                                val variantId = event.variantId
                                pluginManager.getPluginInstance(RoutesPlugin::class)?.sendProductAddToCartEvent(variantId)
                            }
                            is OpenCart -> {
                                val cartRoute = CartRoute.CART
                                pluginManager.getPluginInstance(RoutesPlugin::class)?.setRoute(cartRoute)
                            }
                            is DataLayerEvent -> {
                                // View and link data-layer events differ only in the first
                                // DataLayerMessage argument, 1 for TriggerView and 0 for
                                // TriggerLink. Both send the event's params unchanged.
                                when (event) {
                                    is TriggerView -> {
                                        pluginManager.getPluginInstance(DataLayerPlugin::class)
                                            ?.send(DataLayerMessage(1, event.params))
                                    }

                                    is TriggerLink -> {
                                        pluginManager.getPluginInstance(DataLayerPlugin::class)
                                            ?.send(DataLayerMessage(0, event.params))
                                    }

                                    else -> {
                                        AppLog.debug(
                                            "NativeToWebEventConsumer",
                                            "received unknown dataLayer event type ${event::class.java}"
                                        )
                                    }
                                }
                            }
                            is ShowConsent -> {
                                val consentRoute = ConsentRoute.CONSENT
                                pluginManager.getPluginInstance(RoutesPlugin::class)?.setRoute(consentRoute)
                            }
                            is SylaRexResult -> {
                                pluginManager.getPluginInstance(SylaRexPlugin::class)?.sendResult(event)
                            }
                            is CloseSylaRex -> {
                                pluginManager.getPluginInstance(SylaRexPlugin::class)?.sendCloseSylaRex(event)
                            }
                            is TenantChangeEvent -> {
                                pluginManager.getPluginInstance(CountryPlugin::class)?.sendChangeCountryEvent(event.newLocale)
                            }
                            is EnvironmentChangeEvent -> {
                                // Unlike TenantChangeEvent, this event carries no locale. The
                                // country plugin is only told the environment changed and asked to
                                // restart.
                                pluginManager.getPluginInstance(CountryPlugin::class)
                                    ?.notifyEnvChangedAndRestart()
                            }
                            is NotifyFeatureCloseEvent -> {
                                pluginManager.getPluginInstance(DataLayerPlugin::class)
                                    ?.sendClearView(event.expectingWebNavigation)
                            }
                            is UserIsInStoreEvent -> {
                                val userInStore = event.userIsInStore
                                pluginManager.getPluginInstance(UserInStorePlugin::class)
                                    ?.isInStore(userInStore)
                            }
                            is ShowMarketingCampaignDialog -> {
                                // This branch and NavigateBackToSettings take the app component
                                // from the Hilt entry point on the application, not from the
                                // activity. They launch a NavigationTask in the application scope,
                                // so the work continues after onReceive returns. The two differ
                                // only in the last argument, 5 here and 4 there.
                                val component = EntryPoints.get(AppProvider.getApplication(), AppEntryPoint::class.java) as AppComponent
                                component.applicationScope().launch(block = NavigationTask(2, null, 5))
                            }
                            is NavigateBackToSettings -> {
                                val component = EntryPoints.get(AppProvider.getApplication(), AppEntryPoint::class.java) as AppComponent
                                component.applicationScope().launch(block = NavigationTask(2, null, 4))
                            }
                            is PushPermissionDecision -> {
                                pluginManager.getPluginInstance(ConsentPlugin::class)
                                    ?.sendPushPermissionDecision(event.permissionGranted)
                            }
                            is OpenSkinTypePageInWeb -> {
                                // The event's URL is dispatched as a deeplink tagged with the
                                // INTERNAL origin rather than treated as a route.
                                pluginManager.getPluginInstance(DeeplinkingPlugin::class)
                                    ?.dispatch(
                                        Deeplink(
                                            event.url,
                                            DeeplinkOrigin.INTERNAL
                                        )
                                    )
                            }
                            is ReOpenSeldaRo -> {
                                pluginManager.getPluginInstance(SeldaRoPlugin::class)
                                    ?.restartLastPluginCall()
                            }
                            else -> if (event != null) {
                                AppLog.debug(
                                    "NativeToWebEventConsumer",
                                    "received unknown event $event"
                                )
                            }
                        }

                        // Bringing the activity to the front depends only on the event's enabled
                        // field. It does not matter which branch handled the event or whether its
                        // plugin existed.
                        if (event != null && event.enabled) {
                            // Bring the main activity back to the front.
                            val newIntent = Intent(activity, MainActivity::class.java).apply {
                                // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an
                                // existing MainActivity in the task, so that MainActivity becomes
                                // the top one again.
                                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                            }
                            activity.startActivity(newIntent)
                        }
                    }
                }
            }
            else -> {
                // Any flag not matched above lands here, so unexpected flag values are also
                // treated as the network observer case.
                val connectionListener = target as NetworkTypeObserver
                // A missing ConnectivityManager leaves the code at 0, the same value used when the
                // permission check fails.
                val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                // Map the active network to the observer's network type code.
                var iType = 0
                if (cm != null) {
                    var networkInfo: NetworkInfo? = null
                    var permissionDenied = false
                    // activeNetworkInfo throws SecurityException without the network-state
                    // permission. That case reports 0 instead of failing the broadcast.
                    try {
                        networkInfo = cm.activeNetworkInfo
                    } catch (ex: SecurityException) {
                        permissionDenied = true
                    }
                    if (permissionDenied) {
                        iType = 0
                    } else if (networkInfo == null || !networkInfo.isConnected) {
                        // No active network, or one that is not connected, reports 1.
                        iType = 1
                    } else {
                        // Non-mobile transports map directly: Wi-Fi to 2, WiMAX to 5 and Ethernet
                        // to 7. Any other non-mobile type, such as Bluetooth, maps to 8.
                        val type = networkInfo.type
                        if (type == ConnectivityManager.TYPE_WIFI) {
                            iType = 2
                        } else if (type == ConnectivityManager.TYPE_WIMAX) {
                            iType = 5
                        } else if (type == ConnectivityManager.TYPE_ETHERNET) {
                            iType = 7
                        } else if (type != ConnectivityManager.TYPE_MOBILE &&
                            type != ConnectivityManager.TYPE_MOBILE_DUN &&
                            type != ConnectivityManager.TYPE_MOBILE_HIPRI) {
                            iType = 8
                        } else {
                            // Mobile, mobile DUN and mobile HIPRI connections are classified by
                            // radio subtype instead. GPRS and EDGE give 3, the long group below
                            // gives 4, LTE gives 5, and unlisted subtypes give 6. For example, a
                            // mobile link on HSPA reports 4.
                            iType = when (networkInfo.subtype) {
                                TelephonyManager.NETWORK_TYPE_GPRS,
                                TelephonyManager.NETWORK_TYPE_EDGE -> 3
                                TelephonyManager.NETWORK_TYPE_UMTS,
                                TelephonyManager.NETWORK_TYPE_CDMA,
                                TelephonyManager.NETWORK_TYPE_EVDO_0,
                                TelephonyManager.NETWORK_TYPE_EVDO_A,
                                TelephonyManager.NETWORK_TYPE_1xRTT,
                                TelephonyManager.NETWORK_TYPE_HSDPA,
                                TelephonyManager.NETWORK_TYPE_HSUPA,
                                TelephonyManager.NETWORK_TYPE_HSPA,
                                TelephonyManager.NETWORK_TYPE_IDEN,
                                TelephonyManager.NETWORK_TYPE_EVDO_B,
                                TelephonyManager.NETWORK_TYPE_EHRPD,
                                TelephonyManager.NETWORK_TYPE_HSPAP,
                                TelephonyManager.NETWORK_TYPE_TD_SCDMA -> 4
                                TelephonyManager.NETWORK_TYPE_LTE -> 5
                                // IWLAN runs over Wi-Fi, so it shares Wi-Fi's code 2.
                                TelephonyManager.NETWORK_TYPE_IWLAN -> 2
                                // NR reports 9 only when SDK_INT is at least 29, and 0 below that.
                                TelephonyManager.NETWORK_TYPE_NR -> if (Util.SDK_INT >= 29) 9 else 0
                                else -> 6
                            }
                        }
                    }
                }
                // On API 31 and later, a code of 5 (from either WiMAX or LTE) is handed to
                // Api31NetworkTypeHelper with the observer instead of being reported directly.
                // Every other code goes straight to updateNetworkType.
                if (Util.SDK_INT >= 31 && iType == 5) {
                    Api31NetworkTypeHelper.refineNetworkType(context, connectionListener)
                } else {
                    // For example, Wi-Fi on any API level yields 2 and is reported here. LTE on
                    // API 30 also reports 5 here, because the helper path needs SDK 31.
                    NetworkTypeObserver.updateNetworkType(connectionListener, iType)
                }
            }
        }
    }
}
