/*
 * Starts the app by building a dependency graph once, taking the objects that onCreate needs out
 * of it, and then starting push messaging, an analytics agent, the Forter SDK and Adjust
 * attribution in a fixed sequence. initDependencies fills every lateinit field, so it must finish
 * before any field is read; onCreate calls it first, and it in turn runs the base class's
 * onCreate. The build variant picks the Adjust credentials, and the Forter site ID. After the SDKs
 * start, activity and process lifecycle observers are registered so that tracking, forced-update
 * checks and start-up timing see every later activity.
 */
package com.talsarex.main

import app.lifecycle.ActivityTracker as CurrentActivityTracker
import adjustsetup.AdjustSetupUseCase
import agent.Agent
import gateway.ForegroundTracker
import agent.AgentInitializer
import agentconfig.AgentConfig
import agentcontext.ContextProvider
import agentlog.AgentLog
import agentsession.UserSessionIdentifier
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.WindowManager
import android.webkit.URLUtil
import androidx.lifecycle.ProcessLifecycleOwner
import app.base2.BaseApplication
import appstart.AppStartTracker
import appstart.NativeStartDurationTracker
import app.startup3.WarmResumeTracker
import attribution.DeferredDeeplinkListener
import app.config2.BuildConfigInfo
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.forter.mobile.fortersdk.a_2
import com.forter.mobile.fortersdk.c_2
import com.forter.mobile.fortersdk.d_2
import com.forter.mobile.fortersdk.i0_2
import com.forter.mobile.fortersdk.s0_2
import com.forter.mobile.fortersdk.w_2
import app.preferences2.Logger2 as AppLogger
import app.preferences2.AppPreferences
import component.ComponentFactory
import componentmanager.ComponentManagerProvider
import app.network.ConnectionMonitor
import app.network.NetworkConnectivityMonitor
import credentials.AdjustCredentials
import app.injection.AppComponent
import di.ApplicationContextModule
import app.startup.ForcedUpdateActivityObserver
import app.config3.AppConfig
import fraudconf.SdkConfiguration
import events.EventType as ActivityEvent
import fraudinit.SdkInitRunnable
import java.util.Locale
import java.util.UUID
import kotlin.NoWhenBranchMatchedException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logsink.LogSink
import analytics2.EventTracker
import ixtetor.ZenvotoInitializer
import pushconfig.ApplicationCodeProvider
import pushsdk.PushSdk
import pushsdkconfig.PushSdkConfig
import pushsdkinternal.PushDependencyContainer
import secret.Secret
import app.datalayer.DatalayerLifecycleCallbacks
import app.common2.AppUtils
import app.config.BuildVariant
import app.config.isSandbox
import app.events2.StartupController
import app.deeplinking.DeeplinkStorage
import com.talsarex.secure.JNIWrapper

/**
 * Doubles as the component provider: generatedComponent hands the graph from componentManager to
 * callers that ask the application for it.
 */
open class DouglasApplication : BaseApplication(), ComponentManagerProvider {

    /**
     * This field and the lateinit fields below stay unassigned until initDependencies runs;
     * reading any of them earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var trackingLifecycleCallbacks: DatalayerLifecycleCallbacks
    lateinit var evtetraWrapper: EventTracker
    lateinit var forcedUpdateStatusMonitor: ForcedUpdateActivityObserver
    lateinit var connectionMonitor: ConnectionMonitor
    lateinit var setupForterUseCase: AppConfig
    lateinit var setupAdjustUseCase: AdjustSetupUseCase
    lateinit var webAppAvailability: StartupController
    lateinit var initializePushProviderUseCase: ZenvotoInitializer
    lateinit var buildConfigInfoProvider: BuildConfigInfo
    lateinit var appStartTracker: AppStartTracker
    lateinit var nativeStartDurationTracker: NativeStartDurationTracker
    lateinit var warmResumeTracker: WarmResumeTracker

    /**
     * The lambda passes this application into ApplicationContextModule, so the graph is built from
     * the application's own context.
     */
    val componentManager = ComponentFactory { AppComponent(ApplicationContextModule(this)) }

    override fun generatedComponent(): Any = componentManager.getComponent()
    /**
     * Guards the field assignments so that a second call to initDependencies does not rebuild or
     * reassign them.
     */
    var dependenciesInitialized = false

