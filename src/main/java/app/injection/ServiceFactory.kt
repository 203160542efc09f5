package app.injection

import android.app.NotificationManager
import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.pm.ShortcutManager
import android.net.wifi.WifiManager
import android.os.Build
import com.talsarex.base.locale.AppLocaleList
import com.talsarex.base.locale.LocaleInitializer
import com.talsarex.base.locale.LocaleSettings
import com.talsarex.main.R
import com.talsarex.secure.JNIWrapper
import com.talsarex.skin_care.data.database.SylaRexDatabase
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Creates the binding selected by [bindingId], pulling its dependencies from [container].
 */
public class ServiceFactory(@JvmField val container: AppComponent, @JvmField val bindingId: Int) : yx.c_2<Any?> {

  /**
   * Builds the object for bindingId on every call and holds no instance itself. Any sharing
   * depends on how the container wraps this factory. An id with no branch throws AssertionError
   * carrying that id, so adding a binding needs a new branch here.
   */
  public override fun `get`(): Any? {
    when (bindingId) {
      0 -> return devmode.WebUrlConfig()

      1 -> {
        val context: Context = this.container.appContextHolder.context
        val preferences: app.preferences2.AppPreferences = this.container.appPreferencesProvider.get() as app.preferences2.AppPreferences
        // A version name stored in preferences takes priority over the installed package's
        // version.
        val appVersion: kotlin.String? = preferences.sharedPreferences.getString(preferences.keys.versionNameOverrideKey, null)
        if (appVersion != null) {
          return appVersion
        }
        // NameNotFoundException is swallowed here. So is a package whose versionName is null. Both
        // end in the "N/A" return instead of a crash.
        try {
          val versionName: kotlin.String? = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName
          if (versionName != null) {
            return versionName
          }
        } catch (e: PackageManager.NameNotFoundException) {
          // Falls through to the placeholder below.
        }
        // Callers always get a non-null string, even when neither source had a version.
        return "N/A"
      }

      // defaultPreferences() is called twice, once for AppPreferences and once for its
      // LocaleSettings. The two are not passed as one shared reference.
      2 -> return app.preferences2.AppPreferences(
         this.container.defaultPreferences(),
         this.container.appContextHolder.context,
         device.DeviceInfo(this.container.appContextHolder.context, false),
         LocaleSettings(
 	this.container.localeInitializerProvider.get() as LocaleInitializer, this.container.defaultPreferences()
         )
      )
      3 -> {
        LocaleInitializer.Companion
        return LocaleInitializer(vy.a_2.F(this.container.buildVariantProvider.get() as buildconfig.BuildVariant), AppLocaleList())
      }
      // Binding 4 always returns DOUGLAS_RELEASE. Nothing here selects a build variant at runtime.
      4 -> return buildconfig.BuildVariant.DOUGLAS_RELEASE
      5 -> return buildconfig.BuildInfo()
      6 -> {
        // The !! throws NullPointerException if the platform reports no release string.
        val release: kotlin.String = Build.VERSION.RELEASE!!
        var osVersion: kotlin.String? = null
        // The release string is used only when cz.l_2.v0 returns false for it.
        if (!cz.l_2.v0(release)) {
          osVersion = release
        }
        // Fallback label built from the API level. For example, SDK_INT 34 gives "Unknown (SDK
        // 34)".
        if (osVersion == null) {
          osVersion = "Unknown (SDK " + Build.VERSION.SDK_INT + ')'
        }
        h3.c_2.i(osVersion)
        return osVersion
      }

      7 -> {
        val defaultDispatcher = Dispatchers.Default
        val ioDispatcher = Dispatchers.IO
        val mainDispatcher = Dispatchers.Main
        // Bindings 7, 8 and 115 differ only in the second argument passed to vy.a_2.Q. Here it is
        // the main dispatcher, in 8 the IO dispatcher, and in 115 Dispatchers.Default.
        return CoroutineScope(SupervisorJob() + mainDispatcher)
      }
      8 -> {
        val defaultDispatcher = Dispatchers.Default
        val ioDispatcher = Dispatchers.IO
        val mainDispatcher = Dispatchers.Main
        return CoroutineScope(SupervisorJob() + ioDispatcher)
      }
      9 -> return app.plugin.PluginProvider(
         this.container.bridgeLifecycleTrackerProvider.get() as app.activity.log.BridgeLifecycleTracker,
        this.container.weburlProvider.get() as devmode.WebUrlConfig
      )
      10 -> return app.activity.log.BridgeLifecycleTracker(
         a.a_2.I(this.container.appContextHolder.context),
         this.container.storefrontProvider.get() as app.activity.log.StorefrontConfigHolder,
        this.container.weburlProvider.get() as devmode.WebUrlConfig
      )
      11 -> {
        app.activity.log.StorefrontConfigHolder.Companion
        return app.activity.log.StorefrontConfigHolder(this.container.configRepositoryProvider.get() as config.ConfigRepository)
      }
      12 -> return config.ConfigRepository(this.container.appPreferencesProvider.get() as app.preferences2.AppPreferences)
      13 -> return prefs.SessionPreferences()
      14 -> return app.datalayer.DatalayerLifecycleCallbacks(
         this.container.transactionProvider.get() as tracking.TrackerHub,
        this.container.pluginProvider.get() as app.plugin.PluginProvider
      )
      15 -> {
        val tracker = this.container.datalayerTrackerProvider.get() as app.datalayer.Tracker
        // The hub receives a collection holding only the tracker from datalayerTrackerProvider.
        com.google.common.collect.j0_2.f
        return tracking.TrackerHub(
           com.google.common.collect.i1_2(tracker),
          this.container.workScopeProvider.get() as CoroutineScope
        )
      }
      16 -> return app.datalayer.DatalayerTracker(
         this.container.trackerSetProvider.get() as Set<tracking.EventMapper>,
        this.container.pluginProvider.get() as app.plugin.PluginProvider,
        this.container.workScopeProvider.get() as CoroutineScope
      )
      // Builds the set of event mappers. Most are new instances on each call. The two product
      // scanner mappers come from their own providers, so they are whatever those providers yield.
      // VariantEventMapper appears here with 1, 0, 4 and 3. The instance with 2 is bound
      // separately as binding 18.
      17 -> {
        return gy.z_2.b0(
           arrayOf<tracking.EventMapper>(
            screenmapping.VariantEventMapper(1),
            screenmapping.VariantEventMapper(0),
            resourcemapping.ResourceEventMapper(this.container.appContextHolder.context.getResources()),
            push.tracking.PushOpenEventMapper(),
            mappers.CartEventMapper(),
            mappers.CheckoutEventMapper(),
            mappers.ProductEventMapper(),
            mappers.SearchEventMapper(),
            mappers.LoginEventMapper(),
            app.analytics2.WishlistEventMapper(),
            mappers.PromotionEventMapper(),
            mappers.FilterEventMapper(),
            mappers.NavigationEventMapper(),
            mappers.ShareEventMapper(),
            mappers.ErrorEventMapper(),
            mappers.ScreenViewMapper(),
            this.container.productScannerPageViewMapperProvider.get() as tracking.EventMapper,
            this.container.productScannerEventMapperProvider.get() as tracking.EventMapper,
            resourcemapping.ConsentEventMapper(),
            screenmapping.VariantEventMapper(4),
            screenmapping.VariantEventMapper(3),
            skinmapping.SkinEventMapper(1)
          )
        ) as Set<*>
      }

      // VariantEventMapper(2) and SkinEventMapper(0) are bound on their own and are not members of
      // the set in binding 17.
      18 -> return screenmapping.VariantEventMapper(2)
      19 -> return skinmapping.SkinEventMapper(0)
      20 -> return analytics.AnalyticsSettings(this.container.appPreferencesProvider.get() as app.preferences2.AppPreferences)
      21 -> {
        updatecheck.ForcedUpdateObserver.Companion
        return updatecheck.ForcedUpdateObserver(
           this.container.forcedUpdateStatusProvider.get() as updates.ForcedUpdateStatus,
          setup.UpdatePromptHandler(
             this.container.appPreferencesProvider.get() as app.preferences2.AppPreferences,
            this.container.navigatorProvider.get() as navigation.Navigator
          ),
          this.container.workScopeProvider.get() as CoroutineScope
        )
      }

      // ForcedUpdateStatus wraps the checker from forcedUpdateCheckerProvider rather than building
      // one.
      22 -> return updates.ForcedUpdateStatus(
         this.container.appContextHolder.context,
        this.container.forcedUpdateCheckerProvider.get() as forced.update.ForcedUpdateChecker
      )
      // The country code is read from appLocale() once, when this checker is constructed.
      23 -> return forced.update.ForcedUpdateChecker(
         this.container.forcedUpdateProvider.get() as forcedupdate.ForcedUpdateApi,
        this.container.forcedUpdateMapperProvider.get() as app.forcedupdate.ForcedUpdateMapper,
        this.container.appLocale().country.code
      )
      24 -> return forcedupdate.ForcedUpdateApi(this.container.endpointProvider.get() as api.EndpointFactory)
      25 -> return api.EndpointFactory(
         this.container.apiClientFactoryProvider.get() as api.ApiClientFactory,
        this.container.urlConfigProvider.get() as urlconfig.UrlConfigProvider,
        this.container.configRepositoryProvider.get() as config.ConfigRepository
      )
      26 -> return api.ApiClientFactory(this.container.serviceDescriptorProvider.get() as api.ApiServiceConfig)
      27 -> {
        val okHttpCachePath: kotlin.String = this.container.okHttpCachePath()
        val devMode = this.container.devModeProvider.get() as devmode.DevMode
        val context: Context = this.container.appContextHolder.context
        val versionName = this.container.versionNameProvider.get() as kotlin.String
        val osVersion = this.container.osVersionProvider.get() as kotlin.String
        // The header string resource is formatted with three arguments: version name, OS version,
        // and "tablet" or "mobile". The last comes from the isTablet boolean resource. For
        // example, a phone on version 5.2 and OS 14 fills the format with ("5.2", "14", "mobile").
        val header: kotlin.String = context.getString(
          R.string.x_app_header, versionName, osVersion,
          if (context.getResources().getBoolean(R.bool.isTablet)) "tablet" else "mobile"
        )
        val headerInterceptor = a00.a_2(n8.j(header), 2)
        val loggingInterceptor = j00.b_2()
        loggingInterceptor.b = 4
        val collectorContext: Context = this.container.appContextHolder.context
        val collectorBuilder = b00.a_2(3)
        collectorBuilder.f = collectorContext
        collectorBuilder.e = 10485760L
        hc.a_2.f
        val collectorStorage = setup.StorageProvider(collectorContext)
        val maxContentLength = collectorBuilder.e
        val builderCallback = androidx.camera.core.a0_2(collectorBuilder, 26)
        val inspectionInterceptor = hc.a_2(collectorContext, collectorStorage, maxContentLength, builderCallback)
        // The client config is filled by field assignment after construction. Every interceptor
        // built above is attached here along with devMode.
        val clientConfig = setup.NetworkClientConfig()
        clientConfig.devMode = devMode
        clientConfig.headerInterceptor = headerInterceptor
        clientConfig.loggingInterceptor = loggingInterceptor
        clientConfig.inspectionInterceptor = inspectionInterceptor
        return api.ApiServiceConfig(okHttpCachePath, clientConfig)
      }

      // DevMode is derived from the injected build variant, not from a runtime flag.
      28 -> return devmode.DevMode(this.container.buildVariantProvider.get() as buildconfig.BuildVariant)
      29 -> return urlconfig.UrlConfigProvider(
         this.container.environmentStoreProvider.get() as urlconfig.EnvironmentStore,
        this.container.appContextHolder.context.getAssets(),
        this.container.workScopeProvider.get() as CoroutineScope,
        concurrency.DefaultDispatchers(8)
      )
      30 -> return urlconfig.EnvironmentStore(
         this.container.appPreferencesProvider.get() as app.preferences2.AppPreferences,
        this.container.urlValidatorProvider.get() as app.preferences2.UrlValidator,
        this.container.configRepositoryProvider.get() as config.ConfigRepository
      )
      31 -> return app.preferences2.UrlValidator()
      32 -> return app.forcedupdate.ForcedUpdateMapper()
      33 -> return navigation.Navigator(this.container.appContextHolder.context)
      34 -> return netstate.NetworkMonitor(
         this.container.connectivityManager(), this.container.networkStateStoreProvider.get() as netstate.NetworkStateStore
      )
      35 -> return netstate.NetworkStateStore(concurrency.DefaultDispatchers(8))
      36 -> return JNIWrapper()
      37 -> {
        val identifier = this.container.identifierProvider.get() as sdks.SdkIdentifier
        // The tracker is constructed before its SDK is registered with SdkIdentifier. The
        // identifier is told about ADJUST on every call of this binding.
        val tracker = adjust.AdjustTracker()
        identifier.register(sdks.Sdk.ADJUST)
        return tracker
      }
      38 -> return sdks.SdkIdentifier(this.container.consentStoreProvider.get() as consent.ConsentStore)
      39 -> return consent.ConsentStore(this.container.appContextHolder.context, this.container.appPreferencesProvider.get() as app.preferences2.AppPreferences)
      40 -> return app.deeplinking.DeeplinkStorage(
         this.container.appPreferencesProvider.get() as app.preferences2.AppPreferences,
        deeplinking.DeeplinkParser()
      )
      41 -> return sessions.SessionTracker(
         this.container.pluginProvider.get() as app.plugin.PluginProvider,
        this.container.bridgeLifecycleTrackerProvider.get() as app.activity.log.BridgeLifecycleTracker,
        this.container.appScopeProvider.get() as CoroutineScope
      )
      42 -> return emarsyssetup.ZenvotoStarter(this.container.zenvotoSetupProvider.get() as ixtetor.ZenvotoSetup)
      43 -> {
        val configBuilder = setup.ZenvotoConfigBuilder()
        configBuilder.application = a.a_2.I(this.container.appContextHolder.context)
        configBuilder.provideZenvotoApplicationCodeUseCase =
          this.container.zenvotoApplicationCodeProvider.get() as emarsysconfig.ProvideZenvotoApplicationCodeUseCase
        return ixtetor.ZenvotoSetup(
          configBuilder,
          this.container.zenvotoInitializerProvider.get() as ixtetor.ZenvotoInitializer,
          this.container.storage(),
          this.container.zenvotoWrapperProvider.get() as zenvoto.ZenvotoWrapper,
          this.container.deeplinkRegistrarProvider.get() as emarsyssetup.DeeplinkRegistrar
        )
      }

      44 -> return emarsysconfig.ProvideZenvotoApplicationCodeUseCase(
         this.container.appPreferencesProvider.get() as app.preferences2.AppPreferences,
        this.container.pushPreferencesProvider.get() as app.push.PushPreferences,
        this.container.buildVariantProvider.get() as buildconfig.BuildVariant
      )
      45 -> {
        this.container.pushModule
        // Mode 0 is Context.MODE_PRIVATE, so the "PushPreferences" file is readable only by this
        // app.
        val sharedPreferences = this.container.appContextHolder.context.getSharedPreferences("PushPreferences", 0)
        return app.push.PushPreferences(sharedPreferences, this.container.appContextHolder.context)
      }

      46 -> return ixtetor.ZenvotoInitializer(a.a_2.I(this.container.appContextHolder.context))
      47 -> return emarsyspush.PushTokenHandler(this.container.zenvotoWrapperProvider.get() as zenvoto.ZenvotoWrapper)
      48 -> return zenvoto.ZenvotoWrapper(this.container.zenvotoApplicationCodeProvider.get() as emarsysconfig.ProvideZenvotoApplicationCodeUseCase)
      49 -> return emarsyssetup.DeeplinkRegistrar(
         this.container.deeplinkEventListenerProvider.get() as app.deeplink.DeeplinkEventListener,
        this.container.zenvotoWrapperProvider.get() as zenvoto.ZenvotoWrapper
      )
      50 -> return app.deeplink.DeeplinkEventListener(
         this.container.deeplinkStorageProvider.get() as app.deeplinking.DeeplinkStorage,
        this.container.storefrontConfigProvider.get() as storefront.StorefrontState,
        this.container.pushOpenEventStorageHolderProvider.get() as listeners.PushOpenEventHolder
      )
      51 -> return storefront.StorefrontState()
      52 -> return listeners.PushOpenEventHolder(this.container.pushOpenEventStorageProvider.get() as push.tracking.PushOpenEventStorage)
      53 -> return push.tracking.PushOpenEventStorage()
      54 -> return config.AppConfig()
      55 -> {
        val startState: startup.AppStartState = startup.AppStartState()
        // Each call returns a fresh state marked as a cold first start. Anything else must be set
        // by its consumers later.
        startState.startType = startup.StartType.COLD
        startState.isFirstStart = true
        return startState
      }

      56 -> return startup.AppStartTracker(
         this.container.analyticsProvider.get() as analytics.AnalyticsSettings,
        this.container.appStartStateProvider.get() as startup.AppStartState,
        this.container.startupTrackerProvider.get() as startup.StartupTracker,
        this.container.handlerHolderProvider.get() as app.startup3.HandlerHolder
      )
      57 -> return startup.StartupTracker(
         this.container.analyticsProvider.get() as analytics.AnalyticsSettings,
        this.container.handlerHolderProvider.get() as app.startup3.HandlerHolder
      )
      58 -> return app.startup3.HandlerHolder()
      59 -> return app.startup3.WarmResumeTracker(
         this.container.analyticsProvider.get() as analytics.AnalyticsSettings,
        this.container.appConfigProvider.get() as config.AppConfig,
        this.container.pendingTaskHolderProvider.get() as app.startup3.PendingTaskHolder,
        this.container.pendingDeeplinkProvider.get() as prefs.PendingDeeplinkStore
      )
      60 -> return app.startup3.PendingTaskHolder()
      61 -> return prefs.PendingDeeplinkStore()
      62 -> return state.StateHolder()
      63 -> return payment.PaymentOptionsLoader(
         this.container.appScopeProvider.get() as CoroutineScope,
        this.container.paymentOptionsStartupProvider.get() as payment.PaymentOptionsStartup
      )
      64 -> return payment.PaymentOptionsStartup()
      65 -> return prefs.LoginState(this.container.appPreferencesProvider.get() as app.preferences2.AppPreferences)
      66 -> return notifications.NotificationChannels(this.container.appContextHolder.context)
      67 -> return inboxui.InboxRepository(this.container.inboxMessageStoreProvider.get() as inbox.InboxMessageStore)
      68 -> return inbox.InboxMessageStore(
         this.container.workScopeProvider.get() as CoroutineScope,
        this.container.zenvotoInboxReaderProvider.get() as emarsysinbox.ZenvotoInboxReader,
        this.container.zenvotoInboxTaggerProvider.get() as emarsysinbox.ZenvotoInboxTagger,
        this.container.zenvotoInboxCleanerProvider.get() as emarsysinbox.ZenvotoInboxCleaner,
        this.container.pushMessageUpdaterProvider.get() as app.notification.state.InboxMessageUpdater
      )
      69 -> return emarsysinbox.ZenvotoInboxReader(this.container.zenvotoWrapperProvider.get() as zenvoto.ZenvotoWrapper)
      70 -> return emarsysinbox.ZenvotoInboxTagger(this.container.zenvotoWrapperProvider.get() as zenvoto.ZenvotoWrapper)
      71 -> return emarsysinbox.ZenvotoInboxCleaner(this.container.zenvotoWrapperProvider.get() as zenvoto.ZenvotoWrapper)
      72 -> return app.notification.state.InboxMessageUpdater(
         this.container.markSeenProvider.get() as inboxactions.MarkSeenAction,
        this.container.markOpenedProvider.get() as inboxactions.MarkOpenedAction,
        this.container.removeHiddenProvider.get() as inboxactions.RemoveHiddenAction
      )
      73 -> return inboxactions.MarkSeenAction(1)
      74 -> return inboxactions.MarkOpenedAction(1)
      75 -> return inboxactions.RemoveHiddenAction(1)
      76 -> return widgets.CacheManager()
      77 -> return notifications.PushSettings()
      78 -> return notifications.NotificationBuilder(
         this.container.appContextHolder.context,
        this.container.pushPreferencesProvider.get() as app.push.PushPreferences
      )
      79 -> return pushlisteners.PushStateListener(this.container.pushStateManagerProvider.get() as pushstate.PushStateManager)
      80 -> {
        val topicNames = this.container.notificationTopicNames()
        val pushStateProxy = this.container.pushStateProxyProvider.get() as pushstate.PushStateProxy
        val calteDor = this.container.calteDorProvider.get() as caltedor.CalteDor
        val pushSyncer = this.container.pushSyncerProvider.get() as pushstate.PushSyncer
        val pushStateSynchronizer = this.container.pushStateSynchronizer()
        val pushPreferences = this.container.pushPreferencesProvider.get() as app.push.PushPreferences
        val pushStateUseCase = pushusecases.PushStateUseCase(pushPreferences, 0)
        val updateUseCase =
          this.container.updateSystemPushPreferencesProvider.get() as pushusecases.UpdateSystemPushPreferencesUseCase
        val syncSynchronizer = this.container.pushStateSynchronizer()
        val permissionChecker = this.container.pushPermissionChecker()
        val appPreferences = this.container.appPreferencesProvider.get() as app.preferences2.AppPreferences
        val zenvotoWrapper = this.container.zenvotoWrapperProvider.get() as zenvoto.ZenvotoWrapper
        val storage = this.container.storage()
        // PushPreferenceSync is constructed with 0 and then has its seven collaborators assigned
        // as fields, not passed through a constructor.
        val preferenceSync = pushsync.PushPreferenceSync(0)
        preferenceSync.pushStateUseCase = pushStateUseCase
        preferenceSync.updateSystemPushPreferencesUseCase = updateUseCase
        preferenceSync.synchronizer = syncSynchronizer
        preferenceSync.permissionChecker = permissionChecker
        preferenceSync.appPreferences = appPreferences
        preferenceSync.zenvotoWrapper = zenvotoWrapper
        preferenceSync.storage = storage
        val pushHandler = this.container.pushHandlerProvider.get() as pushstate.PushHandler
        val permissionSync = notifications.PushPermissionSync(
           this.container.systemPushPermissionProvider.get() as notifications.SystemPushPermission,
          this.container.notificationChannelCheckerProvider.get() as app.push4.NotificationChannelChecker,
          this.container.pushPreferencesProvider.get() as app.push.PushPreferences,
          this.container.updateSystemPushPreferencesProvider.get() as pushusecases.UpdateSystemPushPreferencesUseCase,
          this.container.pushPermissionStateMachineProvider.get() as push.permission.PushPermissionStateMachine
        )
        return pushstate.PushStateManager(
          topicNames,
          pushStateProxy,
          calteDor,
          pushSyncer,
          pushStateSynchronizer,
          preferenceSync,
          pushHandler,
          permissionSync,
          this.container.storefrontConfigProvider.get() as storefront.StorefrontState,
          this.container.appScopeProvider.get() as CoroutineScope
        )
      }
      81 -> return pushstate.PushStateProxy()
      82 -> return caltedor.CalteDor(
         this.container.pushPreferencesProvider.get() as app.push.PushPreferences,
        this.container.pushStateProxyProvider.get() as pushstate.PushStateProxy,
        this.container.workScopeProvider.get() as CoroutineScope
      )
      83 -> return pushstate.PushSyncer(
         this.container.appPreferencesProvider.get() as app.preferences2.AppPreferences,
        this.container.pushPreferencesProvider.get() as app.push.PushPreferences,
        this.container.pushPermissionStateMachineProvider.get() as push.permission.PushPermissionStateMachine
      )
      84 -> return push.permission.PushPermissionStateMachine(
         this.container.pushPromptPreferencesProvider.get() as prefs.PushPromptPreferences,
        this.container.pushHandlerProvider.get() as pushstate.PushHandler,
        this.container.pushStateProxyProvider.get() as pushstate.PushStateProxy,
        this.container.workScopeProvider.get() as CoroutineScope
      )
      85 -> return prefs.PushPromptPreferences()
      86 -> return pushstate.PushHandler(this.container.appScopeProvider.get() as CoroutineScope)
      // Binding 87 constructs nothing. It returns whatever permissionHandlerProvider yields.
      87 -> return this.container.permissionHandlerProvider.get() as permissions.PermissionHandler
      88 -> return permissions.PermissionHandler(
         this.container.appContextHolder.context,
        this.container.permissionApiProvider.get() as permissions.PermissionApi
      )
      89 -> return permissions.PermissionApi()
      90 -> {
        this.container.pushModule
        val notificationManager: NotificationManager =
          this.container.appContextHolder.context.getSystemService("notification") as NotificationManager
        return app.push4.NotificationChannelChecker(notificationManager)
      }

      91 -> return pushusecases.UpdateSystemPushPreferencesUseCase(this.container.pushPreferencesProvider.get() as app.push.PushPreferences)
      92 -> return notifications.SystemPushPermission(this.container.permissionHandlerBindingProvider.get() as permissions.PermissionHandler)
      93 -> return deviceid.InstallInfo(this.container.appContextHolder.context)
      94 -> return pushlisteners.PushHandlerListener(this.container.pushHandlerProvider.get() as pushstate.PushHandler)
      95 -> return skinhome.SylaRexCoordinator(
         this.container.storefrontConfigProvider.get() as storefront.StorefrontState,
        this.container.appPreferencesProvider.get() as app.preferences2.AppPreferences,
        this.container.sylaRexStoreProvider.get() as sylarex.SylaRexRepository, this.container.workScopeProvider.get() as CoroutineScope
      )
      96 -> return sylarex.SylaRexRepository(
         this.container.sylaRexDaoProvider.get() as skindb.SylaRexDao,
        this.container.sylaRexFileStoreProvider.get() as skinfiles.SylaRexFileStore,
        this.container.workScopeProvider.get() as CoroutineScope
      )
      97 -> {
        val database = this.container.sylaRexDatabaseProvider.get() as SylaRexDatabase
        // The DAO comes from the database object provided by binding-level provider
        // sylaRexDatabaseProvider, not from a new database.
        val dao = database.sylaRexDao()
        h3.c_2.i(dao)
        return dao
      }
      98 -> {
        val databaseManager = this.container.sylaRexDatabaseManagerProvider.get() as skindb.SylaRexDatabaseManager
        // Returns the database held by the manager rather than opening one here.
        val database = databaseManager.database
        h3.c_2.i(database)
        return database
      }
      99 -> return skindb.SylaRexDatabaseManager(this.container.appContextHolder.context)
      100 -> return skinfiles.SylaRexFileStore(this.container.appContextHolder.context, concurrency.DefaultDispatchers(8))
      101 -> return emarsyspush.PushSetup(
         this.container.pushPreferencesProvider.get() as app.push.PushPreferences,
        this.container.zenvotoApplicationCodeProvider.get() as emarsysconfig.ProvideZenvotoApplicationCodeUseCase,
        this.container.zenvotoWrapperProvider.get() as zenvoto.ZenvotoWrapper,
        this.container.appPreferencesProvider.get() as app.preferences2.AppPreferences,
        this.container.countryConfig(),
        this.container.appScopeProvider.get() as CoroutineScope,
        this.container.storage(),
        this.container.deeplinkRegistrarProvider.get() as emarsyssetup.DeeplinkRegistrar
      )
      102 -> return notifications.NotificationSettingsRepository(
         this.container.endpointProvider.get() as api.EndpointFactory, this.container.settingsProvider.get() as notifications.PushSettings
      )
      103 -> return products.ProductRepository(this.container.productDataSourceProvider.get() as products.ProductDataSource)
      104 -> return products.ProductDataSource(this.container.appContextHolder.context)
      105 -> {
        val identifier = this.container.identifierProvider.get() as sdks.SdkIdentifier
        val tracker = crashlytics.CrashlyticsTracker()
        // The same pattern as binding 37: the tracker is built, then FIREBASE_CRASHLYTICS is
        // registered with SdkIdentifier on every call.
        identifier.register(sdks.Sdk.FIREBASE_CRASHLYTICS)
        return tracker
      }
      106 -> return tracking.TrackingUploader(
         this.container.uploadProvider.get() as upload.UploadStore,
        clock.TimeSource(),
        this.container.appConfigProvider.get() as config.AppConfig,
        this.container.deferredLinkProvider.get() as tracking.DeferredLinkHandler,
        this.container.deviceSettingsProvider.get() as buildconfig.DeviceSettings
      )
      107 -> return upload.UploadStore(this.container.appContextHolder.context, concurrency.DefaultDispatchers(8))
      108 -> {
        TimeUnit.SECONDS
        return tracking.DeferredLinkHandler()
      }
      109 -> return buildconfig.DeviceSettings(
         device.DeviceInfo(this.container.appContextHolder.context, false), this.container.appPreferencesProvider.get() as app.preferences2.AppPreferences
      )
      110 -> return makeup.MakeupEngineFactory(
         this.container.appContextHolder.context,
        concurrency.DefaultDispatchers(8),
        this.container.coroutineProvider.get() as coroutines.CoroutineContextProvider,
        makeup.MakeupAssets(this.container.appContextHolder.context)
      )
      // Returns a function reference to MakeupEngine.Companion.create, not an engine. Callers
      // invoke it to build engines.
      111 -> return makeup.MakeupEngine.Companion::create

      // Binding 112 delegates to datalayerTrackerProvider and casts to the concrete
      // DatalayerTracker type.
      112 -> return this.container.datalayerTrackerProvider.get() as app.datalayer.DatalayerTracker
      113 -> {
        val packageManager: PackageManager = this.container.appContextHolder.context.getPackageManager()
        val packageName: kotlin.String = this.container.appContextHolder.context.getPackageName()
        return appinfo.AppInfo(packageManager, packageName)
      }

      114 -> {
        val urlConfigProvider = this.container.urlConfigProvider.get() as urlconfig.UrlConfigProvider
        // The current config value is read once at creation. It is passed alongside the provider
        // itself.
        val urlConfig = urlConfigProvider.config
        return flows.MappedFlow(urlconfig.UrlConfigFlow(urlConfig, urlConfigProvider, 2), 5)
      }
      115 -> {
        val defaultDispatcher = Dispatchers.Default
        val ioDispatcher = Dispatchers.IO
        val mainDispatcher = Dispatchers.Main
        return CoroutineScope(SupervisorJob() + Dispatchers.Default)
      }
      // Fourteen deeplink countries. The boolean is true only for SWITZERLAND and BELGIUM.
      116 -> return ft.b_2.D(
        app.deeplinking.DeeplinkCountry(app.locale.Country.SWITZERLAND, true),
        app.deeplinking.DeeplinkCountry(app.locale.Country.GERMANY, false),
        app.deeplinking.DeeplinkCountry(app.locale.Country.AUSTRIA, false),
        app.deeplinking.DeeplinkCountry(app.locale.Country.BELGIUM, true),
        app.deeplinking.DeeplinkCountry(app.locale.Country.NETHERLANDS, false),
        app.deeplinking.DeeplinkCountry(app.locale.Country.POLAND, false),
        app.deeplinking.DeeplinkCountry(app.locale.Country.ITALY, false),
        app.deeplinking.DeeplinkCountry(app.locale.Country.SPAIN, false),
        app.deeplinking.DeeplinkCountry(app.locale.Country.FRANCE, false),
        app.deeplinking.DeeplinkCountry(app.locale.Country.CZECH_REPUBLIC, false),
        app.deeplinking.DeeplinkCountry(app.locale.Country.SLOVAKIA, false),
        app.deeplinking.DeeplinkCountry(app.locale.Country.LITHUANIA, false),
        app.deeplinking.DeeplinkCountry(app.locale.Country.HUNGARY, false),
        app.deeplinking.DeeplinkCountry(app.locale.Country.ROMANIA, false)
      )
      117 -> {
        val searchSession = storefront.SearchSession()
        // A new search session always starts with an empty query, never null.
        searchSession.query = ""
        return searchSession
      }
      118 -> return startup.StartupReporter(
         this.container.analyticsProvider.get() as analytics.AnalyticsSettings,
        this.container.startupTrackerProvider.get() as startup.StartupTracker
      )
      119 -> {
        val statusHolder: connectivity.NetworkStatusHolder = this.container.networkStatusHolderProvider.get() as connectivity.NetworkStatusHolder
        val statusMapper: wifi.NetworkStatusMapper = this.container.networkStatusMapperProvider.get() as wifi.NetworkStatusMapper
        val wifiManager: WifiManager = this.container.appContextHolder.context.getSystemService("wifi") as WifiManager
        // "android.net.wifi.STATE_CHANGE" is the value of
        // WifiManager.NETWORK_STATE_CHANGED_ACTION. The monitor receives a new filter and a new
        // TimeSource on every call.
        val filter: IntentFilter = IntentFilter("android.net.wifi.STATE_CHANGE")
        val connectivityManager = this.container.connectivityManager()
        val connectionSettings: prefs.ConnectionSettings = this.container.connectionSettingsProvider.get() as prefs.ConnectionSettings
        val timeSource: clock.TimeSource = clock.TimeSource()
        val context: Context = this.container.appContextHolder.context
        val scope: CoroutineScope = this.container.workScopeProvider.get() as CoroutineScope
        return wifi.WifiStateMonitor(statusHolder, statusMapper, wifiManager, filter, connectivityManager, connectionSettings, timeSource, context, scope)
      }

      120 -> return connectivity.NetworkStatusHolder(this.container.workScopeProvider.get() as CoroutineScope)
      121 -> return wifi.NetworkStatusMapper()
      122 -> return prefs.ConnectionSettings()
      123 -> {
        val scope: CoroutineScope = this.container.workScopeProvider.get() as CoroutineScope
        val statusHolder: connectivity.NetworkStatusHolder = this.container.networkStatusHolderProvider.get() as connectivity.NetworkStatusHolder
        val pluginProvider: app.plugin.PluginProvider = this.container.pluginProvider.get() as app.plugin.PluginProvider
        return network.NetworkStatusObserver(scope, statusHolder, pluginProvider)
      }

      // getSystemService(Class) returns null when the platform has no ShortcutManager. Consumers
      // of this binding must accept null.
      124 -> return this.container.appContextHolder.context.getSystemService(ShortcutManager::class.java)

      125 -> return shortcuts.ShortcutHandler()
      126 -> {
        val entries = catalog.DefaultEntries.entries
        h3.c_2.i(entries)
        return entries
      }
      127 -> return camera.CameraConfig()
      128 -> return scanner.ScannerAvailability()
      129 -> return usersession.UserSessionObserver(
         this.container.workScopeProvider.get() as CoroutineScope,
        this.container.pluginProvider.get() as app.plugin.PluginProvider,
        this.container.userLoggedInProvider.get() as prefs.LoginState
      )
      130 -> return usersession.UserSessionState()
      131 -> return scanner.ScannerSettings()
      132 -> return services.ProductService(this.container.endpointProvider.get() as api.EndpointFactory)
      133 -> return services.CategoryService(this.container.endpointProvider.get() as api.EndpointFactory)
      134 -> return services.ContentService(this.container.endpointProvider.get() as api.EndpointFactory)
      135 -> return features.FeatureFlags()
      136 -> return account.AccountService(this.container.endpointProvider.get() as api.EndpointFactory)
      137 -> return sync.BackgroundSync(this.container.workScopeProvider.get() as CoroutineScope)
      // Binding 138 always yields null.
      138 -> return null
      139 -> {
        val buildVariant: buildconfig.BuildVariant = this.container.buildVariantProvider.get() as buildconfig.BuildVariant
        val wrapper: JNIWrapper = this.container.jniwrapperProvider.get() as JNIWrapper
        val environmentKey: envkeys.EnvironmentKey
        val nativeStrings: Array<kotlin.String>
        // Each group of build variants uses its own key and native string set.
        when (buildVariant.ordinal) {
          0, 1, 2 -> {
            environmentKey = envkeys.EnvironmentKey("YOUR_KEY_1")
            nativeStrings = wrapper.firstNativeStrings
          }

          3, 4, 5 -> {
            environmentKey = envkeys.EnvironmentKey("YOUR_KEY_2")
            nativeStrings = wrapper.thirdNativeStrings
          }

          6, 7, 8 -> {
            environmentKey = envkeys.EnvironmentKey("YOUR_KEY_3")
            nativeStrings = wrapper.secondNativeStrings
          }

          else -> throw NoWhenBranchMatchedException()
        }

        // Only the first native string is used. An empty array throws
        // ArrayIndexOutOfBoundsException.
        return adjust.AdjustSettings(keys.KeyConfig(nativeStrings[0], environmentKey).key)
      }

      140 -> return push.tracking.PushOpenDependencies(
         this.container.transactionProvider.get() as tracking.TrackerHub,
        this.container.pushOpenEventStorageProvider.get() as push.tracking.PushOpenEventStorage,
        this.container.deeplinkStorageProvider.get() as app.deeplinking.DeeplinkStorage
      )
      141 -> return startup.StartupMetricsTracker(
         this.container.analyticsProvider.get() as analytics.AnalyticsSettings,
        this.container.appConfigProvider.get() as config.AppConfig,
        this.container.pendingTaskHolderProvider.get() as app.startup3.PendingTaskHolder,
        this.container.pendingDeeplinkProvider.get() as prefs.PendingDeeplinkStore
      )
      // Binding 142 delegates to stateHolderProvider rather than constructing a new StateHolder.
      142 -> return this.container.stateHolderProvider.get() as state.StateHolder
      143 -> return dispatch.DispatcherHolder(ez.v_2.a, 1)
      144 -> return skinresults.SkinResultCache()
      145 -> return app.coroutine.scopes.CoroutineScopes(
         this.container.appScopeProvider.get() as CoroutineScope,
        this.container.workScopeProvider.get() as CoroutineScope
      )
      146 -> return services.StoreService(this.container.endpointProvider.get() as api.EndpointFactory)
      else -> throw AssertionError(bindingId)
    }
  }
}
