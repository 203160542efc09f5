/*
 * Builds the object for one dependency binding each time get() is called, with the binding chosen
 * by the integer id fixed at construction. Each branch either constructs a new object, returns a
 * shared Kotlin object or constant, or hands back the result of another provider on the container.
 * Dependencies are pulled through the container's provider fields and helper methods, so asking
 * for one binding can construct a chain of others, such as preferences, then the storefront config
 * loader, then the network service provider. Every provider returns Any?, so each dependency is
 * cast to its concrete type at the point of use. An id outside the handled range ends in an
 * AssertionError that carries the id.
 */
package app.injection

import android.app.NotificationManager
import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.pm.ShortcutManager
import android.net.wifi.WifiManager
import android.os.Build
import app.config.isDev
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
public class ServiceFactory(@JvmField val container: AppComponent, @JvmField val bindingId: Int) : dagger.internal.Provider<Any?> {

  /**
   * Runs the one branch that matches bindingId and returns its result. Branches that call a
   * constructor produce a new object on each call. Sharing across calls happens only where a
   * branch returns an object declaration, or reads another container provider whose caching this
   * class does not control. The casts on provider results throw ClassCastException if a provider
   * yields an unexpected type.
   */
  public override fun `get`(): Any? {
    // Ids 0 through 146 each have a branch. Any other id reaches the else branch and throws, so a
    // binding added to the container needs a matching branch here.
    when (bindingId) {
      // Takes no dependencies, so it is the cheapest binding and a leaf for PluginProvider and
      // BridgeLifecycleTracker.
      0 -> return app.weburl.CrashlyticsLogUseCase()

      1 -> {
        // Resolves the version string in three steps: a stored override, then the installed
        // package's versionName, then a fixed fallback.
        val context: Context = this.container.appContextHolder.context
        val preferences: app.preferences2.AppPreferences = this.container.appPreferencesProvider.get() as app.preferences2.AppPreferences
        // The null default makes an absent override key read as null, so control moves on to the
        // package manager. A stored override such as "9.9.9" is returned at once, and the package
        // manager is never queried.
        val appVersion: kotlin.String? = preferences.sharedPreferences.getString(preferences.keys.versionNameOverrideKey, null)
        if (appVersion != null) {
          return appVersion
        }
        try {
          // Flags 0 asks for basic package info only. versionName may be null on that object,
          // which is why the result is checked before it is returned.
          val versionName: kotlin.String? = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName
          if (versionName != null) {
            return versionName
          }
        } catch (e: PackageManager.NameNotFoundException) {
          // Falls through to the placeholder below.
        }
        // Reached when there is no override and the package manager either throws
        // NameNotFoundException or reports a null versionName.
        return "N/A"
      }

      // defaultPreferences() is called twice, once for AppPreferences itself and once for
      // LocaleSettings. The device.DeviceInfo passed in is created here with false as its second
      // argument, not taken from a provider.
      2 -> return app.preferences2.AppPreferences(
         this.container.defaultPreferences(),
         this.container.appContextHolder.context,
         device.DeviceInfo(this.container.appContextHolder.context, false),
         LocaleSettings(
 	this.container.localeInitializerProvider.get() as LocaleInitializer, this.container.defaultPreferences()
         )
      )
      3 -> {
        // The bare Companion reference only touches the companion object. Its value is discarded
        // before the initializer is built.
        LocaleInitializer.Companion
        // The dev flag comes from the build variant provider's isDev(), and the locale list is a
        // new AppLocaleList for each call.
        return LocaleInitializer((this.container.buildVariantProvider.get() as app.config.BuildVariant).isDev(), AppLocaleList())
      }
      // Returns a single fixed BuildVariant constant. Whatever the build, every consumer of this
      // binding sees the same variant, and its ordinal decides the branch taken in 139.
      4 -> return app.config.BuildVariant.DOUGLAS_RELEASE
      // Pairs the package name from the context with the version string delivered by
      // versionNameProvider.
      5 -> return app.config2.BuildConfigInfo(this.container.appContextHolder.context.getPackageName(), this.container.versionNameProvider.get() as kotlin.String)
      6 -> {
        // The !! throws a NullPointerException if the platform reports a null release string.
        val release: kotlin.String = Build.VERSION.RELEASE!!
        var osVersion: kotlin.String? = null
        // The release string is used only when isBlank returns false for it.
        if (!release.isBlank()) {
          osVersion = release
        }
        if (osVersion == null) {
          // Example: with a blank release and SDK_INT 34, the value becomes "Unknown (SDK 34)".
          osVersion = "Unknown (SDK " + Build.VERSION.SDK_INT + ')'
        }
        // osVersion is always non-null at this point, because either the release or the SDK
        // fallback was assigned. This Dagger check therefore cannot fail here.
        dagger.internal.Preconditions.checkNotNullFromProvides(osVersion)
        return osVersion
      }

      7 -> {
        val defaultDispatcher = Dispatchers.Default
        val ioDispatcher = Dispatchers.IO
        val mainDispatcher = Dispatchers.Main
        // Bindings 7, 8 and 115 differ only in the dispatcher added to SupervisorJob(). Here it is
        // the main dispatcher, in 8 the IO dispatcher, and in 115 Dispatchers.Default.
        return CoroutineScope(SupervisorJob() + mainDispatcher)
      }
      8 -> {
        val defaultDispatcher = Dispatchers.Default
        val ioDispatcher = Dispatchers.IO
        val mainDispatcher = Dispatchers.Main
        return CoroutineScope(SupervisorJob() + ioDispatcher)
      }
      // Wires the lifecycle tracker and the log use case into the plugin provider. That provider
      // is reused by the datalayer, the startup, the wishlist and the plugin-dependency bindings.
      9 -> return app.plugin.PluginProvider(
         this.container.bridgeLifecycleTrackerProvider.get() as app.activity.log.BridgeLifecycleTracker,
        this.container.weburlProvider.get() as app.weburl.CrashlyticsLogUseCase
      )
      // Contexts.getApplication walks from the app context to the Application instance. The
      // tracker therefore receives the Application rather than a plain Context.
      10 -> return app.activity.log.BridgeLifecycleTracker(
         dagger.hilt.android.internal.Contexts.getApplication(this.container.appContextHolder.context),
         this.container.storefrontProvider.get() as app.activity.log.StorefrontConfigHolder,
        this.container.weburlProvider.get() as app.weburl.CrashlyticsLogUseCase
      )
      11 -> {
        // As in binding 3, the Companion reference is evaluated on its own before the constructor
        // call.
        app.activity.log.StorefrontConfigHolder.Companion
        // The holder wraps the config loader. The loader, built in 105, reads AppPreferences, so
        // creating the holder may trigger preference construction.
        return app.activity.log.StorefrontConfigHolder(this.container.configRepositoryProvider.get() as app.config2.StorefrontConfigLoader)
      }
      12 -> return app.config2.StorefrontConfigLoader(this.container.appPreferencesProvider.get() as app.preferences2.AppPreferences)
      13 -> return prefs.SessionPreferences()
      // Combines the composite tracker with the plugin provider.
      14 -> return app.datalayer.DatalayerLifecycleCallbacks(
         this.container.transactionProvider.get() as app.datalayer.CompositeTracker,
        this.container.pluginProvider.get() as app.plugin.PluginProvider
      )
      15 -> {
        val tracker = this.container.datalayerTrackerProvider.get() as app.datalayer.Tracker
        // The single Tracker from datalayerTrackerProvider is wrapped in a one-element
        // ImmutableSet. Further trackers would have to be added to that set.
        return app.datalayer.CompositeTracker(
           com.google.common.collect.ImmutableSet.of(tracker),
          this.container.workScopeProvider.get() as CoroutineScope
        )
      }
      // DatalayerTracker takes the mapper set from trackerSetProvider together with the plugin
      // provider and the background work scope.
      16 -> return app.datalayer.DatalayerTracker(
         this.container.trackerSetProvider.get() as Set<app.datalayer.DatalayerMapper>,
        this.container.pluginProvider.get() as app.plugin.PluginProvider,
        this.container.workScopeProvider.get() as CoroutineScope
      )
      17 -> {
        // Builds a set of 22 mapper instances. setOf keeps the array's insertion order and drops
        // any entry equal to an earlier one, so iteration runs from PageViewMapper(1) to
        // TrackEventMapper(1) as listed. Two of the entries come from container providers, and all
        // others are constructed here.
        return kotlin.collections.setOf(*
           arrayOf<app.datalayer.DatalayerMapper>(
            listeners.PageViewMapper(1),
            listeners.PageViewMapper(0),
            app.analytics2.AddToCartEventMapper(this.container.appContextHolder.context.getResources()),
            push.tracking.PushOpenEventMapper(),
            sylarex.SylaRexFrontalStep1Page(),
            sylarex.SylaRexLeftStep2Page(),
            sylarex.SylaRexRightStep3Page(),
            sylarex.SylaRexResultsOverviewPage(),
            sylarex.SylaRexSuccessPage(),
            app.analytics2.WishlistEventMapper(),
            sylarex.SylaRexErrorPage(),
            sylarex.NeverMatchPageOne(),
            sylarex.NeverMatchPageTwo(),
            sylarex.NeverMatchPageThree(),
            sylarex.NeverMatchPageFour(),
            sylarex.NeverMatchPageFive(),
            this.container.productScannerPageViewMapperProvider.get() as app.datalayer.DatalayerMapper,
            this.container.productScannerEventMapperProvider.get() as app.datalayer.DatalayerMapper,
            sylarex.NeverMatchPageSix(),
            listeners.PageViewMapper(4),
            listeners.PageViewMapper(3),
            app.tracking.TrackEventMapper(1)
          )
        ) as Set<*>
      }

      // Argument 2 is not among the PageViewMapper arguments used in the set above, which are 1,
      // 0, 4 and 3.
      18 -> return listeners.PageViewMapper(2)
      // This standalone TrackEventMapper takes 0, while the one in the set takes 1.
      19 -> return app.tracking.TrackEventMapper(0)
      // The event tracker built here is consumed by the startup trackers in 56, 57, 59, 118 and
      // 141 through analyticsProvider.
      20 -> return analytics2.EventTracker(this.container.appPreferencesProvider.get() as app.preferences2.AppPreferences)
      21 -> {
        app.startup.ForcedUpdateActivityObserver.Companion
        // MultiRoleHolder is constructed inline for each observer from AppPreferences and the
        // ActivityLauncher, rather than taken from a provider.
        return app.startup.ForcedUpdateActivityObserver(
           this.container.forcedUpdateStatusProvider.get() as app.forcedupdate.ShowForcedUpdateIfNeededUseCase,
          app.common2.MultiRoleHolder(
             this.container.appPreferencesProvider.get() as app.preferences2.AppPreferences,
            this.container.navigatorProvider.get() as app.navigation5.ActivityLauncher
          ),
          this.container.workScopeProvider.get() as CoroutineScope
        )
      }

      // Pairs the application context with the status use case that does the actual check.
      22 -> return app.forcedupdate.ShowForcedUpdateIfNeededUseCase(
         this.container.appContextHolder.context,
        this.container.forcedUpdateCheckerProvider.get() as app.forcedupdate.GetForcedUpdateStatusUseCase
      )
      // The app's version name is read once, when this checker is constructed.
      23 -> return app.forcedupdate.GetForcedUpdateStatusUseCase(
         this.container.forcedUpdateProvider.get() as forced.update.ForcedUpdateChecker,
        this.container.forcedUpdateMapperProvider.get() as app.forcedupdate.ForcedUpdateMapper,
        this.container.versionNameProvider.get() as kotlin.String
      )
      // The checker reaches the network through the ServiceProvider built in 25.
      24 -> return forced.update.ForcedUpdateChecker(this.container.endpointProvider.get() as net.ixvito.ServiceProvider)
      // ServiceProvider combines the API client factory, the URL resolver and the storefront
      // config loader. It is the endpoint used by the forced-update checker, the push information
      // repository and the version fetchers.
      25 -> return net.ixvito.ServiceProvider(
         this.container.apiClientFactoryProvider.get() as net.ixvito.ServiceFactory,
        this.container.urlConfigProvider.get() as app.coroutines2.UrlResolver,
        this.container.configRepositoryProvider.get() as app.config2.StorefrontConfigLoader
      )
      // This is net.ixvito.ServiceFactory, a different class from the one in this file, built from
      // the configuration produced in 27.
      26 -> return net.ixvito.ServiceFactory(this.container.serviceDescriptorProvider.get() as net.ixvito.ConfigurationCallable)
      27 -> {
        // Gathers everything the HTTP client configuration needs: the cache path, the dev-mode
        // holder, and the version and OS strings for the header.
        val okHttpCachePath: kotlin.String = this.container.okHttpCachePath()
        val devMode = this.container.devModeProvider.get() as app.weburl.BuildVariantHolder
        val context: Context = this.container.appContextHolder.context
        val versionName = this.container.versionNameProvider.get() as kotlin.String
        val osVersion = this.container.osVersionProvider.get() as kotlin.String
        // The header template is filled with version name, OS version and device class. Example:
        // version "5.2.0", OS "14" on a phone gives the arguments "5.2.0", "14", "mobile". A
        // device gets "tablet" only when the isTablet boolean resource is true.
        val header: kotlin.String = context.getString(
          R.string.x_app_header, versionName, osVersion,
          if (context.getResources().getBoolean(R.bool.isTablet)) "tablet" else "mobile"
        )
        // header() replaces any User-Agent already present, so every request leaving through this
        // interceptor carries exactly the formatted string.
        val headerInterceptor = okhttp3.Interceptor { chain -> chain.proceed(chain.request().newBuilder().header("User-Agent", header).build()) }
        val loggingInterceptor = okhttp3.logging.HttpLoggingInterceptor()
        // BODY level logs headers and full request and response bodies.
        loggingInterceptor.level = okhttp3.logging.HttpLoggingInterceptor.Level.BODY
        val collectorContext: Context = this.container.appContextHolder.context
        val collectorBuilder = com.chuckerteam.chucker.api.ChuckerInterceptor.Builder(collectorContext)
        // Captured bodies are cut at 10485760 bytes, which is 10 × 1024 × 1024, or 10 MiB.
        collectorBuilder.maxContentLength(10485760L)
        val collectorStorage = com.chuckerteam.chucker.api.ChuckerCollector(collectorContext)
        // The collector must be set on the builder before build(), so that the interceptor records
        // into this collectorStorage.
        val inspectionInterceptor = collectorBuilder.collector(collectorStorage).build()
        val clientConfig = setup.NetworkClientConfig()
        clientConfig.devMode = devMode
        clientConfig.headerInterceptor = headerInterceptor
        clientConfig.loggingInterceptor = loggingInterceptor
        clientConfig.inspectionInterceptor = inspectionInterceptor
        // The interceptors are only stored on NetworkClientConfig. ConfigurationCallable receives
        // them together with the cache path.
        return net.ixvito.ConfigurationCallable(okHttpCachePath, clientConfig)
      }

      // Wraps the provided build variant for the network configuration in 27.
      28 -> return app.weburl.BuildVariantHolder(this.container.buildVariantProvider.get() as app.config.BuildVariant)
      // The resolver gets environment settings, the asset manager, the background work scope and a
      // new DispatcherProvider. Its urlList() feeds binding 114.
      29 -> return app.coroutines2.UrlResolver(
         this.container.environmentStoreProvider.get() as app.coroutines2.EnvironmentSettings,
        this.container.appContextHolder.context.getAssets(),
        this.container.workScopeProvider.get() as CoroutineScope,
        app.dispatchers.DispatcherProvider()
      )
      // Environment settings combine preferences, a URL validator and the storefront config
      // loader.
      30 -> return app.coroutines2.EnvironmentSettings(
         this.container.appPreferencesProvider.get() as app.preferences2.AppPreferences,
        this.container.urlValidatorProvider.get() as app.preferences2.UrlValidator,
        this.container.configRepositoryProvider.get() as app.config2.StorefrontConfigLoader
      )
      31 -> return app.preferences2.UrlValidator()
      // ForcedUpdateMapper is referenced without a constructor call, so every call returns the
      // same instance.
      32 -> return app.forcedupdate.ForcedUpdateMapper
      33 -> return app.navigation5.ActivityLauncher(this.container.appContextHolder.context)
      // The monitor receives the ConnectivityManager from the container helper and the DNS ping
      // use case.
      34 -> return app.network.NetworkConnectivityMonitor(
         this.container.connectivityManager(), this.container.networkStateStoreProvider.get() as app.network.PingDnsUseCase
      )
      // The ping use case gets its own new DispatcherProvider.
      35 -> return app.network.PingDnsUseCase(app.dispatchers.DispatcherProvider())
      36 -> return JNIWrapper()
      37 -> {
        val identifier = this.container.identifierProvider.get() as app.consent.ServiceNameResolver
        val tracker = app.tracking.adjust.AdjustEventTracking()
        // The resolver is queried with ADJUST on every call, before the tracker is returned. The
        // tracker itself is constructed without the resolver.
        identifier.getServiceName(app.consent.ServiceDescriptor.ADJUST)
        return tracker
      }
      // The resolver depends on the localized context provider from imageLoaderProvider, which 39
      // builds from the context and AppPreferences.
      38 -> return app.consent.ServiceNameResolver(this.container.imageLoaderProvider.get() as app.locale.context.LocalizedContextProvider)
      39 -> return app.locale.context.LocalizedContextProvider(this.container.appContextHolder.context, this.container.appPreferencesProvider.get() as app.preferences2.AppPreferences)
      // AppPreferences is read twice, once for the storage and once for the country config. The
      // country config also takes the DeeplinkCountry list from locationProvider.
      40 -> return app.deeplinking.DeeplinkStorage(
         this.container.appPreferencesProvider.get() as app.preferences2.AppPreferences,
        app.deeplinking.DeeplinkCountryConfig(
          this.container.appPreferencesProvider.get() as app.preferences2.AppPreferences,
          this.container.locationProvider.get() as List<app.deeplinking.DeeplinkCountry>
        )
      )
      // Startup control uses the app-wide scope, not the work scope.
      41 -> return app.events2.StartupController(
         this.container.pluginProvider.get() as app.plugin.PluginProvider,
        this.container.bridgeLifecycleTrackerProvider.get() as app.activity.log.BridgeLifecycleTracker,
        this.container.appScopeProvider.get() as CoroutineScope
      )
      42 -> return ixtetor.ZenvotoInitializer(this.container.zenvotoSetupProvider.get() as ixtetor.ZenvotoSetup)
      43 -> {
        val configBuilder = app.common2.SharedStateHolder()
        // target must hold the Application and helper the application code provider before the
        // holder is passed to ZenvotoSetup below.
        configBuilder.target = dagger.hilt.android.internal.Contexts.getApplication(this.container.appContextHolder.context)
        configBuilder.helper =
          this.container.zenvotoApplicationCodeProvider.get() as appcode.ApplicationCodeProvider
        return ixtetor.ZenvotoSetup(
          configBuilder,
          this.container.zenvotoInitializerProvider.get() as ixtetor.SkinCareTaskAction,
          this.container.storage(),
          this.container.zenvotoWrapperProvider.get() as app.zenvoto.ZenvotoTrackerRegistry,
          this.container.deeplinkRegistrarProvider.get() as ixtetor.ZenvotoDeeplinkRegistrar
        )
      }

      // The application code is derived from app preferences, push preferences and the build
      // variant.
      44 -> return appcode.ApplicationCodeProvider(
         this.container.appPreferencesProvider.get() as app.preferences2.AppPreferences,
        this.container.pushPreferencesProvider.get() as app.push.PushPreferences,
        this.container.buildVariantProvider.get() as app.config.BuildVariant
      )
      45 -> {
        // The pushModule access is evaluated only for the reference. The preferences are built
        // directly below.
        this.container.pushModule
        // Mode 0 is Context.MODE_PRIVATE, so the "PushPreferences" file is readable only by this
        // app.
        val sharedPreferences = this.container.appContextHolder.context.getSharedPreferences("PushPreferences", 0)
        return app.push.PushPreferences(sharedPreferences, this.container.appContextHolder.context)
      }

      // Like binding 10, this resolves the Application from the app context.
      46 -> return ixtetor.SkinCareTaskAction(dagger.hilt.android.internal.Contexts.getApplication(this.container.appContextHolder.context))
      // The token sender and the registrars in 49, 69, 70 and 71 all go through
      // zenvotoWrapperProvider.
      47 -> return app.push2.PushTokenSender(this.container.zenvotoWrapperProvider.get() as app.zenvoto.ZenvotoTrackerRegistry)
      48 -> return app.zenvoto.ZenvotoTrackerRegistry(this.container.zenvotoApplicationCodeProvider.get() as appcode.ApplicationCodeProvider)
      49 -> return ixtetor.ZenvotoDeeplinkRegistrar(
         this.container.deeplinkEventListenerProvider.get() as app.deeplink.DeeplinkEventListener,
        this.container.zenvotoWrapperProvider.get() as app.zenvoto.ZenvotoTrackerRegistry
      )
      // The listener combines deeplink storage, the event dispatcher and the push-open event
      // storage holder.
      50 -> return app.deeplink.DeeplinkEventListener(
         this.container.deeplinkStorageProvider.get() as app.deeplinking.DeeplinkStorage,
        this.container.storefrontConfigProvider.get() as app.navigation2.EventDispatcher,
        this.container.pushOpenEventStorageHolderProvider.get() as push.tracking.PushOpenEventStorageHolder
      )
      // EventDispatcher is returned without a constructor call, so every call yields the same
      // instance.
      51 -> return app.navigation2.EventDispatcher
      52 -> return push.tracking.PushOpenEventStorageHolder(this.container.pushOpenEventStorageProvider.get() as push.tracking.PushOpenEventStorage)
      53 -> return push.tracking.PushOpenEventStorage()
      54 -> return app.net.log.AppConfig()
      55 -> {
        // Each new state starts as a cold start and a first start. Later changes are up to its
        // consumers.
        val startState: startup.AppStartState = startup.AppStartState()
        startState.startType = app.startup3.AudioInstructionIssueValidator.COLD
        startState.isFirstStart = true
        return startState
      }

      // The start tracker depends on the event tracker, the start state, the startup tracker and
      // the handler holder.
      56 -> return appstart.AppStartTracker(
         this.container.analyticsProvider.get() as analytics2.EventTracker,
        this.container.appStartStateProvider.get() as startup.AppStartState,
        this.container.startupTrackerProvider.get() as app.startup3.StartupTracker,
        this.container.handlerHolderProvider.get() as app.startup3.HandlerHolder
      )
      57 -> return app.startup3.StartupTracker(
         this.container.analyticsProvider.get() as analytics2.EventTracker,
        this.container.handlerHolderProvider.get() as app.startup3.HandlerHolder
      )
      58 -> return app.startup3.HandlerHolder()
      // WarmResumeTracker and RouteLoadTracker in 141 take the same four dependencies in the same
      // order.
      59 -> return app.startup3.WarmResumeTracker(
         this.container.analyticsProvider.get() as analytics2.EventTracker,
        this.container.appConfigProvider.get() as app.net.log.AppConfig,
        this.container.pendingTaskHolderProvider.get() as app.startup3.PendingTaskHolder,
        this.container.pendingDeeplinkProvider.get() as app.preferences2.TimeSource
      )
      60 -> return app.startup3.PendingTaskHolder()
      61 -> return app.preferences2.TimeSource()
      62 -> return app.state.StateHolder()
      // The controller runs in the app-wide scope and fills the payment options cache built in 64.
      63 -> return app.payment.PaymentOptionsController(
         this.container.appScopeProvider.get() as CoroutineScope,
        this.container.paymentOptionsStartupProvider.get() as paymentdomain.PaymentOptionsCache
      )
      64 -> return paymentdomain.PaymentOptionsCache()
      65 -> return app.preferences2.CdcUidChecker(this.container.appPreferencesProvider.get() as app.preferences2.AppPreferences)
      66 -> return app.push4.ZenvotoCompanionHolder(this.container.appContextHolder.context)
      67 -> return inbox2.InboxObserver(this.container.inboxMessageStoreProvider.get() as inbox.InboxMessageStore)
      // The store takes the work scope, three wrappers built in 69, 70 and 71 over the same
      // registry provider, and the message updater.
      68 -> return inbox.InboxMessageStore(
         this.container.workScopeProvider.get() as CoroutineScope,
        this.container.zenvotoInboxReaderProvider.get() as app.ixtetor.ZenvotoWrapperHolder,
        this.container.zenvotoInboxTaggerProvider.get() as app.ixtetor.ZenvotoEventTracker,
        this.container.zenvotoInboxCleanerProvider.get() as app.ixtetor.ZenvotoWrapperProvider,
        this.container.pushMessageUpdaterProvider.get() as app.notification.state.InboxMessageUpdater
      )
      69 -> return app.ixtetor.ZenvotoWrapperHolder(this.container.zenvotoWrapperProvider.get() as app.zenvoto.ZenvotoTrackerRegistry)
      70 -> return app.ixtetor.ZenvotoEventTracker(this.container.zenvotoWrapperProvider.get() as app.zenvoto.ZenvotoTrackerRegistry)
      71 -> return app.ixtetor.ZenvotoWrapperProvider(this.container.zenvotoWrapperProvider.get() as app.zenvoto.ZenvotoTrackerRegistry)
      // The updater composes three actions, each of which 73, 74 and 75 construct with the
      // argument 1.
      72 -> return app.notification.state.InboxMessageUpdater(
         this.container.markSeenProvider.get() as app.notification.state.MarkSeenUnopened,
        this.container.markOpenedProvider.get() as app.notification.state.MarkOpened,
        this.container.removeHiddenProvider.get() as app.notification.state.RemoveHiddenItems
      )
      73 -> return app.notification.state.MarkSeenUnopened(1)
      74 -> return app.notification.state.MarkOpened(1)
      75 -> return app.notification.state.RemoveHiddenItems(1)
      76 -> return app.viewmodel.ScreenViewModel()
      77 -> return app.push4.CharArrayHolder()
      // The helper combines the context with PushPreferences.
      78 -> return app.push4.PushPreferencesHelper(
         this.container.appContextHolder.context,
        this.container.pushPreferencesProvider.get() as app.push.PushPreferences
      )
      // The listener takes the PermissionStatusChecker produced by fragmentProvider.
      79 -> return pushlisteners.PushStateListener(this.container.fragmentProvider.get() as push.permission.PermissionStatusChecker)
      80 -> {
        // Collects the checker's ten constructor arguments, some from providers and some built
        // here.
        val topicNames = this.container.notificationTopicNames()
        val pushStateProxy = this.container.pushStateProxyProvider.get() as push.permission.PushPermissionStateProxy
        val calteDor = this.container.calteDorProvider.get() as app.caltedor.CalteDorManager
        val pushSyncer = this.container.pushSyncerProvider.get() as push.permission.PermissionSyncer
        // pushStateSynchronizer() is called twice, here and below for the Septuple. The two
        // results are passed as separate arguments.
        val pushStateSynchronizer = this.container.pushStateSynchronizer()
        val pushPreferences = this.container.pushPreferencesProvider.get() as app.push.PushPreferences
        // PushConsentUpdater is built fresh on each call from PushPreferences.
        val pushStateUseCase = tracking.PushConsentUpdater(pushPreferences)
        val updateUseCase =
          this.container.updateSystemPushPreferencesProvider.get() as app.push3.PushPreferencesHolder
        val syncSynchronizer = this.container.pushStateSynchronizer()
        val permissionChecker = this.container.pushPermissionChecker()
        val appPreferences = this.container.appPreferencesProvider.get() as app.preferences2.AppPreferences
        val zenvotoWrapper = this.container.zenvotoWrapperProvider.get() as app.zenvoto.ZenvotoTrackerRegistry
        val storage = this.container.storage()
        // The seven collaborators go over as one Septuple, in the order PermissionStatusChecker reads them.
        val preferenceSync = tuple.Septuple(pushStateUseCase, updateUseCase, syncSynchronizer, permissionChecker, appPreferences, zenvotoWrapper, storage)
        val pushHandler = this.container.pushHandlerProvider.get() as push.permission.UiEventBus
        // The interactor bundles system permission, channel checking, push preferences, the
        // preferences holder and the permission state machine.
        val permissionSync = app.push4.PushSettingsInteractor(
           this.container.systemPushPermissionProvider.get() as app.push4.SystemPushPermissionUseCase,
          this.container.notificationChannelCheckerProvider.get() as app.push4.NotificationChannelChecker,
          this.container.pushPreferencesProvider.get() as app.push.PushPreferences,
          this.container.updateSystemPushPreferencesProvider.get() as app.push3.PushPreferencesHolder,
          this.container.pushPermissionStateMachineProvider.get() as push.permission.PushPermissionStateMachine
        )
        // The arguments follow the constructor's parameter order. The dispatcher and the app-wide
        // scope come last.
        return push.permission.PermissionStatusChecker(
          topicNames,
          pushStateProxy,
          calteDor,
          pushSyncer,
          pushStateSynchronizer,
          preferenceSync,
          pushHandler,
          permissionSync,
          this.container.storefrontConfigProvider.get() as app.navigation2.EventDispatcher,
          this.container.appScopeProvider.get() as CoroutineScope
        )
      }
      81 -> return push.permission.PushPermissionStateProxy()
      // CalteDorManager shares pushStateProxyProvider with the state machine in 84 and the checker
      // in 80.
      82 -> return app.caltedor.CalteDorManager(
         this.container.pushPreferencesProvider.get() as app.push.PushPreferences,
        this.container.pushStateProxyProvider.get() as push.permission.PushPermissionStateProxy,
        this.container.workScopeProvider.get() as CoroutineScope
      )
      83 -> return push.permission.PermissionSyncer(
         this.container.appPreferencesProvider.get() as app.preferences2.AppPreferences,
        this.container.pushPreferencesProvider.get() as app.push.PushPreferences,
        this.container.pushPermissionStateMachineProvider.get() as push.permission.PushPermissionStateMachine
      )
      // The state machine takes the Android 13 gate, the UI event bus, the state proxy and the
      // work scope.
      84 -> return push.permission.PushPermissionStateMachine(
         this.container.pushPromptPreferencesProvider.get() as core.Android13Gate,
        this.container.pushHandlerProvider.get() as push.permission.UiEventBus,
        this.container.pushStateProxyProvider.get() as push.permission.PushPermissionStateProxy,
        this.container.workScopeProvider.get() as CoroutineScope
      )
      85 -> return core.Android13Gate()
      // The event bus lives on the app-wide scope.
      86 -> return push.permission.UiEventBus(this.container.appScopeProvider.get() as CoroutineScope)
      // Builds nothing. It returns whatever permissionHandlerProvider gives, cast to
      // PermissionRequester.
      87 -> return this.container.permissionHandlerProvider.get() as app.permission.PermissionRequester
      // The requester combines the context with the permissions API built in 89.
      88 -> return app.permission.PermissionRequester(
         this.container.appContextHolder.context,
        this.container.permissionApiProvider.get() as app.permission.PermissionsApi
      )
      89 -> return app.permission.PermissionsApi()
      90 -> {
        this.container.pushModule
        val notificationManager: NotificationManager =
          this.container.appContextHolder.context.getSystemService("notification") as NotificationManager
        return app.push4.NotificationChannelChecker(notificationManager)
      }

      91 -> return app.push3.PushPreferencesHolder(this.container.pushPreferencesProvider.get() as app.push.PushPreferences)
      // The use case receives the PermissionRequester through eventLogProvider.
      92 -> return app.push4.SystemPushPermissionUseCase(this.container.eventLogProvider.get() as app.permission.PermissionRequester)
      93 -> return deviceid.InstallInfo(this.container.appContextHolder.context)
      94 -> return pushlisteners.PushHandlerListener(this.container.pushHandlerProvider.get() as push.permission.UiEventBus)
      // The cleanup gets the dispatcher, preferences, the face-analysis store and the work scope.
      95 -> return app.main.AnalysisCleanup(
         this.container.storefrontConfigProvider.get() as app.navigation2.EventDispatcher,
        this.container.appPreferencesProvider.get() as app.preferences2.AppPreferences,
        this.container.sylaRexStoreProvider.get() as app.skin.SylaRexStore, this.container.workScopeProvider.get() as CoroutineScope
      )
      // The store takes the DAO from sylaRexResultDaoProvider, the file-deletion use case and the
      // work scope.
      96 -> return app.skin.SylaRexStore(
         this.container.sylaRexResultDaoProvider.get() as app.skin.database.SylaRexComponents,
        this.container.sylaRexFileStoreProvider.get() as app.skin.usecase.DeleteFaceImageFromDiskUseCase,
        this.container.workScopeProvider.get() as CoroutineScope
      )
      97 -> {
        val database = this.container.sylaRexDatabaseProvider.get() as SylaRexDatabase
        // The DAO comes from the database object provided by binding-level provider
        // sylaRexDatabaseProvider, not from a new database.
        val dao = database.sylaRexDao
        // Dagger's check throws a NullPointerException if the database exposes a null DAO.
        dagger.internal.Preconditions.checkNotNullFromProvides(dao)
        return dao
      }
      98 -> {
        val databaseManager = this.container.sylaRexDatabaseManagerProvider.get() as app.skin.database.SylaRexDatabaseHolder
        // The database is read from the holder's property, so repeated calls return whatever
        // instance the holder keeps.
        val database = databaseManager.database
        dagger.internal.Preconditions.checkNotNullFromProvides(database)
        return database
      }
      // The holder needs only the context. The database it exposes is read in 98.
      99 -> return app.skin.database.SylaRexDatabaseHolder(this.container.appContextHolder.context)
      100 -> return app.skin.usecase.DeleteFaceImageFromDiskUseCase(this.container.appContextHolder.context, app.dispatchers.DispatcherProvider())
      // The synchronizer takes eight collaborators, among them the country config and storage from
      // container helpers, and the app-wide scope.
      101 -> return app.push2.ZenvotoPushSynchronizer(
         this.container.pushPreferencesProvider.get() as app.push.PushPreferences,
        this.container.zenvotoApplicationCodeProvider.get() as appcode.ApplicationCodeProvider,
        this.container.zenvotoWrapperProvider.get() as app.zenvoto.ZenvotoTrackerRegistry,
        this.container.appPreferencesProvider.get() as app.preferences2.AppPreferences,
        this.container.countryConfig(),
        this.container.appScopeProvider.get() as CoroutineScope,
        this.container.storage(),
        this.container.deeplinkRegistrarProvider.get() as ixtetor.ZenvotoDeeplinkRegistrar
      )
      // The repository takes the network ServiceProvider and the CharArrayHolder from
      // settingsProvider.
      102 -> return app.push4.ZenvotoPushInformationRepository(
         this.container.endpointProvider.get() as net.ixvito.ServiceProvider, this.container.settingsProvider.get() as app.push4.CharArrayHolder
      )
      // The repository reads through the product data source built in 104 from the context.
      103 -> return catalog.ProductRepository(this.container.productDataSourceProvider.get() as products.ProductDataSource)
      104 -> return products.ProductDataSource(this.container.appContextHolder.context)
      105 -> {
        val identifier = this.container.identifierProvider.get() as app.consent.ServiceNameResolver
        val tracker = crash.FirebaseCrashlyticsWrapper()
        // Follows the same pattern as binding 37, but with FIREBASE_CRASHLYTICS as the descriptor.
        identifier.getServiceName(app.consent.ServiceDescriptor.FIREBASE_CRASHLYTICS)
        return tracker
      }
      // A new app.net.log.DeviceInfo is created here. It is a different type from the
      // device.DeviceInfo used in 50 and 109.
      106 -> return app.datalayer.TrackingParamsProvider(
         this.container.uploadProvider.get() as ads.identifier.AdvertisingConfig,
        app.net.log.DeviceInfo(),
        this.container.appConfigProvider.get() as app.net.log.AppConfig,
        this.container.deferredLinkProvider.get() as app.datalayer.ParamsCache,
        this.container.deviceSettingsProvider.get() as app.config.IsFirstAppStartUseCase
      )
      // Advertising config gets the context and a new DispatcherProvider.
      107 -> return ads.identifier.AdvertisingConfig(this.container.appContextHolder.context, app.dispatchers.DispatcherProvider())
      108 -> {
        TimeUnit.SECONDS
        return app.datalayer.ParamsCache()
      }
      // Whether this is the first app start is derived from a new device.DeviceInfo built with
      // false, plus AppPreferences.
      109 -> return app.config.IsFirstAppStartUseCase(
         device.DeviceInfo(this.container.appContextHolder.context, false), this.container.appPreferencesProvider.get() as app.preferences2.AppPreferences
      )
      // The camera factory is a function from Context and engine region to CameraHandle, obtained
      // from coroutineProvider. MakeupAssets is built fresh from the context.
      110 -> return app.makeup.session.MakeupSession(
         this.container.appContextHolder.context,
        app.dispatchers.DispatcherProvider(),
        this.container.coroutineProvider.get() as (Context, com.selverel.mfemakeupkit.MFEMakeupEngine.Region) -> app.makeup.session.CameraHandle,
        makeup.MakeupAssets(this.container.appContextHolder.context)
      )
      // Returns a function reference, not an engine. create runs only when a caller invokes it.
      111 -> return makeup.MakeupEngine.Companion::create

      // Returns the same provider's result that binding 15 reads, here cast to DatalayerTracker
      // instead of Tracker.
      112 -> return this.container.datalayerTrackerProvider.get() as app.datalayer.DatalayerTracker
      113 -> {
        val packageManager: PackageManager = this.container.appContextHolder.context.getPackageManager()
        val packageName: kotlin.String = this.container.appContextHolder.context.getPackageName()
        // AppInfo receives the package manager and this app's package name.
        return appinfo.AppInfo(packageManager, packageName)
      }

      114 -> {
        val urlConfigProvider = this.container.urlConfigProvider.get() as app.coroutines2.UrlResolver
        // The service URL list follows the provider's config flow.
        val urlConfig = urlConfigProvider.urlList()
        return urlConfig
      }
      115 -> {
        val defaultDispatcher = Dispatchers.Default
        val ioDispatcher = Dispatchers.IO
        val mainDispatcher = Dispatchers.Main
        // Work on this scope runs on the shared default thread pool.
        return CoroutineScope(SupervisorJob() + Dispatchers.Default)
      }
      // Fourteen countries in a fixed order. Only Switzerland and Belgium are marked as
      // multilingual tenants.
      116 -> return listOf(
        app.deeplinking.DeeplinkCountry(app.locale.Country.SWITZERLAND, isMultilingualTenant = true),
        app.deeplinking.DeeplinkCountry(app.locale.Country.GERMANY, isMultilingualTenant = false),
        app.deeplinking.DeeplinkCountry(app.locale.Country.AUSTRIA, isMultilingualTenant = false),
        app.deeplinking.DeeplinkCountry(app.locale.Country.BELGIUM, isMultilingualTenant = true),
        app.deeplinking.DeeplinkCountry(app.locale.Country.NETHERLANDS, isMultilingualTenant = false),
        app.deeplinking.DeeplinkCountry(app.locale.Country.POLAND, isMultilingualTenant = false),
        app.deeplinking.DeeplinkCountry(app.locale.Country.ITALY, isMultilingualTenant = false),
        app.deeplinking.DeeplinkCountry(app.locale.Country.SPAIN, isMultilingualTenant = false),
        app.deeplinking.DeeplinkCountry(app.locale.Country.FRANCE, isMultilingualTenant = false),
        app.deeplinking.DeeplinkCountry(app.locale.Country.CZECH_REPUBLIC, isMultilingualTenant = false),
        app.deeplinking.DeeplinkCountry(app.locale.Country.SLOVAKIA, isMultilingualTenant = false),
        app.deeplinking.DeeplinkCountry(app.locale.Country.LITHUANIA, isMultilingualTenant = false),
        app.deeplinking.DeeplinkCountry(app.locale.Country.HUNGARY, isMultilingualTenant = false),
        app.deeplinking.DeeplinkCountry(app.locale.Country.ROMANIA, isMultilingualTenant = false)
      )
      117 -> {
        val searchSession = app.navigation2.CachedValue()
        // text is set before the instance is returned, so consumers never see it unassigned.
        searchSession.text = ""
        return searchSession
      }
      // The timer reports through the event tracker and the startup tracker.
      118 -> return app.startup3.WebLoadTimer(
         this.container.analyticsProvider.get() as analytics2.EventTracker,
        this.container.startupTrackerProvider.get() as app.startup3.StartupTracker
      )
      119 -> {
        val statusHolder: app.store.StoreStatusHolder = this.container.networkStatusHolderProvider.get() as app.store.StoreStatusHolder
        val statusMapper: net.zennora.GetValidWifiSsidsUseCase = this.container.networkStatusMapperProvider.get() as net.zennora.GetValidWifiSsidsUseCase
        // "wifi" is the WIFI_SERVICE name. The cast throws if no WifiManager is available.
        val wifiManager: WifiManager = this.container.appContextHolder.context.getSystemService("wifi") as WifiManager
        // "android.net.wifi.STATE_CHANGE" is the network-state-changed broadcast action, so the
        // receiver's filter matches only that broadcast.
        val filter: IntentFilter = IntentFilter("android.net.wifi.STATE_CHANGE")
        val connectivityManager = this.container.connectivityManager()
        val connectionSettings: app.preferences2.TimeoutUseCase = this.container.connectionSettingsProvider.get() as app.preferences2.TimeoutUseCase
        val timeSource: app.net.log.BuildInfo = app.net.log.BuildInfo()
        val context: Context = this.container.appContextHolder.context
        val scope: CoroutineScope = this.container.workScopeProvider.get() as CoroutineScope
        // The nine arguments go in the constructor's order, including a new BuildInfo under the
        // name timeSource.
        return net.zennora.WifiStateReceiver(statusHolder, statusMapper, wifiManager, filter, connectivityManager, connectionSettings, timeSource, context, scope)
      }

      // Store status is tracked on the work scope and shared with 119 and 123 through
      // networkStatusHolderProvider.
      120 -> return app.store.StoreStatusHolder(this.container.workScopeProvider.get() as CoroutineScope)
      121 -> return net.zennora.GetValidWifiSsidsUseCase()
      122 -> return app.preferences2.TimeoutUseCase()
      123 -> {
        val scope: CoroutineScope = this.container.workScopeProvider.get() as CoroutineScope
        val statusHolder: app.store.StoreStatusHolder = this.container.networkStatusHolderProvider.get() as app.store.StoreStatusHolder
        val pluginProvider: app.plugin.PluginProvider = this.container.pluginProvider.get() as app.plugin.PluginProvider
        // Bundles the work scope, store status and plugin provider for plugin setup.
        return app.plugin.setup.PluginDependencies(scope, statusHolder, pluginProvider)
      }

      // getSystemService(Class) returns null when no ShortcutManager exists. The Any? return type
      // lets that null through.
      124 -> return this.container.appContextHolder.context.getSystemService(ShortcutManager::class.java)

      125 -> return events.SharedEvents()
      126 -> {
        val entries = catalog.DefaultEntries.entries
        // Throws through Dagger's check if entries is null.
        dagger.internal.Preconditions.checkNotNullFromProvides(entries)
        return entries
      }
      127 -> return app.scanner.availability.StoreAvailabilityFlag()
      128 -> return app.scanner.TwelveDigitValidator()
      // Wishlist setup runs on the work scope and uses the plugin provider and the logged-in check
      // from 65.
      129 -> return app.state4.WishlistInitializer(
         this.container.workScopeProvider.get() as CoroutineScope,
        this.container.pluginProvider.get() as app.plugin.PluginProvider,
        this.container.userLoggedInProvider.get() as app.preferences2.CdcUidChecker
      )
      130 -> return usersession.UserSessionState()
      131 -> return app.scanner.Settings2()
      // Bindings 132, 133, 134, 136 and 146 all wrap the same network ServiceProvider.
      132 -> return app.version.VersionFetcher(this.container.endpointProvider.get() as net.ixvito.ServiceProvider)
      133 -> return app.version.SdkVersionFetcher(this.container.endpointProvider.get() as net.ixvito.ServiceProvider)
      134 -> return app.version.NamedVersionFetcher(this.container.endpointProvider.get() as net.ixvito.ServiceProvider)
      // FeatureFlags is returned without a constructor call, so every call yields the same
      // instance.
      135 -> return features.FeatureFlags
      136 -> return app.version.ServiceVersionFetcher(this.container.endpointProvider.get() as net.ixvito.ServiceProvider)
      137 -> return ui.state.SwipeStateHolder(this.container.workScopeProvider.get() as CoroutineScope)
      138 -> return null
      139 -> {
        val buildVariant: app.config.BuildVariant = this.container.buildVariantProvider.get() as app.config.BuildVariant
        val wrapper: JNIWrapper = this.container.jniwrapperProvider.get() as JNIWrapper
        val environmentKey: secret.Secret
        val nativeStrings: Array<kotlin.String>
        // Each group of build variants uses its own key and native string set.
        when (buildVariant.ordinal) {
          0, 1, 2 -> {
            environmentKey = secret.Secret("YOUR_KEY_1")
            nativeStrings = wrapper.firstNativeStrings
          }

          3, 4, 5 -> {
            environmentKey = secret.Secret("YOUR_KEY_2")
            nativeStrings = wrapper.thirdNativeStrings
          }

          6, 7, 8 -> {
            environmentKey = secret.Secret("YOUR_KEY_3")
            nativeStrings = wrapper.secondNativeStrings
          }

          else -> throw NoWhenBranchMatchedException()
        }

        // Only the first native string is read. An empty array throws
        // ArrayIndexOutOfBoundsException. The settings keep only the appToken of the resulting
        // credentials.
        return adjust.AdjustSettings(credentials.AdjustCredentials(nativeStrings[0], environmentKey).appToken)
      }

      // Push-open handling gets the composite tracker, the event storage and the deeplink storage.
      140 -> return push.tracking.PushOpenDependencies(
         this.container.transactionProvider.get() as app.datalayer.CompositeTracker,
        this.container.pushOpenEventStorageProvider.get() as push.tracking.PushOpenEventStorage,
        this.container.deeplinkStorageProvider.get() as app.deeplinking.DeeplinkStorage
      )
      141 -> return app.startup3.RouteLoadTracker(
         this.container.analyticsProvider.get() as analytics2.EventTracker,
        this.container.appConfigProvider.get() as app.net.log.AppConfig,
        this.container.pendingTaskHolderProvider.get() as app.startup3.PendingTaskHolder,
        this.container.pendingDeeplinkProvider.get() as app.preferences2.TimeSource
      )
      // Builds nothing. It returns the instance from stateHolderProvider.
      142 -> return this.container.stateHolderProvider.get() as app.state.StateHolder
      // CoroutineExceptionHandler here is the interface's companion object, which serves as its
      // coroutine context Key.
      143 -> return dispatch.DispatcherHolder(kotlinx.coroutines.CoroutineExceptionHandler, 1)
      144 -> return skinresults.SkinResultCache()
      // Exposes both the app-wide scope and the work scope through one object.
      145 -> return app.coroutine.scopes.CoroutineScopes(
         this.container.appScopeProvider.get() as CoroutineScope,
        this.container.workScopeProvider.get() as CoroutineScope
      )
      146 -> return app.scanner.availability.ServiceGateway(this.container.endpointProvider.get() as net.ixvito.ServiceProvider)
      else -> throw AssertionError(bindingId)
    }
  }
}