    /**
     * Each field is filled by taking a provider from AppComponent and casting its result to the
     * concrete type; a provider that returns another type fails here with ClassCastException,
     * before any SDK starts.
     */
    fun initDependencies() {
        if (!dependenciesInitialized) {
            dependenciesInitialized = true

            val appComponent = componentManager.getComponent() as AppComponent
            trackingLifecycleCallbacks = appComponent.skuDetailsProvider.get() as DatalayerLifecycleCallbacks
            evtetraWrapper = appComponent.analyticsProvider.get() as EventTracker
            appComponent.appPreferencesProvider.get()
            forcedUpdateStatusMonitor = appComponent.onboardingImageProvider.get() as ForcedUpdateActivityObserver
            connectionMonitor = appComponent.resourceProvider.get() as ConnectionMonitor
            val context = appComponent.appContextHolder.context
            setupForterUseCase = AppConfig(
                application = AppUtils.getApplication(context),
                buildVariant = appComponent.buildVariantProvider.get() as BuildVariant,
            )
            val adjustApplication = AppUtils.getApplication(context)
            val devMode = appComponent.devModeProvider.get()
            val buildVariant = appComponent.buildVariantProvider.get() as BuildVariant
            // Supplies the native string arrays from which each credential group takes its first
            // entry.
            val appCredentials = appComponent.jniwrapperProvider.get() as JNIWrapper
            // Variants are grouped by declaration order; each group uses its own native token set.
            val credential = when (buildVariant.ordinal) {
                0, 1, 2,
                -> AdjustCredentials(appCredentials.firstNativeStrings[0], Secret("ADJUST_SECRET_1"))

                3, 4, 5,
                -> AdjustCredentials(appCredentials.thirdNativeStrings[0], Secret("ADJUST_SECRET_2"))

                6, 7, 8,
                -> AdjustCredentials(appCredentials.secondNativeStrings[0], Secret("ADJUST_SECRET_3"))

                else -> throw NoWhenBranchMatchedException()
            }
            // The environment comes from devMode's variant, not from the buildVariant that chose
            // the credentials, so the two can differ.
            val environmentConfig = devMode.buildVariant
            val config = AdjustConfig(
                adjustApplication,
                credential.appToken,
                if (environmentConfig.isSandbox()) AdjustConfig.ENVIRONMENT_SANDBOX else AdjustConfig.ENVIRONMENT_PRODUCTION,
            )

            // Verbose logging is used only with the sandbox environment; production suppresses
            // Adjust's logs.
            if (environmentConfig.isSandbox()) {
                config.setLogLevel(LogLevel.VERBOSE)
            } else {
                config.setLogLevel(LogLevel.SUPPRESS)
            }
            val adjustWrapper = appComponent.configProvider.get()
            val appPreferences = appComponent.appPreferencesProvider.get()
            val deeplinkListener = DeferredDeeplinkListener(appComponent.deeplinkStorageProvider.get() as DeeplinkStorage)
            // The use case only carries the config, wrapper, preferences and listener here;
            // onCreate reads them back to start Adjust.
            setupAdjustUseCase = AdjustSetupUseCase().apply {
                adjustConfig = config

                this.adjustWrapper = adjustWrapper

                preferences = appPreferences

                deferredDeeplinkListener = deeplinkListener
            }

            webAppAvailability = appComponent.navigationManagerFactoryProvider.get() as StartupController
            initializePushProviderUseCase = appComponent.pushInitializerProvider.get() as ZenvotoInitializer
            buildConfigInfoProvider = appComponent.screenUtilProvider.get() as BuildConfigInfo
            appStartTracker = appComponent.wishlistQuantityProvider.get() as AppStartTracker
            // The duration tracker is built on appStartTracker, so appStartTracker has to be
            // assigned on the line before.
            nativeStartDurationTracker = NativeStartDurationTracker(appStartTracker, appStartTracker.startupTracker)
            warmResumeTracker = appComponent.exoCacheDataSourceFactoryProvider.get() as WarmResumeTracker
        }
        // This call sits outside the guard, so the base class's onCreate runs on every call,
        // always after the fields have been set.
        super.onCreate()
    }

