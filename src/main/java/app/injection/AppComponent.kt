/*
 * Builds the app's dependency graph as a single object. The constructor wraps each of the 147
 * provider fields declared above the init block around an integer binding index, using doubleCheck
 * or singleCheck and passing the component itself. The interface methods then read those providers
 * and cast each value to the type their entry point expects. Several methods build new helper
 * objects on every call, such as the login and logout dependencies, the push permission manager
 * and checker, the inbox binding and the device updater. Others, such as the client settings and
 * the login DataStores, are kept once per component. Some providers feed more than one method, so
 * the objects those methods build share whatever that provider returns.
 */
package app.injection

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import di.ApplicationContextModule
import javax.inject.Provider
import com.talsarex.base.locale.AppLocale
import kotlinx.coroutines.CoroutineScope
import java.io.File
import app.binding.ComponentBinding
import app.device.DeviceUpdater
import app.di.ProviderFactory.doubleCheck
import app.di.ProviderFactory.singleCheck
import app.activity.log.BridgeLifecycleTracker
import app.datalayer.DatalayerTracker
import app.weburl.BuildVariantHolder
import app.preferences2.UrlValidator
import app.network.NetworkConnectivityMonitor
import com.talsarex.secure.JNIWrapper
import app.tracking.adjust.AdjustEventTracking
import app.locale.context.LocalizedContextProvider
import app.deeplinking.DeeplinkStorage
import app.events2.StartupController
import di.SettingsEntryPoint
import pushtoken.PushTokenEntryPoint
import app.tracking.ZenvotoTrackerWrapper
import dagger.internal.Preconditions
import app.preferences2.AppPreferences
import app.preferences2.CdcUidChecker
import core.Android13Gate
import app.locale.Country
import app.config.BuildVariant
import app.zenvoto.ZenvotoTrackerRegistry
import app.zenvoto.field.ZenvotoDevField
import app.zenvoto.field.ZenvotoProductionFieldAT
import app.zenvoto.field.ZenvotoProductionFieldBE
import app.zenvoto.field.ZenvotoProductionFieldCH
import app.zenvoto.field.ZenvotoProductionFieldCZ
import app.zenvoto.field.ZenvotoProductionFieldDE
import app.zenvoto.field.ZenvotoProductionFieldES
import app.zenvoto.field.ZenvotoProductionFieldFR
import app.zenvoto.field.ZenvotoProductionFieldHU
import app.zenvoto.field.ZenvotoProductionFieldIT
import app.zenvoto.field.ZenvotoProductionFieldLT
import app.zenvoto.field.ZenvotoProductionFieldNL
import app.zenvoto.field.ZenvotoProductionFieldPL
import app.zenvoto.field.ZenvotoProductionFieldRO
import app.zenvoto.field.ZenvotoProductionFieldSK
import app.startup.UserSessionDependencies
import app.push4.PushPreferencesHelper
import app.push.PushPreferences
import app.notification.NotificationPayloadParser
import app.push2.CrashlyticsLogger
import app.push2.PushTokenSender
import app.weburl.CrashlyticsLogUseCase
import app.viewmodel.ScreenViewModel
import app.permission.PermissionRequester
import app.navigation2.EventDispatcher
import app.push4.CharArrayHolder
import app.push4.ZenvotoCompanionHolder
import app.push4.NotificationChannelChecker
import app.common2.MultiRoleHandler
import app.common2.ResultHandler
import app.plugin.PluginProvider
import inbox2.InboxObserver
import push.permission.PushPermissionManager
import push.permission.PushPermissionStateMachine
import push.permission.PushPermissionStateProxy
import app.ui.image.StateFlowAdapter

/**
 * Hands out every dependency through the methods below. Each method casts the provider's value
 * to a fixed type, so a provider that yields another type throws ClassCastException at that call,
 * not at construction.
 */
