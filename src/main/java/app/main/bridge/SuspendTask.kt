/*
 * Wraps many unrelated pieces of suspend work in one callable type: the integer kind picks a
 * branch, and that branch casts the captured object to the type it needs and runs one job against
 * it. Every call goes through invoke, which dispatches on kind and never reads its scope argument.
 * Most branches return Unit; kind 21 returns the advertising-id result and kind 25 returns a
 * Boolean. The secondary constructor stores a bare suspend lambda as kind 20. Any kind outside 0
 * to 25 falls into the swipe countdown branch, and a captured object that does not match its kind
 * fails with ClassCastException only when invoke runs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.main.bridge

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.util.Log
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.core.content.ContextCompat
import androidx.work.CoroutineWorker
import app.audio.FutureErrorConsumer
import app.audio.AudioInstructionScheduler
import app.audio.AudioInstructionScheduler2
import app.main.collect.CollectState
import app.inbox.ui2.ConnectionStatusViewModel
import app.preferences2.Logger2
import app.preferences2.AppPreferences
import app.navigation5.ActivityLauncher
import ui.state.SwipeStateHolder
import app.deeplinking.DeeplinkType
import app.main.deeplink.DeeplinkValidity
import app.push2.ZenvotoPushSynchronizer
import app.startup.ForcedUpdateActivityObserver
import app.makeup.viewmodel.MakeupViewModel
import app.permission.DefaultOption
import consent.AcceptSystemPush
import consent.DenySystemPush
import consent.NavigateBackToSettings
import app.plugin.setup.PluginDependencies
import app.makeup2.ProductViewModel
import push.permission.PushPermissionManager
import usecase.PushChannelStatus
import app.push4.SystemPushPermissionUseCase
import app.scanner4.ScannerState
import app.makeup.session.MakeupSession
import app.main.startparams.StartParameterType
import app.events2.StartupController
import app.skin.SylaRexStore
import app.skin.syncStoredItems
import app.main.sync.SyncOwner
import app.main.tenant.SetupStep
import talsatra.TenantSelectionViewModel
import app.datalayer.TrackingParamsProvider
import app.coroutines2.UrlResolver
import com.chuckerteam.chucker.internal.data.repository.RepositoryProvider
import com.chuckerteam.chucker.internal.support.TransactionListDetailsSharable
import com.chuckerteam.chucker.internal.support.shareAsFile
import com.chuckerteam.chucker.internal.ui.MainActivity as ChuckerMainActivity
import com.talsarex.base.deeplinking.Deeplink
import com.talsarex.base.rest.environment.UrlConfig
import com.talsarex.base.web_interop.event.NativeToWebEvent.PushPermissionDecision
import com.talsarex.forced_update.ui.BelgiumForcedUpdateActivity
import com.talsarex.main.R
import com.talsarex.main.setup.ui.TenantSelectionActivity
import com.talsarex.main.ui.MainActivity
import com.google.firebase.sessions.api.FirebaseSessionsDependencies
import com.google.firebase.sessions.api.SessionSubscriber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collect
import app.makeup.session.CameraController
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

/**
 * The kind and captured values are fixed at construction, so each instance always runs the same
 * branch on the same object.
 */
class SuspendTask(private val kind: Int, private val captured: Any?) : suspend (CoroutineScope) -> Any? {

    /**
     * Kind 20 calls the lambda and discards its result, so invoke returns Unit for tasks built
     * this way.
     */
    constructor(block: suspend () -> Any?) : this(20, block)