    override fun onCreate() {
        // Has to come first, because every step below reads fields that initDependencies assigns.
        initDependencies()

        // connectionMonitor must be a NetworkConnectivityMonitor, or this cast throws during
        // startup.
        val networkMonitor = connectionMonitor as NetworkConnectivityMonitor
        // The monitor object is itself the callback, so it gets default-network changes from this
        // point for the rest of the process.
        networkMonitor.connectivityManager.registerDefaultNetworkCallback(networkMonitor)

        val pushSetup = initializePushProviderUseCase.initializeZenvotoUseCase
        // The contact tracker is made before PushSdk.setup and the event handlers are registered
        // after it. The token is fetched only once the channel exists.
        pushSetup.zenvotoWrapper.getTracker()
        val pushConfig = pushSetup.context
        val pushApplication = pushConfig.target as Application
        // The application code is read from the push context's helper, which has to be an
        // ApplicationCodeProvider or the cast throws.
        val applicationCode = (pushConfig.helper as ApplicationCodeProvider).get()
        PushSdk.setup(PushSdkConfig(pushApplication, applicationCode, null, emptyList(), true, null, null, true))
        // Logs the client ID only after PushSdk.setup, because the ID comes from the push
        // dependency container.
        AppLogger.info(
            "Zenvoto Info",
            "ClientId: " + (AppUtils.pushDependencies() as PushDependencyContainer).clientIdProvider.getClientId(),
        )
        pushSetup.setupZenvotoEventHandlerUseCase.registerEventHandlers()
        val channelFactory = pushSetup.createAndRegisterNotificationChannelUseCase
        // The channel is created through the system NotificationManager; creating a channel with
        // an existing ID again is allowed by Android.
        val channel = NotificationChannel("com.zenvoto.default", "Example Shop Marketing", 3)
        channel.setShowBadge(false)
        val systemService = channelFactory.context.getSystemService("notification")
        (systemService as NotificationManager).createNotificationChannel(channel)
        pushSetup.notificationChannelRepository.fetchPushToken()

        val evtetraKey = getString(R.string.evtetra_app_key)
        val reportingUrl = getString(R.string.evtetra_reporting_url)
        // Debug builds use reporting mode 1 and all other builds use mode 3.
        val reportingMode = if (evtetraWrapper.isDebug) 1 else 3
        val agentConfig = AgentConfig(evtetraKey, reportingUrl, reportingMode)
        AgentLog.info("Configuring Evtetra agent")
        // The checks run in order: blank URL, malformed URL, then blank key, and each failure only
        // logs, so start-up continues without the agent.
        if (reportingUrl.isBlank()) {
            AgentLog.error("Reporting URL cannot be blank")
            AgentLog.error("Invalid configuration provided to Evtetra agent. Evtetra agent will not start")
        } else if (!URLUtil.isValidUrl(reportingUrl)) {
            AgentLog.error("Invalid Reporting URL: $reportingUrl")
            AgentLog.error("Invalid configuration provided to Evtetra agent. Evtetra agent will not start")
        } else if (!evtetraKey.isBlank()) {
            // The stored ID keeps the user session identifier the same across launches; it is
            // generated only when none is stored yet.
            var uniqueId = getSharedPreferences("evtetraPrefs", 0).getString("usi_uniqueId", null)
            if (uniqueId == null) {
                uniqueId = UUID.randomUUID().toString()
                UserSessionIdentifier.id = uniqueId
                UserSessionIdentifier.createdAt = System.currentTimeMillis()
                val storedId = UserSessionIdentifier.id
                val sharedPreferences = getSharedPreferences("evtetraPrefs", 0)
                val editor = sharedPreferences.edit()
                editor.putString("usi_uniqueId", storedId)
                // apply writes to disk in the background but updates the in-memory preferences at
                // once, so the read on the later timestamp line already sees the new value.
                editor.apply()
                val storedTimestamp = UserSessionIdentifier.createdAt
                val timestampPreferences = getSharedPreferences("evtetraPrefs", 0)
                val timestampEditor = timestampPreferences.edit()
                timestampEditor.putLong("usi_timestamp", storedTimestamp)
                timestampEditor.apply()
            }
            UserSessionIdentifier.id = uniqueId
            // The timestamp is read back in both cases; if an ID exists but no timestamp was
            // stored, createdAt becomes 0.
            UserSessionIdentifier.createdAt = getSharedPreferences("evtetraPrefs", 0).getLong("usi_timestamp", 0L)
            Agent.config = agentConfig
            // No error handler or session listener is set; only the context provider is given to
            // the agent.
            agentConfig.errorHandler = null
            agentConfig.sessionListener = null
            agentConfig.contextProvider = ContextProvider(this)

            // If the package lookup fails, both version and build are reported as empty strings
            // instead of stopping start-up, and a null versionName also becomes "".
            val versionInfo = try {
                val packageInfo = packageManager.getPackageInfo(packageName, 0)
                val versionName = packageInfo.versionName
                val versionCode = packageInfo.longVersionCode.toString()
                Pair(versionName ?: "", versionCode)
            } catch (e: PackageManager.NameNotFoundException) {
                AgentLog.error("Failed to detect app versionName and versionCode", e)
                Pair("", "")
            }

            // If the window service or display is missing, metrics keeps its default values, so
            // width and height are reported as 0.
            val windowManager = getSystemService("window") as? WindowManager
            val display = windowManager?.defaultDisplay
            val metrics = DisplayMetrics()
            display?.getRealMetrics(metrics)
            val width: Int = metrics.widthPixels
            val height: Int = metrics.heightPixels

            val deviceProfile = Agent.deviceProfile
            deviceProfile.platform = 1
            val baseOs = Build.VERSION.BASE_OS
            // A blank BASE_OS, which is usual on stock builds, is reported as "Android".
            deviceProfile.osName = if (baseOs.isBlank()) "Android" else baseOs
            deviceProfile.osVersion = "${Build.VERSION.RELEASE} (${Build.VERSION.SDK_INT})"
            deviceProfile.deviceManufacturer = Build.MANUFACTURER ?: ""
            deviceProfile.deviceModel = Build.MODEL ?: ""
            deviceProfile.deviceHardware = Build.HARDWARE
            deviceProfile.locale = Locale.getDefault()
            deviceProfile.viewportWidth = width
            deviceProfile.viewportHeight = height

            val appProfile = Agent.appProfile
            appProfile.appVersion = versionInfo.first
            appProfile.appBuild = versionInfo.second
            appProfile.appId = packageName

            // Storage setup runs in the background and is not awaited, so the code below continues
            // while it is still running.
            GlobalScope.launch { Agent.initializeStorage() }

            Agent.app = this
            // The null checks on lifecycleCallbacks and core make these steps run at most once per
            // process, even if this code is reached again.
            if (Agent.lifecycleCallbacks == null) {
                val lifecycleCallbacks = ForegroundTracker()
                registerActivityLifecycleCallbacks(lifecycleCallbacks)
                registerComponentCallbacks(lifecycleCallbacks)
                Agent.lifecycleCallbacks = lifecycleCallbacks
            }
            if (Agent.core == null) {
                val initializer = AgentInitializer(Agent, agentConfig, this)
                // On the main thread the initializer runs at once; from another thread it is
                // posted to the main looper and the caller blocks for it.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    initializer.run()
                } else {
                    val mainLooper = Looper.getMainLooper()
                    Handler(mainLooper).post(initializer)
                    // Give the main thread up to 1.5 s to finish the agent start.
                    synchronized(initializer) {
                        val finishedBeforeWait = synchronized(initializer) { initializer.finished }
                        if (!finishedBeforeWait) {
                            (initializer as Object).wait(1500L)
                        }
                    }
                    val finished = synchronized(initializer) { initializer.finished }
                    if (!finished) {
                        AgentLog.warn("The initialization of Evtetra agent is not finished yet")
                    }
                }
            }
            AgentLog.info("Evtetra agent started")
        } else {
            AgentLog.error("API Key cannot be blank")
            AgentLog.error("Invalid configuration provided to Evtetra agent. Evtetra agent will not start")
        }
        // Runs after all three branches, so the log sink is set whether or not the agent started.
        AgentLog.logger = LogSink(24)

