/*
 * Acts as one FlowCollector whose emit behavior is chosen by caseIndex. Each case casts receiver,
 * and usually the emitted value, to a fixed type and acts on it: refreshing, opening screens,
 * relaying to a producer channel, or updating plugin, store and connection state. The secondary
 * constructor binds case 1 to a SettingsActivity and ignores the SettingsState. A receiver or
 * value of the wrong type for its case fails with ClassCastException. Any index above 11 falls
 * through to the connection-status branch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import com.talsarex.appstart.WebStartupPlugin
import com.talsarex.in_store.plugin.UserInStorePlugin
import com.talsarex.main.plugins.InboxPlugin
import com.talsarex.main.plugins.storage.PreferencesPlugin
import com.talsarex.main.ui.MainActivity
import com.talsarex.main.ui.settings.SettingsActivity
import com.talsarex.main.ui.settings.SettingsState
import com.talsarex.permission.ui.NoPermissionActivity
import com.talsarex.scanner.ui.TextCodeScannerActivity
import app.inbox.ui2.ConnectionStatusViewModel
import app.dispatch8.TrackingReader
import app.scanner4.Product2
import app.scanner4.Url
import app.scanner4.ScanResult
import app.store.StoreStatus
import app.store.StoreStatusHolder
import app.plugin.setup.PluginDependencies
import app.events2.ConnectionState
import app.events2.StartupController
import app.plugin.PluginProvider
import app.host.PluginHost
import app.graphics.FrameBuffer
import app.accessibility.AccessibilityUtils
import app.lifecycle.ActivityTracker
import versions.ObjectAdapter
import versions.VersionState
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.NULL

class MultiActionContinuation(val receiver: Any?, val caseIndex: Int) : FlowCollector<Any?> {
  constructor(settingsState: SettingsState, activity: SettingsActivity) : this(activity, 1)

  override suspend fun emit(p1: Any?) {
    when (caseIndex) {
      0 -> {
        val s = receiver as HDMasksConsumer
        // Skips the refresh while the current state is a LoadingState, so emissions during a load
        // do not start another one.
        if (s.state.current() !is LoadingState) s.refresh(true); return Unit
      }
      1 -> { val context: Context = receiver as SettingsActivity
        // Opens the no-permission screen for the notification permission with no transition
        // animation; the emitted value itself is ignored.
        context.startActivity(Intent(context, NoPermissionActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
          .putExtra("permission", "android.permission.POST_NOTIFICATIONS")
          .putExtra("feature", "push_notifications")) }
      2 -> { val s = receiver as ProducerScope<Any?>
        // null values are sent as the NULL marker
        s.send(p1 ?: NULL) }
      3 -> { val scanResult = p1 as ScanResult; val s = receiver as TextCodeScannerActivity
        // A result that is neither a Product2 nor a Url gives null from both safe casts, so
        // nothing happens; otherwise only the matching action runs.
        val product = (scanResult as? Product2)?.eanCode
        if (product != null) s.viewModel.value.onProductScanned(product)
        val deeplink = (scanResult as? Url)?.url
        if (deeplink != null) s.dispatchDeeplink(deeplink)
      }
      4 -> { val numberOfUnread = (p1 as Number).toInt(); val s = receiver as TrackingReader
        // Assumes owner is a PluginHost; an absent plugin is skipped by the null-safe calls, and
        // the preferences plugin gets the count as text, e.g. 3 becomes "3".
        val pluginProvider = (s.owner as PluginHost).pluginProvider as PluginProvider
        val preferencesPlugin = pluginProvider.getPluginInstance(PreferencesPlugin::class)
        preferencesPlugin?.setNumberOfUnreadInboxMessages(numberOfUnread.toString())
        val inboxPlugin = pluginProvider.getPluginInstance(InboxPlugin::class)
        inboxPlugin?.notifyUnreadMessages(numberOfUnread) }
      5 -> { val s = receiver as StoreStatusHolder
        // True when any store status flow currently holds IN_STORE; an empty list gives false.
        s.inStoreFlow.value = s.storeStatusFlows.any { it.value == StoreStatus.IN_STORE } }
      6 -> { val isInStore = p1 as Boolean; val s = receiver as PluginDependencies; val plugin = s.repository.getPluginInstance(UserInStorePlugin::class)
        plugin?.isInStore(isInStore) }
      7 -> { val progress = (p1 as Number).toFloat(); val s = receiver as FrameBuffer
        s.dirty.update(progress) }
      // When true, the WebStartupPlugin listener is added and the status moves to BRIDGE_READY
      // only if it is currently UNAVAILABLE, so any other status is left alone; false always
      // resets the status to UNAVAILABLE.
      8 -> { val zone = p1 as Boolean; val s = receiver as StartupController; if (zone) { val storeStatus = s.storeStatus; val storeStatus1 = s.storeStatus; if (storeStatus.value == ConnectionState.UNAVAILABLE) { val plugin = s.pluginProvider.getPluginInstance(WebStartupPlugin::class); plugin?.addListener(s) }; if (storeStatus1.value == ConnectionState.UNAVAILABLE) storeStatus1.value = ConnectionState.BRIDGE_READY
          } else s.storeStatus.value = ConnectionState.UNAVAILABLE }
      9 -> { val state = p1 as VersionState; val s = receiver as ObjectAdapter
        s.instance.set(state) }
      10 -> { val s = receiver as TrackingReader
      // Only acts on API 34 (UPSIDE_DOWN_CAKE) and later; the emitted value is ignored.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) AccessibilityUtils.update(s.delegate(), s.view as View) }
      11 -> { val s = receiver as MainActivity
      // Takes the first tracked activity class, and none means nothing happens; if that class is
      // MainActivity this activity finishes, otherwise that class is started with CLEAR_TOP.
      val clazz = ActivityTracker.activityClasses.firstOrNull()
        if (clazz != null) { if (clazz == MainActivity::class.java) s.finish(); else { val intent = Intent(s, clazz)
          intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); s.startActivity(intent) } } }
      else -> {
        val connectionState = p1 as StoreStatus
        val s = receiver as ConnectionStatusViewModel
        val hostState = s.isWifiState
        val ssidState = s.currentSsid
        val wifiManager = s.wifiManager
        // The wifi flag is true exactly when the emitted status is IN_STORE.
        hostState.value = connectionState == StoreStatus.IN_STORE
        // Below API 31 the SSID is read from WifiManager with all double quotes removed, e.g.
        // "\"Shop\"" becomes Shop; a null SSID gives an empty string.
        if (s.config.sdkInt < 31) { val ssid: String? = if (wifiManager.connectionInfo.ssid != null) wifiManager.connectionInfo.ssid.replace("\"", "") else ""
          if (ssid != null) ssidState.value = ssid }
        // Runs on every emission, after the flags above have been set.
        s.refreshWifiState()
      }
    }
    return Unit
  }
}