    /**
     * The when is an expression, so each branch's last value becomes the task's result, which is
     * why most branches end in Unit.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
        // coroutineScope returns only after every child launched by syncStoredItems completes.
        0 -> { val owner = captured as SylaRexStore; coroutineScope { syncStoredItems(owner) }; Unit }
        // A new CollectState is made on each invoke and passed to every step, so state lasts
        // across the steps of one run but not across runs.
        1 -> {
            val owner = captured as Owner
            val collectState = CollectState()
            owner.source.steps.collect { step -> owner.onStep(collectState, step) }
        }
        // A collect with no action only subscribes, keeping the upstream work going until the flow
        // completes or the coroutine is cancelled.
        2 -> { val events = (captured as MakeupViewModel).readOnlyEvents; events.collect(); Unit }
        // The in-store state goes to the web app on every emission (PluginDependencies.run).
        3 -> { (captured as PluginDependencies).run(); Unit }
        // The wrapper is stopped only after the sync returns; if syncApplicationCode throws, stop
        // is never reached.
        4 -> { val synchronizer = captured as ZenvotoPushSynchronizer; synchronizer.syncApplicationCode(); synchronizer.zenvotoWrapper.stop(); Unit }
        // The flag is cleared only after the 500 ms wait; if the coroutine is cancelled during the
        // delay, isBusy stays true.
        5 -> { delay(500L); (captured as ScannerState).isBusy.value = false; Unit }
        6 -> {
            val observer = captured as ForcedUpdateActivityObserver
            observer.showForcedUpdateIfNeededUseCase.showIfNeeded()
            val preferences = observer.preferences
            val settings = preferences.primary as AppPreferences
            // The Belgium screen opens only when the stored flag is true, and a missing key reads
            // as false; it is checked after showIfNeeded, so both checks run on every invoke.
            if (settings.sharedPreferences.getBoolean(settings.keys.shouldShowBelgiumForcedUpdateScreen, false)) ActivityLauncher.startActivity(preferences.secondary as ActivityLauncher, BelgiumForcedUpdateActivity::class.java)
            Unit
        }
        7 -> {
            val worker = captured as CoroutineWorker
            val future = worker.future
            // Throwable is caught, so cancellation also ends up in the future as an exception
            // instead of propagating out of invoke.
            try {
                val result = worker.doWork()
                future.set(result)
            } catch (t: Throwable) {
                future.setException(t)
            }
            Unit
        }
        8 -> {
            val activity = captured as ChuckerMainActivity
            // transaction() throws IllegalStateException when the repository was never initialized.
            val repository = RepositoryProvider.transaction()
            val list = repository.getAllTransactions()
            // A null or empty transaction list only shows a toast; when shareAsFile returns null,
            // no activity is started.
            if (list.isNullOrEmpty()) Toast.makeText(activity, R.string.chucker_export_empty_text, Toast.LENGTH_SHORT).show()
            else {
                val title = activity.getString(R.string.chucker_share_all_transactions_title)
                val subject = activity.getString(R.string.chucker_share_all_transactions_subject)
                TransactionListDetailsSharable(list, false)
                    .shareAsFile(activity, "transactions.txt", title, subject, "transactions")
                    ?.let { intent -> activity.startActivity(intent, null) }
            }
            Unit
        }
        9 -> { (captured as AudioInstructionScheduler).runPeriodicPlayback(); Unit }
        // The value is multiplied by 1000 to get milliseconds, so 3 waits 3000 ms.
        10 -> { val ms = (captured as FutureErrorConsumer).requiredTimeInGain * 1000L; delay(ms); Unit }
        11 -> { (captured as AudioInstructionScheduler2).checkIssuesPeriodically(); Unit }
        // Follows the bridge's state for as long as the scope lives (StartupController.runVersionVerification).
        12 -> { (captured as StartupController).runVersionVerification(); Unit }
        13 -> {
            val resolver = captured as UrlResolver
            // The whole asset is read into a string and the reader is closed by use before
            // decoding; malformed JSON throws from decodeFromString and nothing is emitted.
            resolver.assetManager.open("urlconfig.json").bufferedReader().use { it.readText() }.let { json ->
                val config = Json.decodeFromString(UrlConfig.serializer(), json)
                resolver.events.emit(config)
            }
            Unit
        }
        // The startup label lets each deeplink branch return early with Unit, which skips the
        // tenant setup at the bottom.
        14 -> run startup@{
            val activity = captured as TenantSelectionActivity
            val useCase = activity.deeplinkManager
            val startIntent = useCase.intent
            // Only ACTION_VIEW intents supply a url; any other intent leaves it null and goes
            // straight to tenant setup.
            val url = if (startIntent?.action == Intent.ACTION_VIEW) startIntent?.data?.toString() else null
            if (url != null) {
                val nonBlankUrl = if (!url.isBlank()) url else null
                val type = if (nonBlankUrl != null) {
                    if (nonBlankUrl.startsWith("shop://app/native/cmd?") && nonBlankUrl.contains("tenant") &&
                        (nonBlankUrl.contains("storefront") || nonBlankUrl.contains("env"))
                    ) StartParameterType.CMD_LINE
                    else if (nonBlankUrl.startsWith("shop://app/native/cmd?")) StartParameterType.INVALID_CMD_LINE
                    else StartParameterType.DEEPLINK
                } else StartParameterType.NO_DATA
                when (type) {
                    StartParameterType.CMD_LINE -> {
                        // Only the query part of the intent data is passed on, and tenant setup is
                        // skipped.
                        useCase.commandLine.handleCommandLine(useCase.intent?.data?.query)
                        return@startup Unit
                    }
                    StartParameterType.DEEPLINK -> {
                        val deeplink = Deeplink(url, DeeplinkType.UNIVERSAL_LINK, useCase.deeplinkOrigin)
                        val validator = useCase.deeplinkStore.deeplinkConfig
                        val locale = validator.appLocale
                        // A url that is not whitelisted is INVALID only if it matches none of the
                        // listed patterns and the locale uses a language path without the url
                        // containing "domain/language"; when no language path is used, every url
                        // is stored.
                        val validity = if (!validator.isWhitelisted(url)) {
                            val country = locale.country
                            if (!url.contains("." + country.domain + "/native/settings", true) &&
                                !url.endsWith("." + country.domain + "/native/seldaro", true) &&
                                !url.endsWith("." + country.domain + "/seldaro", true) &&
                                !url.startsWith("shopapp://", true) &&
                                !url.endsWith("/go-foreground", true) &&
                                !url.endsWith("." + locale.country.domain + "/", true) &&
                                !url.endsWith(".".plus(locale.country.domain), true) && validator.usesLanguagePath(locale) &&
                                (!validator.usesLanguagePath(locale) || !url.contains(locale.country.domain + "/" + locale.language.code, true))
                            ) DeeplinkValidity.INVALID else DeeplinkValidity.SHOULD_BE_STORED
                        } else DeeplinkValidity.SHOULD_BE_STORED
                        when (validity) {
                            // A stored deeplink does not return early, so control continues into
                            // tenant setup below.
                            DeeplinkValidity.SHOULD_BE_STORED -> useCase.deeplinkStore.saveDeeplink(deeplink)
                            DeeplinkValidity.INVALID -> {
                                // Let the browser open links that the app cannot handle
                                val hostActivity = useCase.activity
                                // A selector whose data has only the http scheme limits resolution
                                // to browser apps, while the real url travels in browserIntent.
                                val browserSelector = Intent().setAction(Intent.ACTION_VIEW)
                                    .addCategory(Intent.CATEGORY_BROWSABLE)
                                    .setData(Uri.fromParts("http", "", null))
                                val browserIntent = Intent().setAction(Intent.ACTION_VIEW)
                                    .addCategory(Intent.CATEGORY_BROWSABLE)
                                    .setData(Uri.parse(url))
                                browserIntent.selector = browserSelector
                                hostActivity.startActivity(browserIntent)
                                // The activity is finished after handing the link to the browser,
                                // and tenant setup is skipped.
                                useCase.activity.finish()
                                return@startup Unit
                            }
                        }
                    }
                    StartParameterType.INVALID_CMD_LINE -> {
                        Logger2.debug("b", "Invalid cmdline arguments. Please check documentation.")
                        // An invalid command line closes the activity without showing tenant
                        // selection.
                        useCase.activity.finish()
                        return@startup Unit
                    }
                    // NO_DATA is reached only for a blank url and then falls through to tenant
                    // setup.
                    StartParameterType.NO_DATA -> Logger2.debug("b", "No data in called intent.")
                }
            }
            val navigator = useCase.tenantSelectionEvaluator
            // INITIAL marks the start as an initial setup and still shows the selection screen;
            // only SKIP bypasses it.
            val step = navigator.resolveLocaleChange()
            if (step == SetupStep.INITIAL) {
                navigator.nativeStartDurationTracker.isInitialSetup = true
            }
            if (step == SetupStep.SKIP) {
                // The delegate must be an Activity; MainActivity is started before the current one
                // is finished, and setContent is never called on this path.
                val currentActivity = navigator.modelHolder.delegate as android.app.Activity
                currentActivity.startActivity(Intent(currentActivity, MainActivity::class.java))
                currentActivity.finish()
            } else {
                activity.setContent { activity.TenantSelectionContent() }
            }
            Unit
        }
        15 -> { (captured as TenantSelectionViewModel).fetchCountriesAndUpdate(); Unit }
        // Each sync event is forwarded in order until the flow completes or the coroutine is
        // cancelled.
        16 -> { val owner = captured as SyncOwner; owner.flow.collect { owner.onSyncEvent(it) }; Unit }
        17 -> {
            val sessionId = captured as String
            val subscribers = FirebaseSessionsDependencies.getRegisteredSubscribers()
            // Each registered subscriber is told the new session id and one debug line is logged
            // per subscriber.
            for (subscriber in subscribers.values) {
                subscriber.onSessionChanged(SessionSubscriber.SessionDetails(sessionId))
                Log.d("SessionLifecycleClient", "Notified ${subscriber.sessionSubscriberName} of new session $sessionId")
            }
            Unit
        }
        18 -> {
            val manager = captured as PushPermissionManager
            val webEvents = manager.eventDispatcher
            val promptState = manager.stateMachine
            // When INACTIVE, no permission is requested and the way to the settings runs in the
            // state machine's own scope without being awaited.
            if (manager.isPushChannelActiveUseCase.notificationChannelStatus() == PushChannelStatus.INACTIVE) {
                // The launched emission is not awaited, so invoke returns Unit at once.
                promptState.ioScope.launch { promptState.uiEventEmitter.emitUiEvent(NavigateBackToSettings.instance) }
            } else {
                when (manager.permissionContract.requestPermission()) {
                    // Only secondary and primary are handled; secondary records acceptance and
                    // primary records denial, and each sends its decision to the web side.
                    DefaultOption.secondary -> {
                        promptState.transition(AcceptSystemPush.instance)
                        webEvents.dispatch(PushPermissionDecision(true))
                    }
                    DefaultOption.primary -> {
                        promptState.transition(DenySystemPush.instance)
                        val denialCounter = manager.pushPreferences
                        val keys = denialCounter.keys
                        // A missing key reads as 0, so the first denial stores 1 and a stored 2
                        // becomes 3; apply writes the new value asynchronously.
                        val deniedCount = denialCounter.sharedPreferences.getInt(keys.pushPermissionsDeniedCountKey, 0) + 1
                        val editor = denialCounter.sharedPreferences.edit()
                        editor.putInt(keys.pushPermissionsDeniedCountKey, deniedCount)
                        editor.apply()
                        webEvents.dispatch(PushPermissionDecision(false))
                    }
                }
            }
            Unit
        }
        // Subscribes to the navigator flow without acting on its values.
        19 -> { (captured as ProductViewModel).navigator.flow.collect(); Unit }
        20 -> { (captured as suspend () -> Any?).invoke(); Unit }
        21 -> {
            val adIdUseCase = (captured as TrackingParamsProvider).getAdIdUseCase
            // The advertising-id result is the task's return value.
            adIdUseCase.getAdvertisingId()
        }
        // The Runnable runs synchronously on the invoking coroutine.
        22 -> { (captured as Runnable).run(); Unit }
        23 -> {
            val session = captured as MakeupSession
            // A null camera skips only the restart. The error reset and resume still run.
            (session.engine as CameraController?)?.makeupEngine?.startRunningWithCamera(session.context)
            // The recovery flag and error are cleared before resume is called, even when the
            // camera restart was skipped.
            session.isRecovering = false; session.errorState.value = null
            session.resume()
            Unit
        }
        24 -> {
            // Registration is postponed by 500 ms.
            delay(500L)
            val monitor = (captured as ConnectionStatusViewModel).wifiDetector
            // From API 31 the default-network callback is used, and a null callback throws there;
            // older versions register the monitor itself as a broadcast receiver with its filter.
            if (monitor.buildInfo.sdkVersion >= 31) monitor.connectivityManager.registerDefaultNetworkCallback(monitor.networkCallback!!)
            else monitor.context.registerReceiver(monitor, monitor.intentFilter)
            Unit
        }
        // Below API 33 no runtime notification permission exists, so true is returned; from 33 the
        // result is whether POST_NOTIFICATIONS is granted.
        25 -> if (Build.VERSION.SDK_INT >= 33) {
            val permissionHandler = (captured as SystemPushPermissionUseCase).permissionHandler
            ContextCompat.checkSelfPermission(permissionHandler.context, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED
        } else true
        else -> {
            // Kinds not matched above land here, so an unexpected kind is cast to
            // SwipeStateHolder.
            val countdown = captured as SwipeStateHolder
            // The offset drops by one each second while the holder stays visible; an offset of 3
            // hides it after about three seconds.
            while (countdown.offsetState.value > 0 && countdown.visibleState.value) {
                delay(1000L)
                countdown.offsetState.value -= 1
            }
            // The holder is hidden only when the countdown reached exactly 0; if visibility was
            // turned off first, the loop stops and nothing changes.
            if (countdown.offsetState.value == 0L) countdown.visibleState.value = false
            Unit
        }
    }
}