        val forterApplication = setupForterUseCase.application
        val deviceUid = c_2.r.i(forterApplication)
        val forterBuildVariant = setupForterUseCase.buildVariant
        // Only the three release variants in this array get the production site ID; every other
        // variant uses the test site ID.
        val siteId = if (forterBuildVariant in arrayOf(BuildVariant.DOUGLAS_RELEASE, BuildVariant.DOUGLAS_ES_RELEASE, BuildVariant.NOCIBE_RELEASE)) {
            "YOUR_FORTER_SITE_ID"
        } else {
            "YOUR_FORTER_TEST_SITE_ID"
        }
        // Any exception while building the configuration is swallowed, so the lifecycle
        // registration and event below still run.
        try {
            if (siteId == "") {
                w_2.d.e("Tried to generate SDKConf without site ID. mobileUid: " + deviceUid + " | accountId: ")
            }
            val sdkConfiguration = SdkConfiguration(siteId, deviceUid)
            sdkConfiguration.accountId = ""
            var userAgent: String? = "UNKNOWN"
            // The value stays "UNKNOWN" only if reading the property throws; if the property is
            // unset, getProperty returns null and userAgent becomes null.
            try {
                userAgent = System.getProperty("http.agent")
            } catch (e: Exception) {
            }
            sdkConfiguration.userAgent = userAgent
            (sdkConfiguration.extras as i0_2).a(d_2.LOG_LEVEL, 0)
            val forterAgent = a_2.a
            forterAgent.c(1)
            // With no application context, the init runnable is not submitted, and the agent gets
            // the calls c(3) and a(2, null) instead.
            if (forterApplication.applicationContext == null) {
                forterAgent.c(3)
                forterAgent.a(2, null)
            } else {
                forterAgent.a.execute(SdkInitRunnable(forterAgent, 2, sdkConfiguration, forterApplication))
            }
        } catch (e: Exception) {
        }
        // Runs outside the try block, so the activity callbacks are registered even when
        // configuration failed.
        forterApplication.registerActivityLifecycleCallbacks(a_2.b)
        val activityEvent = ActivityEvent.APP_ACTIVE
        val forterAgent = a_2.a
        val currentTimeMillis = System.currentTimeMillis()
        // The event is stamped with the current time and the APP_ACTIVE type before it is passed
        // to the agent.
        val trackEvent = s0_2()
        trackEvent.c = null
        trackEvent.a = currentTimeMillis
        trackEvent.b = activityEvent
        forterAgent.h(trackEvent)