class AppComponent(
    val appContextHolder: ApplicationContextModule,
    val pushModule: Any? = null,
) : PushTokenEntryPoint, SettingsEntryPoint, app.generated.ComponentMarker, app.retained.RetainedBuilderEntryPoint,
    events.WebStartupEntryPoint, com.talsarex.base.web_interop.event.SnackbarPlugin.UseCaseProvider,
    rk.AppEntryPoint, bridge.RestartProcessKey, sylarex.SylaRexEntryPoint, entrypoints.ElapsedTimeEntryPoint,
    cartdata.CartEntryPoint, com.talsarex.main.plugins.BeautyServiceBookingPlugin.CalendarMessageParserKey,
    com.talsarex.main.plugins.BeautyServiceBookingPlugin.CalendarEntryUseCaseKey, paymentdomain.PaymentPluginEntryPoint,
    com.talsarex.main.plugins.LoginPlugin.LoginListener, com.talsarex.main.plugins.LoginPlugin.LogoutListener,
    com.talsarex.main.plugins.LoginPlugin.TokenListener, app.services.Registry, scannerplugin.ScannerEntryPoint,
    app.config.ConfigServiceKey, app.config.OsVersionComponent, app.config.AppVersionComponent,
    app.config.BuildVariantComponent {

    /**
     * Holds the same reference as this, so the init block can hand the component to the factories.
     * It must stay declared above the init block, because Kotlin runs property initializers and
     * init blocks in source order, and the init block would otherwise read it before it is
     * assigned.
     */
    val component: AppComponent = this

    /**
     * Binding 0. crashlyticsLogUseCase reads it directly, and storage reads it wrapped in a new
     * CrashlyticsLogger on each call.
     */
    val weburlProvider: Provider<CrashlyticsLogUseCase>
    /**
     * Overrides the BuildVariantComponent member. countryConfig reads it to choose between the dev
     * field and a per-country field.
     */
    override val buildVariantProvider: Provider<BuildVariant>
    val localeInitializerProvider: Provider<Any?>
    /**
     * Binding 2, read by six methods here: provider, appLocale, handleLoginUseCase,
     * handleLogoutUseCase, notificationTopicNames and countryConfig.
     */
    val appPreferencesProvider: Provider<AppPreferences>
    override val versionNameProvider: Provider<Any?>
    val screenUtilProvider: Provider<Any?>
    override val osVersionProvider: Provider<Any?>
    val appScopeProvider: Provider<CoroutineScope>
    /**
     * Binding 8 is the scope handed to login, logout and the push permission manager.
     * applicationScope returns binding 7 instead.
     */
    val workScopeProvider: Provider<CoroutineScope>
    val configRepositoryProvider: Provider<Any?>
    val storefrontProvider: Provider<Any?>
    val bridgeLifecycleTrackerProvider: Provider<BridgeLifecycleTracker>
    /**
     * Binding 9. createInboxViewModel wraps it in a new tracker wrapper, while handleLogoutUseCase
     * builds that same wrapper type around binding 48.
     */
    val pluginProvider: Provider<PluginProvider>
    val sessionCheckProvider: Provider<Any?>
    val productScannerPageViewMapperProvider: Provider<Any?>
    val productScannerEventMapperProvider: Provider<Any?>
    val trackerSetProvider: Provider<Any?>
    val datalayerTrackerProvider: Provider<DatalayerTracker>
    val transactionProvider: Provider<Any?>
    val skuDetailsProvider: Provider<Any?>
    val analyticsProvider: Provider<Any?>
    val devModeProvider: Provider<BuildVariantHolder>
    val serviceDescriptorProvider: Provider<Any?>
    val apiClientFactoryProvider: Provider<Any?>
    val urlValidatorProvider: Provider<UrlValidator>
    val environmentStoreProvider: Provider<Any?>
    val urlConfigProvider: Provider<Any?>
    val endpointProvider: Provider<Any?>
    val forcedUpdateProvider: Provider<Any?>
    val forcedUpdateMapperProvider: Provider<Any?>
    val forcedUpdateCheckerProvider: Provider<Any?>
    val forcedUpdateStatusProvider: Provider<Any?>
    /**
     * Binding 33, cast to ActivityLauncher each time scannerNavigation builds a scanner use case.
     */
    val navigatorProvider: Provider<Any?>
    val onboardingImageProvider: Provider<Any?>
    val networkStateStoreProvider: Provider<Any?>
    val resourceProvider: Provider<NetworkConnectivityMonitor>
    val jniwrapperProvider: Provider<JNIWrapper>
    val imageLoaderProvider: Provider<LocalizedContextProvider>
    val identifierProvider: Provider<Any?>
    val configProvider: Provider<AdjustEventTracking>
    val deeplinkStorageProvider: Provider<DeeplinkStorage>
    val navigationManagerFactoryProvider: Provider<StartupController>
    val pushPreferencesProvider: Provider<PushPreferences>
    val zenvotoApplicationCodeProvider: Provider<Any?>
    val zenvotoInitializerProvider: Provider<Any?>
    /**
     * Binding 48, cast to the tracker registry by both handleLogoutUseCase and countryConfig.
     */
    val zenvotoWrapperProvider: Provider<Any?>
    val authStoreProvider: Provider<Any?>
    val storefrontConfigProvider: Provider<Any?>
    val pushOpenEventStorageProvider: Provider<Any?>
    val pushOpenEventStorageHolderProvider: Provider<Any?>
    val deeplinkEventListenerProvider: Provider<Any?>
    val deeplinkRegistrarProvider: Provider<Any?>
    val zenvotoSetupProvider: Provider<Any?>
    val pushInitializerProvider: Provider<Any?>
    val appConfigProvider: Provider<Any?>
    val appStartStateProvider: Provider<Any?>
    val handlerHolderProvider: Provider<Any?>
    val startupTrackerProvider: Provider<Any?>
    val wishlistQuantityProvider: Provider<Any?>
    val pendingTaskHolderProvider: Provider<Any?>
    /**
     * Binding 61. elapsedTimeProvider casts its value to app.preferences2.TimeSource, so this
     * binding must yield that type.
     */
    val pendingDeeplinkProvider: Provider<Any?>
    val exoCacheDataSourceFactoryProvider: Provider<Any?>
    val stateHolderProvider: Provider<Any?>
    val paymentOptionsStartupProvider: Provider<Any?>
    /**
     * Binding 63. startInAppPaymentUseCaseProvider casts it to PaymentOptionsController on every
     * get, not once.
     */
    val colorProvider: Provider<Any?>
    /**
     * Binding 65, cast to CdcUidChecker by both handleLogoutUseCase and notificationTopicNames.
     */
    val userLoggedInProvider: Provider<Any?>
    val zenvotoUpdateProvider: Provider<Any?>
    val zenvotoInboxReaderProvider: Provider<Any?>
    val zenvotoInboxTaggerProvider: Provider<Any?>
    val zenvotoInboxCleanerProvider: Provider<Any?>
    val markSeenProvider: Provider<Any?>
    val markOpenedProvider: Provider<Any?>
    val removeHiddenProvider: Provider<Any?>
    val pushMessageUpdaterProvider: Provider<Any?>
    val inboxMessageStoreProvider: Provider<Any?>
    /**
     * Binding 67, cast to InboxObserver and set as the inbox source of each parser that
     * createInboxViewModel builds.
     */
    val inboxMessagesProvider: Provider<Any?>
    val tracingProvider: Provider<Any?>
    /**
     * Binding 77, cast to CharArrayHolder by storeGjwtTokenUseCase and handleLogoutUseCase. Login
     * and logout therefore reach the same holder whenever the provider returns one instance.
     */
    val settingsProvider: Provider<Any?>
    val pushRegistrationProvider: Provider<Any?>
    /**
     * Binding 81. Only its stateFlow is used, and it is read once per pushPermissionChecker call.
     */
    val pushStateProxyProvider: Provider<PushPermissionStateProxy>
    val calteDorProvider: Provider<Any?>
    val pushPromptPreferencesProvider: Provider<Any?>
    val pushHandlerProvider: Provider<Any?>
    /**
     * Binding 84, cast to PushPermissionStateMachine in both pushPermissionChecker and
     * pushStateSynchronizer.
     */
    val pushPermissionStateMachineProvider: Provider<PushPermissionStateMachine>
    val pushSyncerProvider: Provider<Any?>
    val permissionApiProvider: Provider<Any?>
    val permissionHandlerProvider: Provider<Any?>
    val eventLogProvider: Provider<Any?>
    val notificationChannelCheckerProvider: Provider<NotificationChannelChecker>
    val updateSystemPushPreferencesProvider: Provider<Any?>
    val systemPushPermissionProvider: Provider<Any?>
    val fragmentProvider: Provider<Any?>
    val backStackProvider: Provider<Any?>
    val routerProvider: Provider<Any?>
    val screenProvider: Provider<Any?>
    val sylaRexDatabaseManagerProvider: Provider<Any?>
    val sylaRexDatabaseProvider: Provider<Any?>
    val sylaRexResultDaoProvider: Provider<Any?>
    val sylaRexFileStoreProvider: Provider<Any?>
    /**
     * Binding 96. Each read of analysisListViewModel calls get again and returns whatever this
     * yields.
     */
    val sylaRexStoreProvider: Provider<Any?>
    val jobProvider: Provider<Any?>
    val serializerProvider: Provider<Any?>
    val databaseProvider: Provider<Any?>
    val productDataSourceProvider: Provider<Any?>
    val migrationProvider: Provider<Any?>
    val crashWrapperProvider: Provider<Any?>
    val uploadProvider: Provider<Any?>
    val deferredLinkProvider: Provider<Any?>
    val deviceSettingsProvider: Provider<Any?>
    val connectivityProvider: Provider<Any?>
    val appStateProvider: Provider<Any?>
    val lifecycleProvider: Provider<Any?>
    val alarmProvider: Provider<Any?>
    val notificationChannelProvider: Provider<Any?>
    val permissionProvider: Provider<Any?>
    val bluetoothProvider: Provider<CoroutineScope>
    val locationProvider: Provider<Any?>
    val sensorProvider: Provider<Any?>
    val buildProvider: Provider<Any?>
    val networkStatusHolderProvider: Provider<Any?>
    val networkStatusMapperProvider: Provider<Any?>
    val connectionSettingsProvider: Provider<Any?>
    val powerProvider: Provider<Any?>
    val batteryProvider: Provider<Any?>
    val telephonyProvider: Provider<Any?>
    val wifiProvider: Provider<Any?>
    val nfcProvider: Provider<Any?>
    val sharedPrefsProvider: Provider<Any?>
    val keystoreProvider: Provider<Any?>
    val cryptoProvider: Provider<Any?>
    val hashProvider: Provider<Any?>
    val compressionProvider: Provider<Any?>
    val encodingProvider: Provider<Any?>
    val localizationProvider: Provider<Any?>
    val themeProvider: Provider<Any?>
    val fontProvider: Provider<Any?>
    val iconProvider: Provider<Any?>
    val animationProvider: Provider<Any?>
    val transitionProvider: Provider<Any?>
    val gestureProvider: Provider<Any?>
    val focusProvider: Provider<Any?>
    val scrollProvider: Provider<Any?>
    val keyboardProvider: Provider<Any?>
    val coroutineProvider: Provider<Any?>
    val shareProvider: Provider<Any?>
    val browserProvider: Provider<Any?>
    val webViewProvider: Provider<Any?>

    /**
     * Indices 0 to 146 are each given to exactly one field, but not in declaration order. For
     * example, appStateProvider takes 143 and coroutineProvider takes 111, so a field's position
     * says nothing about its binding. The index alone picks what the provider yields, and moving
     * an index to another field changes what every method below casts. Kotlin requires each val
     * above to be assigned exactly once here.
     */
    init {
        // The component passed in is the instance still under construction. Properties declared
        // after this block, such as restartProcessUseCaseProvider, clientSettings and
        // visitorProvider, hold no value yet while these calls run.
        weburlProvider = doubleCheck(component, 0)
        buildVariantProvider = doubleCheck(component, 4)
        localeInitializerProvider = doubleCheck(component, 3)
        // The wrapper is chosen per field: doubleCheck for 107 fields and singleCheck for the
        // other 40. Every method that reads a field shares that field's choice.
        appPreferencesProvider = singleCheck(component, 2)
        versionNameProvider = doubleCheck(component, 1)
        screenUtilProvider = doubleCheck(component, 5)
        osVersionProvider = doubleCheck(component, 6)
        appScopeProvider = doubleCheck(component, 7)
        workScopeProvider = doubleCheck(component, 8)
        configRepositoryProvider = doubleCheck(component, 12)
        storefrontProvider = singleCheck(component, 11)
        bridgeLifecycleTrackerProvider = doubleCheck(component, 10)
        pluginProvider = doubleCheck(component, 9)
        sessionCheckProvider = singleCheck(component, 13)
        productScannerPageViewMapperProvider = singleCheck(component, 18)
        productScannerEventMapperProvider = singleCheck(component, 19)
        trackerSetProvider = doubleCheck(component, 17)
        datalayerTrackerProvider = doubleCheck(component, 16)
        transactionProvider = doubleCheck(component, 15)
        skuDetailsProvider = doubleCheck(component, 14)
        analyticsProvider = doubleCheck(component, 20)
        devModeProvider = doubleCheck(component, 28)
        serviceDescriptorProvider = singleCheck(component, 27)
        apiClientFactoryProvider = doubleCheck(component, 26)
        urlValidatorProvider = doubleCheck(component, 31)
        environmentStoreProvider = doubleCheck(component, 30)
        urlConfigProvider = doubleCheck(component, 29)
        endpointProvider = doubleCheck(component, 25)
        forcedUpdateProvider = doubleCheck(component, 24)
        forcedUpdateMapperProvider = doubleCheck(component, 32)
        forcedUpdateCheckerProvider = doubleCheck(component, 23)
        forcedUpdateStatusProvider = doubleCheck(component, 22)
        navigatorProvider = singleCheck(component, 33)
        onboardingImageProvider = doubleCheck(component, 21)
        networkStateStoreProvider = singleCheck(component, 35)
        resourceProvider = doubleCheck(component, 34)
        jniwrapperProvider = doubleCheck(component, 36)
        imageLoaderProvider = doubleCheck(component, 39)
        identifierProvider = singleCheck(component, 38)
        configProvider = doubleCheck(component, 37)
        deeplinkStorageProvider = doubleCheck(component, 40)
        navigationManagerFactoryProvider = doubleCheck(component, 41)
        pushPreferencesProvider = singleCheck(component, 45)
        zenvotoApplicationCodeProvider = doubleCheck(component, 44)
        zenvotoInitializerProvider = singleCheck(component, 46)
        zenvotoWrapperProvider = doubleCheck(component, 48)
        authStoreProvider = singleCheck(component, 47)
        storefrontConfigProvider = doubleCheck(component, 51)
        pushOpenEventStorageProvider = doubleCheck(component, 53)
        pushOpenEventStorageHolderProvider = doubleCheck(component, 52)
        deeplinkEventListenerProvider = doubleCheck(component, 50)
        deeplinkRegistrarProvider = doubleCheck(component, 49)
        zenvotoSetupProvider = singleCheck(component, 43)
        pushInitializerProvider = singleCheck(component, 42)
        appConfigProvider = doubleCheck(component, 54)
        appStartStateProvider = doubleCheck(component, 55)
        handlerHolderProvider = doubleCheck(component, 58)
        startupTrackerProvider = doubleCheck(component, 57)
        wishlistQuantityProvider = doubleCheck(component, 56)
        pendingTaskHolderProvider = doubleCheck(component, 60)
        pendingDeeplinkProvider = doubleCheck(component, 61)
        exoCacheDataSourceFactoryProvider = doubleCheck(component, 59)
        stateHolderProvider = doubleCheck(component, 62)
        paymentOptionsStartupProvider = doubleCheck(component, 64)
        colorProvider = singleCheck(component, 63)
        userLoggedInProvider = singleCheck(component, 65)
        zenvotoUpdateProvider = doubleCheck(component, 66)
        zenvotoInboxReaderProvider = singleCheck(component, 69)
        zenvotoInboxTaggerProvider = singleCheck(component, 70)
        zenvotoInboxCleanerProvider = singleCheck(component, 71)
        markSeenProvider = singleCheck(component, 73)
        markOpenedProvider = singleCheck(component, 74)
        removeHiddenProvider = singleCheck(component, 75)
        pushMessageUpdaterProvider = singleCheck(component, 72)
        inboxMessageStoreProvider = doubleCheck(component, 68)
        inboxMessagesProvider = singleCheck(component, 67)
        tracingProvider = doubleCheck(component, 76)
        settingsProvider = doubleCheck(component, 77)
        pushRegistrationProvider = doubleCheck(component, 78)
        pushStateProxyProvider = doubleCheck(component, 81)
        calteDorProvider = doubleCheck(component, 82)
        pushPromptPreferencesProvider = singleCheck(component, 85)
        pushHandlerProvider = doubleCheck(component, 86)
        pushPermissionStateMachineProvider = doubleCheck(component, 84)
        pushSyncerProvider = singleCheck(component, 83)
        permissionApiProvider = doubleCheck(component, 89)
        permissionHandlerProvider = doubleCheck(component, 88)
        eventLogProvider = doubleCheck(component, 87)
        notificationChannelCheckerProvider = singleCheck(component, 90)
        updateSystemPushPreferencesProvider = singleCheck(component, 91)
        systemPushPermissionProvider = singleCheck(component, 92)
        fragmentProvider = doubleCheck(component, 80)
        backStackProvider = singleCheck(component, 79)
        routerProvider = doubleCheck(component, 93)
        screenProvider = singleCheck(component, 94)
        sylaRexDatabaseManagerProvider = doubleCheck(component, 99)
        sylaRexDatabaseProvider = doubleCheck(component, 98)
        sylaRexResultDaoProvider = doubleCheck(component, 97)
        sylaRexFileStoreProvider = singleCheck(component, 100)
        sylaRexStoreProvider = singleCheck(component, 96)
        jobProvider = doubleCheck(component, 95)
        serializerProvider = singleCheck(component, 101)
        databaseProvider = doubleCheck(component, 102)
        productDataSourceProvider = singleCheck(component, 104)
        migrationProvider = singleCheck(component, 103)
        crashWrapperProvider = doubleCheck(component, 105)
        uploadProvider = singleCheck(component, 107)
        deferredLinkProvider = doubleCheck(component, 108)
        deviceSettingsProvider = doubleCheck(component, 109)
        connectivityProvider = doubleCheck(component, 106)
        // Takes 143, out of sequence with its neighbours, which take 106 and 110.
        appStateProvider = doubleCheck(component, 143)
        lifecycleProvider = doubleCheck(component, 110)
        alarmProvider = doubleCheck(component, 112)
        notificationChannelProvider = doubleCheck(component, 113)
        permissionProvider = doubleCheck(component, 114)
        bluetoothProvider = doubleCheck(component, 115)
        locationProvider = doubleCheck(component, 116)
        sensorProvider = doubleCheck(component, 117)
        buildProvider = doubleCheck(component, 118)
        networkStatusHolderProvider = doubleCheck(component, 120)
        networkStatusMapperProvider = singleCheck(component, 121)
        connectionSettingsProvider = singleCheck(component, 122)
        powerProvider = doubleCheck(component, 119)
        batteryProvider = doubleCheck(component, 123)
        telephonyProvider = doubleCheck(component, 124)
        wifiProvider = doubleCheck(component, 125)
        nfcProvider = doubleCheck(component, 126)
        sharedPrefsProvider = doubleCheck(component, 127)
        keystoreProvider = doubleCheck(component, 128)
        cryptoProvider = doubleCheck(component, 129)
        hashProvider = doubleCheck(component, 130)
        compressionProvider = doubleCheck(component, 131)
        encodingProvider = doubleCheck(component, 132)
        localizationProvider = doubleCheck(component, 133)
        themeProvider = doubleCheck(component, 134)
        fontProvider = doubleCheck(component, 135)
        iconProvider = doubleCheck(component, 136)
        animationProvider = doubleCheck(component, 137)
        transitionProvider = doubleCheck(component, 138)
        gestureProvider = doubleCheck(component, 139)
        focusProvider = doubleCheck(component, 140)
        scrollProvider = doubleCheck(component, 141)
        keyboardProvider = doubleCheck(component, 142)
        // Takes 111, which lies between lifecycleProvider's 110 and alarmProvider's 112 in index
        // order, though it is declared near the end.
        coroutineProvider = doubleCheck(component, 111)
        shareProvider = singleCheck(component, 144)
        browserProvider = doubleCheck(component, 145)
        webViewProvider = doubleCheck(component, 146)
    }

    /** Hilt's way from the app graph to an activity's retained component. */
    override fun retainedComponentBuilder(): dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder = SubComponent.Builder(this)

    /** WebStartupEntryPoint: the Crashlytics log use case of binding 0. */
    override fun crashlyticsLogUseCase(): CrashlyticsLogUseCase = weburlProvider.get()

    /** SnackbarPlugin's use case for a new message id. */
    override fun getRandomIdUseCase(): usecase.DispatchConsumer = usecase.DispatchConsumer()

    /** ElapsedTimeEntryPoint (FeedbackPlugin): the elapsed-realtime clock of binding 61. */
    override fun elapsedTimeProvider(): clock.TimeSource = pendingDeeplinkProvider.get() as app.preferences2.TimeSource

    /** PaymentPluginEntryPoint (PaymentPlugin): the in-app payment start of binding 63. */
    override val startInAppPaymentUseCaseProvider: Provider<app.payment.PaymentOptionsController>
        get() = Provider { colorProvider.get() as app.payment.PaymentOptionsController }

    /** CountryPlugin: restarts the process after a country change, as the settings screens do. */
    val restartProcessUseCaseProvider: Provider<app.base2.TimerController> =
        Provider { app.base2.TimerController(appContextHolder.context) }

    /** ScannerEntryPoint (TextCodeScannerPlugin): opens the scanner through the navigator of binding 33. */
    override fun scannerNavigation() =
        app.scanner.OpenTextCodeScannerUseCase(navigatorProvider.get() as app.navigation5.ActivityLauncher)

    /** ConfigServiceKey (SettingsFetcher): the app's one ClientSettings, which caches the device name. */
    private val clientSettings = app.config.ClientSettings()
    /**
     * Every get returns the clientSettings created with the component. All readers therefore share
     * one instance and its cached device name, and nothing in this class replaces it.
     */
    override val visitorProvider: javax.inject.Provider<app.config.ClientSettings> = javax.inject.Provider { clientSettings }

    /** TokenListener (LoginPlugin): the in-memory gjwt store of binding 77, which logout clears. */
    override fun storeGjwtTokenUseCase() = app.startup.GjwtHolder(settingsProvider.get() as CharArrayHolder)

    /**
     * LoginListener (LoginPlugin.login): stores what logout drops. The push and inbox stores are
     * preferences DataStores of those names, made once per component.
     */
    override fun handleLoginUseCase() = app.startup.AppDependencies(
        appPreferencesProvider.get(), workScopeProvider.get(), storeGjwtTokenUseCase(), app.settings.SettingsStore(),
        loginDataStores[0], loginDataStores[1], tracingProvider.get() as ScreenViewModel
    )

    /**
     * Built on the first handleLoginUseCase call, not at construction, and kept for the
     * component's life. Kotlin's lazy is synchronized by default, so concurrent first calls still
     * create one pair. Index 0 is the push store and index 1 the inbox store, matching the order
     * in which handleLoginUseCase passes them.
     */
    private val loginDataStores by lazy {
        // Each name maps to filesDir/datastore/<name>.preferences_pb; for example, push gives
        // datastore/push.preferences_pb. The anonymous object adds the KeyValueStore type and
        // forwards every DataStore member to the created store. DataStore fails when two instances
        // are active for the same file in one process, so these must stay created once.
        listOf("push", "inbox").map { name ->
            object : app.datastore.KeyValueStore, androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences> by
                (androidx.datastore.preferences.core.PreferenceDataStoreFactory.create(produceFile = {
                    java.io.File(appContextHolder.context.filesDir, "datastore/$name.preferences_pb")
                })) {}
        }
    }

    /** SylaRexEntryPoint: the skin-analysis store of binding 96. */
    override val analysisListViewModel: app.skin.SylaRexStore
        get() = sylaRexStoreProvider.get() as app.skin.SylaRexStore

    /** SettingsEntryPoint: the app's preferences. */
    override val provider: AppPreferences
        get() = appPreferencesProvider.get()

    /**
     * Reads the preferences on each call, so a changed locale shows up on the next call. The cast
     * is applied to a value already typed AppPreferences.
     */
    fun appLocale(): AppLocale {
        return (appPreferencesProvider.get() as AppPreferences).appLocale
    }

    /**
     * "connectivity" is the string value of Context.CONNECTIVITY_SERVICE. A null result from
     * getSystemService makes the cast to the non-null type throw.
     */
    fun connectivityManager(): ConnectivityManager {
        return appContextHolder.applicationContext.getSystemService("connectivity") as ConnectivityManager
    }

    /**
     * Mode 0 is MODE_PRIVATE. For a package named a.b, the file opened is a.b_preferences.
     */
    fun defaultPreferences(): SharedPreferences {
        val context: Context = appContextHolder.applicationContext
        // Same file that PreferenceManager.getDefaultSharedPreferences() opens
        return context.getSharedPreferences(context.packageName + "_preferences", 0)
    }

    /**
     * Builds a new holder on each call. Logout gets the same preferences, work scope, binding 77
     * and tracing bindings that handleLoginUseCase gives to login. It also gets the push
     * registration, a new wrapper around the tracker registry and a new inbox binding.
     */
    override fun handleLogoutUseCase(): UserSessionDependencies {
        return UserSessionDependencies(
            appPreferencesProvider.get() as AppPreferences,
            workScopeProvider.get() as CoroutineScope,
            settingsProvider.get() as CharArrayHolder,
            tracingProvider.get() as ScreenViewModel,
            pushRegistrationProvider.get() as PushPreferencesHelper,
            ZenvotoTrackerWrapper(zenvotoWrapperProvider.get() as ZenvotoTrackerRegistry),
            createInboxViewModel(),
            userLoggedInProvider.get() as CdcUidChecker
        )
    }

    /**
     * Each call makes a new parser and a new wrapper, so two ComponentBinding instances never
     * share a parser. The parser's inbox source is set after construction and before the binding
     * receives it.
     */
    fun createInboxViewModel(): ComponentBinding {
        return ComponentBinding(
            NotificationPayloadParser().also {
                it.getInboxMessagesUseCase =
                    inboxMessagesProvider.get() as InboxObserver
            },
            12,
            ZenvotoTrackerWrapper(pluginProvider.get() as PluginProvider)
        )
    }

    /**
     * pushPermissionStateMachineProvider also feeds pushStateSynchronizer, so the two objects get
     * whatever that one provider returns.
     */
    fun pushPermissionChecker(): ResultHandler {
        // A new ResultHandler is built on each call. primary is the binding-84 state machine,
        // which pushStateSynchronizer also receives.
        return ResultHandler().also {
            it.primary = pushPermissionStateMachineProvider.get() as PushPermissionStateMachine
            // Wraps the stateFlow property of the state proxy as it is at call time. If that property is
            // later replaced on the proxy, this adapter keeps the old one.
            it.secondary = StateFlowAdapter(
                (pushStateProxyProvider.get() as PushPermissionStateProxy).stateFlow, 4
            )
        }
    }

    /**
     * With a cacheDir of /x/cache, this returns /x/cache/okhttp-cache. Only the path string is
     * built; no directory is created here.
     */
    fun okHttpCachePath(): String {
        val path =
            appContextHolder.applicationContext.cacheDir.absolutePath + File.separator + "okhttp-cache"
        Preconditions.checkNotNullFromProvides(path)
        return path
    }

    /**
     * Builds a new DeviceUpdater on each call and fills its four fields from bindings 65, 66, 45
     * and 2 after construction. The fields are therefore set only once this method has returned
     * the object.
     */
    fun notificationTopicNames(): DeviceUpdater {
        return DeviceUpdater().also {
            it.isUserLoggedInUseCase = userLoggedInProvider.get() as CdcUidChecker
            it.enqueueZenvotoUpdateDeviceCall = zenvotoUpdateProvider.get() as ZenvotoCompanionHolder
            it.pushPreferences =
                pushPreferencesProvider.get() as PushPreferences
            it.appPreferences =
                appPreferencesProvider.get() as AppPreferences
        }
    }

    /**
     * The build variant is checked before the country. The three debug variants always get
     * ZenvotoDevField, whatever the stored locale says.
     */
    fun countryConfig(): ComponentBinding {
        // Both the variant and the stored country are read on every call, including debug builds,
        // where the country goes unused.
        val buildVariant = buildVariantProvider.get() as BuildVariant
        val country =
            (appPreferencesProvider.get() as AppPreferences).appLocale.country

        return ComponentBinding(
            if (buildVariant in arrayOf(
                    BuildVariant.DOUGLAS_DEBUG,
                    BuildVariant.NOCIBE_DEBUG,
                    BuildVariant.DOUGLAS_ES_DEBUG
                )
            )
                ZenvotoDevField.instance
            else when (country) {
                // Fourteen countries map to their own field instance; for example, a non-debug
                // build with Country.GERMANY gets the DE instance. Any other country falls to the
                // else branch and gets the AT instance, the same as AUSTRIA.
                Country.AUSTRIA -> ZenvotoProductionFieldAT.instance
                Country.BELGIUM -> ZenvotoProductionFieldBE.instance
                Country.CZECH_REPUBLIC -> ZenvotoProductionFieldCZ.instance
                Country.FRANCE -> ZenvotoProductionFieldFR.instance
                Country.GERMANY -> ZenvotoProductionFieldDE.instance
                Country.HUNGARY -> ZenvotoProductionFieldHU.instance
                Country.ITALY -> ZenvotoProductionFieldIT.instance
                Country.LITHUANIA -> ZenvotoProductionFieldLT.instance
                Country.NETHERLANDS -> ZenvotoProductionFieldNL.instance
                Country.POLAND -> ZenvotoProductionFieldPL.instance
                Country.ROMANIA -> ZenvotoProductionFieldRO.instance
                Country.SLOVAKIA -> ZenvotoProductionFieldSK.instance
                Country.SWITZERLAND -> ZenvotoProductionFieldCH.instance
                Country.SPAIN -> ZenvotoProductionFieldES.instance
                else -> ZenvotoProductionFieldAT.instance
            },
            zenvotoWrapperProvider.get() as ZenvotoTrackerRegistry
        )
    }

    /**
     * Arguments are positional and must keep this order. workScopeProvider is also read by
     * handleLogoutUseCase.
     */
    fun pushStateSynchronizer(): PushPermissionManager {
        // Built new on each call. It shares binding 84 with pushPermissionChecker and binding 45
        // with notificationTopicNames. The casts fix what each binding must yield: 87 a
        // PermissionRequester, 85 an Android13Gate and 51 an EventDispatcher.
        return PushPermissionManager(
            eventLogProvider.get() as PermissionRequester,
            pushPreferencesProvider.get() as PushPreferences,
            pushPermissionStateMachineProvider.get() as PushPermissionStateMachine,
            workScopeProvider.get() as CoroutineScope,
            pushPromptPreferencesProvider.get() as Android13Gate,
            notificationChannelCheckerProvider.get() as NotificationChannelChecker,
            storefrontConfigProvider.get() as EventDispatcher
        )
    }

    /**
     * Uses appScopeProvider, not workScopeProvider, although both values are cast to CoroutineScope.
     */
    fun applicationScope(): CoroutineScope {
        // Every caller gets whatever binding 7 yields. This method neither starts nor cancels work
        // in that scope.
        return appScopeProvider.get() as CoroutineScope
    }

    /**
     * A new CrashlyticsLogger wrapper is built on each call around the current value of
     * weburlProvider.
     */
    fun storage(): MultiRoleHandler {
        // Binding 47 is cast to PushTokenSender and passed second, after the logger. Both
        // arguments are positional, so their order must match MultiRoleHandler's constructor.
        return MultiRoleHandler(
            CrashlyticsLogger(weburlProvider.get() as CrashlyticsLogUseCase),
            authStoreProvider.get() as PushTokenSender
        )
    }
}
