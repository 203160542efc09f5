package app.injection

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import app.logging.AppLogHelper
import app.ui.fonts.AppContextHolder
import com.talsarex.base.locale.AppLocale
import kotlinx.coroutines.CoroutineScope
import java.io.File
import app.binding.ComponentBinding
import app.device.DeviceUpdater
import app.di.ProviderFactory.doubleCheck
import app.di.ProviderFactory.singleCheck
import app.provider.Provider2
import app.tracking.ZenvotoTrackerWrapper
import app.util.FileHelper
import app.preferences2.AppPreferences
import app.preferences2.CdcUidChecker
import app.preferences2.UserPreferences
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
import app.push4.StartupTracker
import app.push.PushPreferences
import app.notification.NotificationPayloadParser
import app.push2.CrashlyticsLogger
import app.push2.PushTokenSender
import app.weburl.CrashlyticsLogUseCase
import app.viewmodel.ScreenViewModel
import app.permission.PermissionRequester
import app.navigation2.NavigationRouter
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
 * Hands out every dependency through the overrides below. Each override casts the provider's value
 * to a fixed type, so a provider that yields another type throws ClassCastException at that call,
 * not at construction.
 */
class AppComponent(
    val appContextHolder: AppContextHolder,
    val moduleConfig: AppLogHelper?,
) : DispatchAction() {

    /**
     * Declared before the provider fields and the init block, so it is already set when init
     * passes it to doubleCheck and singleCheck. Moved below init, it would still be null there.
     */
    val component: AppComponent = this

    val adProvider: Provider2
    val buildVariantProvider: Provider2
    val deviceInfoProvider: Provider2
    val appPreferencesProvider: Provider2
    val analyticsProvider: Provider2
    val visitorProvider: Provider2
    val httpClientProvider: Provider2
    val userServiceProvider: Provider2
    val sessionProvider: Provider2
    val clockProvider: Provider2
    val networkProvider: Provider2
    val cacheProvider: Provider2
    val inboxRepositoryProvider: Provider2
    val sessionCheckProvider: Provider2
    val deviceTokenProvider: Provider2
    val zenvotoClientProvider: Provider2
    val pushProvider: Provider2
    val dispatcherProvider: Provider2
    val schedulerProvider: Provider2
    val threadProvider: Provider2
    val stateProvider: Provider2
    val navigatorProvider: Provider2
    val retrofitProvider: Provider2
    val inboxUseCaseProvider: Provider2
    val apiProvider: Provider2
    val remoteConfigProvider: Provider2
    val pushTokenProvider: Provider2
    val endpointProvider: Provider2
    val sessionStateProvider: Provider2
    val tapProvider: Provider2
    val deepLinkProvider: Provider2
    val stateMachineProvider: Provider2
    val logoutProvider: Provider2
    val mediaProvider: Provider2
    val analyticsTrackerProvider: Provider2
    val mapProvider: Provider2
    val remoteConfigPolicyProvider: Provider2
    val imageLoaderProvider: Provider2
    val sessionTrackerProvider: Provider2
    val configProvider: Provider2
    val sharedStateProvider: Provider2
    val featureFlagProvider: Provider2
    val pushPreferencesProvider: Provider2
    val cookieProvider: Provider2
    val phoneProvider: Provider2
    val countryProvider: Provider2
    val authStoreProvider: Provider2
    val notificationProvider: Provider2
    val feedProvider: Provider2
    val bannerProvider: Provider2
    val regionProvider: Provider2
    val accountProvider: Provider2
    val logProvider: Provider2
    val clientProvider: Provider2
    val wishlistProvider: Provider2
    val cartProvider: Provider2
    val checkoutProvider: Provider2
    val orderProvider: Provider2
    val productProvider: Provider2
    val searchProvider: Provider2
    val filterProvider: Provider2
    val categoryProvider: Provider2
    val brandProvider: Provider2
    val sizeProvider: Provider2
    val colorProvider: Provider2
    val userLoggedInProvider: Provider2
    val zenvotoUpdateProvider: Provider2
    val ticketProvider: Provider2
    val voucherProvider: Provider2
    val giftCardProvider: Provider2
    val addressProvider: Provider2
    val paymentProvider: Provider2
    val shippingProvider: Provider2
    val storeProvider: Provider2
    val tokenProvider: Provider2
    val inboxMessagesProvider: Provider2
    val tracingProvider: Provider2
    val settingsProvider: Provider2
    val pushRegistrationProvider: Provider2
    val stateProxyProvider: Provider2
    val menuProvider: Provider2
    val userPreferencesProvider: Provider2
    val coordinatesProvider: Provider2
    val stateMachineProviderAlt: Provider2
    val pageProvider: Provider2
    val sortProvider: Provider2
    val tabProvider: Provider2
    val eventLogProvider: Provider2
    val policyProvider: Provider2
    val dialogProvider: Provider2
    val toastProvider: Provider2
    val fragmentProvider: Provider2
    val backStackProvider: Provider2
    val routerProvider: Provider2
    val screenProvider: Provider2
    val viewModelProvider: Provider2
    val handlerProvider: Provider2
    val dataSourceProvider: Provider2
    val cacheStoreProvider: Provider2
    val workerProvider: Provider2
    val jobProvider: Provider2
    val serializerProvider: Provider2
    val databaseProvider: Provider2
    val daoProvider: Provider2
    val migrationProvider: Provider2
    val fileProvider: Provider2
    val uploadProvider: Provider2
    val downloadProvider: Provider2
    val networkMonitorProvider: Provider2
    val connectivityProvider: Provider2
    val appStateProvider: Provider2
    val lifecycleProvider: Provider2
    val alarmProvider: Provider2
    val notificationChannelProvider: Provider2
    val permissionProvider: Provider2
    val bluetoothProvider: Provider2
    val locationProvider: Provider2
    val sensorProvider: Provider2
    val cameraProvider: Provider2
    val microphoneProvider: Provider2
    val vibratorProvider: Provider2
    val wakeLockProvider: Provider2
    val powerProvider: Provider2
    val batteryProvider: Provider2
    val telephonyProvider: Provider2
    val wifiProvider: Provider2
    val nfcProvider: Provider2
    val sharedPrefsProvider: Provider2
    val keystoreProvider: Provider2
    val cryptoProvider: Provider2
    val hashProvider: Provider2
    val compressionProvider: Provider2
    val encodingProvider: Provider2
    val localizationProvider: Provider2
    val themeProvider: Provider2
    val fontProvider: Provider2
    val iconProvider: Provider2
    val animationProvider: Provider2
    val transitionProvider: Provider2
    val gestureProvider: Provider2
    val focusProvider: Provider2
    val scrollProvider: Provider2
    val keyboardProvider: Provider2
    val clipboardProvider: Provider2
    val shareProvider: Provider2
    val browserProvider: Provider2
    val webViewProvider: Provider2

    /**
     * Each field gets its own integer id, and the ids run 0 to 146 with each used exactly once.
     * Ids do not follow declaration or assignment order, so the id alone ties a field to what it
     * yields. Reusing an id or swapping two ids silently changes what a field returns. The mix of
     * doubleCheck and singleCheck is per field, so keep each field's wrapper along with its id.
     */
    init {
        adProvider = doubleCheck(component, 0)
        buildVariantProvider = doubleCheck(component, 4)
        deviceInfoProvider = doubleCheck(component, 3)
        appPreferencesProvider = singleCheck(component, 2)
        analyticsProvider = doubleCheck(component, 1)
        visitorProvider = doubleCheck(component, 5)
        httpClientProvider = doubleCheck(component, 6)
        userServiceProvider = doubleCheck(component, 7)
        sessionProvider = doubleCheck(component, 8)
        clockProvider = doubleCheck(component, 12)
        networkProvider = singleCheck(component, 11)
        cacheProvider = doubleCheck(component, 10)
        inboxRepositoryProvider = doubleCheck(component, 9)
        sessionCheckProvider = singleCheck(component, 13)
        deviceTokenProvider = singleCheck(component, 18)
        zenvotoClientProvider = singleCheck(component, 19)
        pushProvider = doubleCheck(component, 17)
        dispatcherProvider = doubleCheck(component, 16)
        schedulerProvider = doubleCheck(component, 15)
        threadProvider = doubleCheck(component, 14)
        stateProvider = doubleCheck(component, 20)
        navigatorProvider = doubleCheck(component, 28)
        retrofitProvider = singleCheck(component, 27)
        inboxUseCaseProvider = doubleCheck(component, 26)
        apiProvider = doubleCheck(component, 31)
        remoteConfigProvider = doubleCheck(component, 30)
        pushTokenProvider = doubleCheck(component, 29)
        endpointProvider = doubleCheck(component, 25)
        sessionStateProvider = doubleCheck(component, 24)
        tapProvider = doubleCheck(component, 32)
        deepLinkProvider = doubleCheck(component, 23)
        stateMachineProvider = doubleCheck(component, 22)
        logoutProvider = singleCheck(component, 33)
        mediaProvider = doubleCheck(component, 21)
        analyticsTrackerProvider = singleCheck(component, 35)
        mapProvider = doubleCheck(component, 34)
        remoteConfigPolicyProvider = doubleCheck(component, 36)
        imageLoaderProvider = doubleCheck(component, 39)
        sessionTrackerProvider = singleCheck(component, 38)
        configProvider = doubleCheck(component, 37)
        sharedStateProvider = doubleCheck(component, 40)
        featureFlagProvider = doubleCheck(component, 41)
        pushPreferencesProvider = singleCheck(component, 45)
        cookieProvider = doubleCheck(component, 44)
        phoneProvider = singleCheck(component, 46)
        countryProvider = doubleCheck(component, 48)
        authStoreProvider = singleCheck(component, 47)
        notificationProvider = doubleCheck(component, 51)
        feedProvider = doubleCheck(component, 53)
        bannerProvider = doubleCheck(component, 52)
        regionProvider = doubleCheck(component, 50)
        accountProvider = doubleCheck(component, 49)
        logProvider = singleCheck(component, 43)
        clientProvider = singleCheck(component, 42)
        wishlistProvider = doubleCheck(component, 54)
        cartProvider = doubleCheck(component, 55)
        checkoutProvider = doubleCheck(component, 58)
        orderProvider = doubleCheck(component, 57)
        productProvider = doubleCheck(component, 56)
        searchProvider = doubleCheck(component, 60)
        filterProvider = doubleCheck(component, 61)
        categoryProvider = doubleCheck(component, 59)
        brandProvider = doubleCheck(component, 62)
        sizeProvider = doubleCheck(component, 64)
        colorProvider = singleCheck(component, 63)
        userLoggedInProvider = singleCheck(component, 65)
        zenvotoUpdateProvider = doubleCheck(component, 66)
        ticketProvider = singleCheck(component, 69)
        voucherProvider = singleCheck(component, 70)
        giftCardProvider = singleCheck(component, 71)
        addressProvider = singleCheck(component, 73)
        paymentProvider = singleCheck(component, 74)
        shippingProvider = singleCheck(component, 75)
        storeProvider = singleCheck(component, 72)
        tokenProvider = doubleCheck(component, 68)
        inboxMessagesProvider = singleCheck(component, 67)
        tracingProvider = doubleCheck(component, 76)
        settingsProvider = doubleCheck(component, 77)
        pushRegistrationProvider = doubleCheck(component, 78)
        stateProxyProvider = doubleCheck(component, 81)
        menuProvider = doubleCheck(component, 82)
        userPreferencesProvider = singleCheck(component, 85)
        coordinatesProvider = doubleCheck(component, 86)
        stateMachineProviderAlt = doubleCheck(component, 84)
        pageProvider = singleCheck(component, 83)
        sortProvider = doubleCheck(component, 89)
        tabProvider = doubleCheck(component, 88)
        eventLogProvider = doubleCheck(component, 87)
        policyProvider = singleCheck(component, 90)
        dialogProvider = singleCheck(component, 91)
        toastProvider = singleCheck(component, 92)
        fragmentProvider = doubleCheck(component, 80)
        backStackProvider = singleCheck(component, 79)
        routerProvider = doubleCheck(component, 93)
        screenProvider = singleCheck(component, 94)
        viewModelProvider = doubleCheck(component, 99)
        handlerProvider = doubleCheck(component, 98)
        dataSourceProvider = doubleCheck(component, 97)
        cacheStoreProvider = singleCheck(component, 100)
        workerProvider = singleCheck(component, 96)
        jobProvider = doubleCheck(component, 95)
        serializerProvider = singleCheck(component, 101)
        databaseProvider = doubleCheck(component, 102)
        daoProvider = singleCheck(component, 104)
        migrationProvider = singleCheck(component, 103)
        fileProvider = doubleCheck(component, 105)
        uploadProvider = singleCheck(component, 107)
        downloadProvider = doubleCheck(component, 108)
        networkMonitorProvider = doubleCheck(component, 109)
        connectivityProvider = doubleCheck(component, 106)
        appStateProvider = doubleCheck(component, 111)
        lifecycleProvider = doubleCheck(component, 110)
        alarmProvider = doubleCheck(component, 112)
        notificationChannelProvider = doubleCheck(component, 113)
        permissionProvider = doubleCheck(component, 114)
        bluetoothProvider = doubleCheck(component, 115)
        locationProvider = doubleCheck(component, 116)
        sensorProvider = doubleCheck(component, 117)
        cameraProvider = doubleCheck(component, 118)
        microphoneProvider = doubleCheck(component, 120)
        vibratorProvider = singleCheck(component, 121)
        wakeLockProvider = singleCheck(component, 122)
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
        clipboardProvider = doubleCheck(component, 143)
        shareProvider = singleCheck(component, 144)
        browserProvider = doubleCheck(component, 145)
        webViewProvider = doubleCheck(component, 146)
    }

    /**
     * Returns whatever AppPreferences holds at call time, so a locale change there shows up on the
     * next call.
     */
    override fun getAppLocale(): AppLocale? {
        return (appPreferencesProvider.get() as AppPreferences).appLocale
    }

    /**
     * The cast is non-null, so this throws instead of returning null if the service lookup yields
     * nothing.
     */
    override fun createConnectivityManager(): ConnectivityManager? {
        return appContextHolder.applicationContext.getSystemService("connectivity") as ConnectivityManager
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE.
     */
    override fun createDefaultPreferences(): SharedPreferences? {
        val context: Context = appContextHolder.applicationContext
        // Same file that PreferenceManager.getDefaultSharedPreferences() opens
        return context.getSharedPreferences(context.packageName + "_preferences", 0)
    }

    /**
     * Arguments are positional, so their order must match the constructor. This builds a fresh
     * object on every call. It also builds a fresh inbox binding through createInboxViewModel, so
     * no two calls share that binding.
     */
    override fun createSettingsPresenter(): UserSessionDependencies? {
        return UserSessionDependencies(
            appPreferencesProvider.get() as AppPreferences,
            sessionProvider.get() as CoroutineScope,
            settingsProvider.get() as CharArrayHolder,
            tracingProvider.get() as ScreenViewModel,
            pushRegistrationProvider.get() as StartupTracker,
            ZenvotoTrackerWrapper(countryProvider.get() as ZenvotoTrackerRegistry),
            createInboxViewModel(),
            userLoggedInProvider.get() as CdcUidChecker
        )
    }

    override fun createInboxViewModel(): ComponentBinding? {
        return ComponentBinding(
            NotificationPayloadParser().also {
                // Set before the parser is handed to ComponentBinding, so the binding never sees
                // it without its use case.
                it.getInboxMessagesUseCase =
                    inboxMessagesProvider.get() as InboxObserver
            },
            12,
            ZenvotoTrackerWrapper(inboxRepositoryProvider.get() as PluginProvider)
        )
    }

    /**
     * stateMachineProviderAlt also feeds createStateHandler, so the two objects get whatever that
     * one provider returns.
     */
    override fun createStateMachine(): ResultHandler? {
        return ResultHandler().also {
            it.primary = stateMachineProviderAlt.get() as PushPermissionStateMachine
            // Wraps the b property of the state proxy as it is at call time. If that property is
            // later replaced on the proxy, this adapter keeps the old one.
            it.secondary = StateFlowAdapter(
                (stateProxyProvider.get() as PushPermissionStateProxy).b, 4
            )
        }
    }

    /**
     * Recomputed on every read from the current cache directory. For example, a cacheDir of
     * "/x/cache" gives "/x/cache/okhttp-cache".
     */
    override val okHttpCachePath: String?
        get() {
            val path =
                appContextHolder.applicationContext.cacheDir.absolutePath + File.separator + "okhttp-cache"
            FileHelper.checkNotNull(path)
            return path
        }

    /**
     * A fresh updater per call. All four properties are set before it is returned.
     */
    override fun createDeviceUpdater(): DeviceUpdater? {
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
    override fun createCountryConfig(): ComponentBinding? {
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
                // Only these fourteen countries have their own field. Any other Country value,
                // including one added later, falls through to the Austrian field without an error.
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
            countryProvider.get() as ZenvotoTrackerRegistry
        )
    }

    /**
     * Arguments are positional and must keep this order. sessionProvider is also read by
     * createSettingsPresenter.
     */
    override fun createStateHandler(): PushPermissionManager? {
        return PushPermissionManager(
            eventLogProvider.get() as PermissionRequester,
            pushPreferencesProvider.get() as PushPreferences,
            stateMachineProviderAlt.get() as PushPermissionStateMachine,
            sessionProvider.get() as CoroutineScope,
            userPreferencesProvider.get() as UserPreferences,
            policyProvider.get() as NotificationChannelChecker,
            notificationProvider.get() as NavigationRouter
        )
    }

    /**
     * Uses userServiceProvider, not sessionProvider, although both values are cast to CoroutineScope.
     */
    override fun getUserService(): CoroutineScope? {
        return userServiceProvider.get() as CoroutineScope
    }

    /**
     * A new CrashlyticsLogger wrapper is built on each call around the current value of
     * adProvider.
     */
    override fun createAuthenticator(): MultiRoleHandler? {
        return MultiRoleHandler(
            CrashlyticsLogger(adProvider.get() as CrashlyticsLogUseCase),
            authStoreProvider.get() as PushTokenSender
        )
    }
}