        val adjustConfig = setupAdjustUseCase.adjustConfig as AdjustConfig
        // The deferred-deeplink listener has to be on the config before initSdk, so that a
        // deeplink delivered during start is not missed.
        adjustConfig.setOnDeferredDeeplinkResponseListener(setupAdjustUseCase.deferredDeeplinkListener as DeferredDeeplinkListener)
        Adjust.initSdk(adjustConfig)
        val preferences = setupAdjustUseCase.preferences as AppPreferences
        // A missing preference reads as false, so Adjust starts disabled until the stored flag is
        // set to true.
        val adjustEnabled = preferences.sharedPreferences.getBoolean(preferences.keys.adjustEnabled, false)
        if (adjustEnabled) {
            Adjust.enable()
        } else {
            Adjust.disable()
        }

        // Android calls activity callbacks in the order they are registered, so the
        // current-activity tracker sees each event before the trackers after it.
        registerActivityLifecycleCallbacks(CurrentActivityTracker)
        registerActivityLifecycleCallbacks(trackingLifecycleCallbacks)
        registerActivityLifecycleCallbacks(forcedUpdateStatusMonitor)
        registerActivityLifecycleCallbacks(appStartTracker)
        registerActivityLifecycleCallbacks(warmResumeTracker)

        val availability = webAppAvailability
        // The version check is launched on uiScope and not awaited, so onCreate returns before it
        // completes.
        availability.uiScope.launch { availability.runVersionVerification() }

        val processLifecycleOwner = ProcessLifecycleOwner.get()
        processLifecycleOwner.lifecycle.addObserver(appStartTracker)
        val startTracker = nativeStartDurationTracker.appStartTracker
        // Connects the first-draw signal of the start tracker to the duration tracker, so the
        // native start duration can be computed once the first frame is drawn.
        startTracker.firstDrawListener = nativeStartDurationTracker::onFirstDraw
        processLifecycleOwner.lifecycle.addObserver(warmResumeTracker)

        // Set last, so the reporter is in place only after every SDK above has started.
        AppLogger.reporter = buildConfigInfoProvider
    }
}
