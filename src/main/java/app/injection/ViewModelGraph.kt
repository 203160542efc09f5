// Missing project class, written from its callers: Hilt's view-model component with its builder, which the activity
// component hands to Hilt's view-model factory (MainComponent.getHiltInternalFactoryFactory). It builds the view models
// that the activities and their screens ask of their default factory (viewModels(), viewModel(...)), from the app graph
// and the activity component, as their constructors take them.
package app.injection

import android.net.wifi.WifiManager
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.audio.AudioInstructionIssueValidator
import app.audio.AudioInstructionScheduler
import app.audio.AudioInstructionScheduler2
import app.audio.AudioInstructionStateRepository
import app.audio.ExoAudioPlayer
import app.base2.TimerController
import app.compat.MultiHolder
import app.locale2.LocalizedAssetsStore
import app.settings.SettingsStore
import app.startup2.LocaleSetupDependencies
import app.startup2.TalsaTraDependencies
import com.talsarex.base.locale.LocaleInitializer
import localeprovider.LocaleSource
import talsatra.TenantSelectionViewModel
import app.camera4.FaceYawClassifier
import app.coroutine.scopes.CoroutineScopes
import app.config2.StorefrontConfigLoader
import app.coroutine.ScopeProvider
import app.datastore.KeyValueStore
import app.dispatchers.DispatcherProvider
import app.common2.ResultHandler
import app.coroutines2.EnvironmentSettings
import app.deeplink.DeeplinkEventListener
import app.dispatch5.MultiTypeHandler
import app.inbox.InboxViewModel
import app.inbox.ui2.ConnectionStatusViewModel
import app.inbox.ui2.DeleteAllMessagesUseCase
import app.locale.context.LocalizedContextProvider
import app.logging.AppLogHelper
import app.navigation2.EventDispatcher
import app.locale.LocalePreferences
import app.locale3.LocaleViewModel
import app.navigation5.ActivityLauncher
import app.net.log.AppConfig
import app.network.ConnectionMonitor
import app.permission.PermissionRequester
import app.preferences2.AppPreferences
import app.preferences2.CdcUidChecker
import app.preferences2.UrlValidator
import app.scanner.ActionFactory
import app.scanner.OpenTextCodeScannerUseCase
import app.startup.AppPreferencesHolder
import app.startup.SettingsFetcher
import app.ui.fonts.AppContextHolder
import app.weburl.BuildVariantHolder
import calendar.CalendarEntryLauncher
import com.talsarex.main.ui.settings.DevSettingsViewModel
import com.talsarex.main.ui.settings.GetSelectedTenantNameUseCase
import com.talsarex.main.ui.settings.SettingsViewModel
import net.ixvito.ServiceProvider
import app.resources.InboxMessageMapper
import app.raltavel.SylaRexManager
import app.scanner.DispatcherHolder
import app.scanner.ProductSearchUseCase
import app.scanner.availability.ServiceGateway
import app.scanner.availability.StoreAvailabilityFlag
import app.scanner2.ProductScannerViewModel
import app.storefront.state.PreferencesStore
import app.tordelio.SylaRexViewModel
import app.ui.compose.StorefrontSettingsViewModel
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.internal.GeneratedComponent
import autofill.InboxStateProvider
import config.FeatureConfig
import events.SharedEvents
import countdown.CountdownManager
import faceanalysis.AnalyseFaceImageUseCase
import faceanalysis.InitFaceAnalysisUseCase
import faceanalysis.ObserveFaceAnalysisResponseUseCase
import faceanalysis.SetFaceAnalysisCameraOpenedUseCase
import faceanalysis.UpdateFaceAnalysisCameraFrameUseCase
import faceimage.ConvertCameraFrameToBitmapUseCase
import faceimage.FaceImageCache
import inbox.InboxMessageStore
import inbox2.DeleteInboxMessageUseCase
import inbox2.InboxObserver
import inbox2.InboxRepositoryContainer
import inbox2.InboxRepositoryHolder
import inbox2.InboxRepositoryWrapper
import inbox2.ZenvotoDeeplinkHandler
import java.io.File
import javax.inject.Provider
import kotlinx.serialization.modules.EmptySerializersModule
import navigation.Navigator
import net.zennora.WifiStateReceiver
import playback.AudioPlayerHolder
import queue.QueueHolder
import resultstorage.LocalSkinAnalysisResultDataSource
import skinresults.GetLastSylaRexResultUseCase
import skinresults.HasSylaRexResultUseCase
import skinresults.RemoveAllSylaRexResultsUseCase
import skinresults.SetSylaRexResultUseCase
import skinresults.SylaRexResultRepository
import ui.state.SwipeStateHolder
import webevents.OpenSkinTypePageUseCase
import webevents.SendCloseEventUseCase
import webevents.SendSylaRexResultUseCase

/**
 * Plays three Hilt roles in one class: the builder that collects a SavedStateHandle, the
 * view-model component that build() returns, and the entry point whose map the factory reads. Each
 * build() returns a fresh instance carrying the handle received so far, so every view model gets
 * its own component and saved state. savedStateHandle defaults to null for instances made without
 * one, such as the one keys() creates.
 */
class ViewModelGraph(
    private val component: MainComponent,
    private val savedStateHandle: SavedStateHandle? = null,
) : ViewModelComponentBuilder, ViewModelComponent, GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {

    /**
     * Mutable so that savedStateHandle() can set it on the builder before build() copies it into
     * the new component; a builder used again keeps the last handle until it is replaced.
     */
    private var handle: SavedStateHandle? = savedStateHandle

    /**
     * Returns the same object so Hilt can chain the calls; the reference is stored for the next
     * build().
     */
    override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder = apply { this.handle = handle }

    /**
     * The lifecycle is dropped, so no clear callbacks are registered through it.
     */
    override fun viewModelLifecycle(lifecycle: ViewModelLifecycle): ViewModelComponentBuilder = this

    /** One component per view model, holding that view model's saved state. */
    override fun build(): ViewModelComponent = ViewModelGraph(component, handle)

    /**
     * Each call builds a new map whose values are lazy: a provider's lambda runs only when the
     * factory asks for that class, and every get() constructs a new view model with new local
     * dependencies, sharing only what the app graph's providers or mirror() share. View models
     * that take saved state read handle!!, which throws NullPointerException if this component
     * holds no handle.
     */
    override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> {
        // Reached through the activity component; every provider lambda below closes over this
        // graph.
        val graph = component.graph
        val context = graph.appContextHolder.context
        // Resolved eagerly whenever the map is built, keys() included, and shared by every lambda
        // in the map.
        val prefs = graph.appPreferencesProvider.get() as AppPreferences
        // The two MakeupViewModel classes sit in different packages, so they are separate keys;
        // with mapOf, a repeated class key would keep only its last provider.
        return mapOf(
            // MainActivity's start model: the plugins, the web app's state, the stored deeplink, the push-open
            // tracking, the route timing and the cart count of the app graph (bindings 9, 41, 40, 140, 141, 142, 34).
            app.main.StartupViewModel::class.java to Provider {
                app.main.StartupViewModel(
                    graph.pluginProvider.get(),
                    graph.navigationManagerFactoryProvider.get(),
                    autofill.ComponentHolder(graph.urlConfigProvider.get() as app.coroutines2.UrlResolver),
                    app.deeplinking.PendingDeeplinkDispatcher(graph.pluginProvider.get(), graph.deeplinkStorageProvider.get()),
                    graph.focusProvider.get() as push.tracking.PushOpenDependencies,
                    graph.scrollProvider.get() as app.startup3.RouteLoadTracker,
                    graph.keyboardProvider.get() as app.state.StateHolder,
                    graph.resourceProvider.get(),
                )
            },
            // The stored locale is preselected on the country list; the countries come from the app's assets.
            TenantSelectionViewModel::class.java to Provider {
                // One holder serves both as the tenant repository inside TalsaTraDependencies and
                // as the view model's own argument, so both see the same stored locale; the
                // anonymous LocaleSource overrides nothing.
                val tenantRepository = MultiHolder(prefs.appLocale, object : LocaleSource {})
                // A new LocalizedAssetsStore and DispatcherProvider are made per view model, and
                // LocaleSetupDependencies and LocalePreferences both wrap the same preferences.
                TenantSelectionViewModel(
                    TalsaTraDependencies(
                        LocalizedAssetsStore(context.assets, graph.localeInitializerProvider.get() as LocaleInitializer, DispatcherProvider()),
                        tenantRepository,
                        SettingsStore(),
                    ),
                    tenantRepository,
                    DispatcherProvider(),
                    graph.appScopeProvider.get(),
                    LocaleSetupDependencies(prefs, LocalePreferences(prefs)),
                )
            },
            // The in-store question: its settings role holds the app context (AppSettingsSession opens the app's settings page).
            instore.question.InStoreQuestionViewModel::class.java to Provider {
                instore.question.InStoreQuestionViewModel(
                    graph.sharedPrefsProvider.get() as StoreAvailabilityFlag,
                    graph.wifiProvider.get() as events.SharedEvents,
                    context,
                    com.talsarex.appstart.domain.MultiRoleHolder(app.ui.fonts.AppContextHolder(context), graph.appScopeProvider.get()),
                )
            },
            // The scanner intro: the intro flag in the app's preferences, the detected store state, the flow's navigation.
            lorvevio.ProductLorveVioViewModel::class.java to Provider {
                lorvevio.ProductLorveVioViewModel(
                    app.scanner.PreferencesStore(prefs.preferences),
                    graph.networkStatusHolderProvider.get() as app.store.StoreStatusHolder,
                    graph.wifiProvider.get() as events.SharedEvents,
                    graph.sharedPrefsProvider.get() as StoreAvailabilityFlag,
                )
            },
            ProductScannerViewModel::class.java to Provider {
                // Search runs through the web gateway together with the connection monitor,
                // navigation goes through the activity launcher inside DispatcherHolder, and the
                // availability flag is the same binding the intro and in-store question models
                // cast.
                ProductScannerViewModel(
                    ProductSearchUseCase(graph.webViewProvider.get() as ServiceGateway, graph.resourceProvider.get() as ConnectionMonitor),
                    DispatcherHolder(graph.navigatorProvider.get() as ActivityLauncher),
                    graph.sharedPrefsProvider.get() as StoreAvailabilityFlag,
                )
            },
            LocaleViewModel::class.java to Provider {
                // TimerController and DispatcherProvider are new per view model; the context and
                // preferences are the ones resolved when the map was built.
                LocaleViewModel(context, prefs, LocalePreferences(prefs), TimerController(context), DispatcherProvider())
            },
            StorefrontSettingsViewModel::class.java to Provider {
                // The DataStore inside PreferencesStore comes from storefrontDataStore, so this
                // view model and any later one share one store per process even though
                // PreferencesStore itself is rebuilt each time.
                StorefrontSettingsViewModel(
                    prefs,
                    graph.urlValidatorProvider.get() as UrlValidator,
                    TimerController(context),
                    LocalePreferences(prefs),
                    PreferencesStore(prefs.preferences, storefrontDataStore(context)),
                    graph.configRepositoryProvider.get() as StorefrontConfigLoader,
                )
            },
            ConnectionStatusViewModel::class.java to Provider {
                // The Wi-Fi manager is taken from the application context, and the !! throws
                // NullPointerException if the system returns none; ScopeProvider is new per view
                // model.
                ConnectionStatusViewModel(
                    graph.appConfigProvider.get() as AppConfig,
                    graph.eventLogProvider.get() as PermissionRequester,
                    graph.connectivityManager(),
                    graph.powerProvider.get() as WifiStateReceiver,
                    context.applicationContext.getSystemService(WifiManager::class.java)!!,
                    graph.animationProvider.get() as SwipeStateHolder,
                    ScopeProvider(),
                )
            },
            InboxViewModel::class.java to Provider {
                // Fetched once so that the wrapper, container, delete use case and holder below
                // all work on the same store object.
                val store = graph.inboxMessageStoreProvider.get() as InboxMessageStore
                // InboxMessageMapper is built twice, once inside InboxStateProvider and once on
                // its own; the saved state handle is required.
                InboxViewModel(
                    graph.inboxMessagesProvider.get() as InboxObserver,
                    InboxStateProvider(InboxMessageMapper()),
                    InboxMessageMapper(),
                    InboxRepositoryWrapper(store),
                    InboxRepositoryContainer(store),
                    DeleteInboxMessageUseCase(store),
                    InboxRepositoryHolder(store),
                    ZenvotoDeeplinkHandler(graph.deeplinkEventListenerProvider.get() as DeeplinkEventListener),
                    handle!!,
                    // The view model reads none of the holder's roles; it gets the preferences one.
                    MultiTypeHandler(prefs),
                    graph.wifiProvider.get() as SharedEvents,
                )
            },
            SettingsViewModel::class.java to Provider {
                // GetSelectedTenantNameUseCase gets its own LocalizedAssetsStore, separate from
                // the tenant selection model's; the preferences go in both wrapped in
                // AppPreferencesHolder and directly.
                SettingsViewModel(
                    graph.wifiProvider.get() as SharedEvents,
                    SettingsFetcher(context),
                    AppPreferencesHolder(prefs),
                    // The view model reads none of the helper's roles; it gets the one the app creates elsewhere.
                    AppLogHelper(21),
                    graph.pushPermissionChecker(),
                    graph.userLoggedInProvider.get() as CdcUidChecker,
                    GetSelectedTenantNameUseCase(
                        prefs,
                        LocalizedAssetsStore(context.assets, graph.localeInitializerProvider.get() as LocaleInitializer, DispatcherProvider()),
                    ),
                    graph.devModeProvider.get() as BuildVariantHolder,
                    EnvironmentSettings(prefs, graph.urlValidatorProvider.get() as UrlValidator, graph.configRepositoryProvider.get() as StorefrontConfigLoader),
                    prefs,
                )
            },
            DevSettingsViewModel::class.java to Provider {
                // Fetched once and used twice, directly and inside OpenTextCodeScannerUseCase, so
                // both paths share one launcher.
                val launcher = graph.navigatorProvider.get() as ActivityLauncher
                // DeleteAllMessagesUseCase builds its own DeleteInboxMessageUseCase over a fresh
                // inboxMessageStoreProvider.get() call.
                DevSettingsViewModel(
                    graph.endpointProvider.get() as ServiceProvider,
                    prefs,
                    graph.urlValidatorProvider.get() as UrlValidator,
                    launcher,
                    graph.configRepositoryProvider.get() as StorefrontConfigLoader,
                    DeleteAllMessagesUseCase(
                        graph.inboxMessagesProvider.get() as InboxObserver,
                        DeleteInboxMessageUseCase(graph.inboxMessageStoreProvider.get() as InboxMessageStore),
                    ),
                    CalendarEntryLauncher(context, graph.imageLoaderProvider.get() as LocalizedContextProvider),
                    ActionFactory(OpenTextCodeScannerUseCase(launcher)),
                    graph.storefrontConfigProvider.get() as EventDispatcher,
                    graph.wifiProvider.get() as SharedEvents,
                    TimerController(context),
                    AppContextHolder(context),
                )
            },
            SylaRexViewModel::class.java to Provider {
                // The same scopes object goes to both audio schedulers.
                val scopes = graph.browserProvider.get() as CoroutineScopes
                // One player shared by the scheduler, its AudioPlayerHolder and the second
                // scheduler, so all three drive the same playback.
                val player = ExoAudioPlayer(context, prefs)
                // One validator with one FaceYawClassifier, passed to both schedulers and to the
                // view model, so all of them judge the face with the same object.
                val issueValidator = AudioInstructionIssueValidator(FaceYawClassifier())
                // One repository behind the get-last, remove-all and has-result use cases, so they
                // read and clear the same stored results; the set-result use case is built without
                // it.
                val results = SylaRexResultRepository(LocalSkinAnalysisResultDataSource(graph.appScopeProvider.get()))
                // The saved state handle is required, and the context from the app graph is passed
                // in directly as the last argument.
                SylaRexViewModel(
                    Navigator(),
                    SendSylaRexResultUseCase(),
                    SendCloseEventUseCase(),
                    InitFaceAnalysisUseCase(SylaRexManager(context, graph.appScopeProvider.get())),
                    SetFaceAnalysisCameraOpenedUseCase(),
                    UpdateFaceAnalysisCameraFrameUseCase(),
                    AnalyseFaceImageUseCase(),
                    ObserveFaceAnalysisResponseUseCase(),
                    FeatureConfig(),
                    EmptySerializersModule(),
                    GetLastSylaRexResultUseCase(results),
                    SetSylaRexResultUseCase(),
                    RemoveAllSylaRexResultsUseCase(results),
                    HasSylaRexResultUseCase(results),
                    handle!!,
                    FaceImageCache(),
                    ConvertCameraFrameToBitmapUseCase(),
                    AudioInstructionScheduler(
                        player, scopes, DispatcherProvider(), issueValidator, AudioPlayerHolder(player),
                        AudioInstructionScheduler2(issueValidator, QueueHolder(), scopes, player),
                        AudioInstructionStateRepository(prefs),
                    ),
                    issueValidator,
                    CountdownManager(),
                    OpenSkinTypePageUseCase(),
                    context,
                )
            },
            // The feedback form: sent through the backend's feedback service (binding 25), the mail body built from the
            // app's info (bindings 113, 5) and the device name; the name fields prefilled from the user's profile (binding 76).
            app.feedback2.FeedbackViewModel::class.java to Provider {
                // The same binding, untyped, feeds the request factory, the message creator and
                // the view model itself.
                val res = graph.imageLoaderProvider.get()
                // The email validator is passed as an object reference, and SelectionState is new
                // for each form.
                app.feedback2.FeedbackViewModel(
                    feedbackform.EmailValidationHolder(validation.EmailValidator),
                    app.selection.SelectionState(),
                    feedbackform.FeedbackRepositoryHolder(app.feedback.FeedbackSender(graph.endpointProvider.get() as ServiceProvider)),
                    app.feedback.FeedbackRequestFactory(
                        res,
                        app.feedback.FeedbackMessageCreator(
                            res, graph.notificationChannelProvider.get() as appinfo.AppInfo,
                            graph.screenUtilProvider.get() as app.config2.BuildConfigInfo, context, graph.visitorProvider.get(),
                        ),
                    ),
                    graph.resourceProvider.get() as ConnectionMonitor,
                    res,
                    graph.tracingProvider.get() as app.viewmodel.ScreenViewModel,
                )
            },
            // The beauty mirror's view models: the session, catalogue fetchers (bindings 132–134, 136), event bus (125),
            // wishlist (129), cart count (142) and trackers of the app graph; the look, the applied products and the
            // products cache are the mirror's own, one each per app graph, so that every mirror view model sees them.
            app.makeup.viewmodel.MakeupViewModel::class.java to Provider {
                // Unlike the other mirror view models below, this one takes none of the
                // MirrorHolders; its bitmap storage holder is new per view model.
                app.makeup.viewmodel.MakeupViewModel(
                    graph.lifecycleProvider.get() as app.makeup.session.MakeupSession,
                    graph.wifiProvider.get() as SharedEvents,
                    app.beauty.FetchLookProductsUseCase(
                        autofill.ComponentHolder(graph.urlConfigProvider.get() as app.coroutines2.UrlResolver),
                        pt.NotificationPayloadParser(graph.endpointProvider.get() as ServiceProvider),
                    ),
                    app.beauty.PriceFormatters.decimalFormatter,
                    app.bitmapstorage.BitmapStorageHolder(context, DispatcherProvider()),
                )
            },
            app.makeup2.MakeupViewModel::class.java to Provider {
                // The look comes from mirror(graph), so this model renders into the same
                // LookRenderer as the other mirror models of the same app graph.
                app.makeup2.MakeupViewModel(
                    graph.lifecycleProvider.get() as app.makeup.session.MakeupSession,
                    mirror(graph).look,
                    app.beauty.WishlistViewModel(graph.cryptoProvider.get() as app.state4.WishlistInitializer),
                    app.bitmapstorage.BitmapStorageHolder(context, DispatcherProvider()),
                )
            },
            app.ui.compose2.LooksViewModel::class.java to Provider {
                // Caches into the shared products cache and reads the shared applied-products
                // store, both from mirror(graph).
                app.ui.compose2.LooksViewModel(
                    graph.lifecycleProvider.get() as app.makeup.session.MakeupSession,
                    graph.wifiProvider.get() as SharedEvents,
                    app.beauty.ObserveLooksUseCase(pt.NotificationPayloadParser(graph.endpointProvider.get() as ServiceProvider)),
                    app.beauty.PriceFormatters.decimalFormatter,
                    app.beauty.CacheLookProductsUseCase(mirror(graph).cache),
                    mirror(graph).applied,
                )
            },
            app.discover.DiscoverProductsViewModel::class.java to Provider {
                // Read once; further mirror(graph) calls would return the same holders anyway,
                // since they are cached per graph.
                val mirror = mirror(graph)
                // GetProductsForCategoryUseCase and the view model receive the same cache, look
                // and applied store, so the products the use case caches are the ones the model
                // reads.
                app.discover.DiscoverProductsViewModel(
                    app.beauty.GetDiscoverProductsUseCase(graph.localizationProvider.get() as app.version.SdkVersionFetcher),
                    graph.themeProvider.get() as app.version.NamedVersionFetcher,
                    app.beauty.CategoryColorsProvider(),
                    app.beauty.GetProductsForCategoryUseCase(
                        graph.iconProvider.get() as app.version.ServiceVersionFetcher, mirror.cache, mirror.look, mirror.applied,
                    ),
                    mirror.cache,
                    mirror.look,
                    mirror.applied,
                )
            },
            app.makeup2.ProductViewModel::class.java to Provider {
                // sensorProvider.get() is called twice for two arguments, so whether both are one
                // object depends on how the app graph provides it; the saved state handle is
                // required.
                app.makeup2.ProductViewModel(
                    app.beauty.ProductsUseCase(graph.encodingProvider.get() as app.version.VersionFetcher),
                    app.beauty.ProductUiMapper(prefs),
                    app.beauty.ProductDetailsUseCase(),
                    mirror(graph).look,
                    graph.wifiProvider.get() as SharedEvents,
                    graph.sensorProvider.get() as app.navigation2.CachedValue,
                    graph.pluginProvider.get(),
                    graph.sensorProvider.get() as app.navigation2.CachedValue,
                    handle!!,
                )
            },
            app.products.ProductsViewModel::class.java to Provider {
                // Held for the cache, look and applied arguments below, which every other mirror
                // model of this graph also sees.
                val mirror = mirror(graph)
                // One wishlist initializer, passed directly and inside WishlistRepositoryHolder.
                val wishlist = graph.cryptoProvider.get() as app.state4.WishlistInitializer
                // ProductListTitle and EventDispatcher are passed as objects, not constructed.
                app.products.ProductsViewModel(
                    handle!!,
                    app.beauty.ObserveLookProductsUseCase(graph.iconProvider.get() as app.version.ServiceVersionFetcher),
                    app.beauty.LookProductsBundle(
                        app.beauty.ObserveLooksUseCase(pt.NotificationPayloadParser(graph.endpointProvider.get() as ServiceProvider)),
                        app.beauty.CacheLookProductsUseCase(mirror.cache),
                    ),
                    app.beauty.MakeupController(app.beauty.ProductUiMapper(prefs)),
                    mirror.cache,
                    wishlist,
                    app.beauty.WishlistRepositoryHolder(wishlist),
                    graph.userLoggedInProvider.get() as CdcUidChecker,
                    app.compose.ProductListTitle,
                    graph.transactionProvider.get() as app.datalayer.CompositeTracker,
                    mirror.applied,
                    mirror.look,
                    EventDispatcher,
                    graph.sensorProvider.get() as app.navigation2.CachedValue,
                    graph.imageLoaderProvider.get() as LocalizedContextProvider,
                    graph.keyboardProvider.get() as app.state.StateHolder,
                )
            },
            // The marketing-consent dialog: the push permission state machine's holder (as for settings) and the web events.
            cyletra.EventViewModel::class.java to Provider {
                cyletra.EventViewModel(graph.pushPermissionChecker(), graph.storefrontConfigProvider.get() as EventDispatcher)
            },
            app.coroutine2.PictureShareViewModel::class.java to Provider {
                // Requires the saved state handle; the bitmap storage holder is new per view
                // model.
                app.coroutine2.PictureShareViewModel(handle!!, context, app.bitmapstorage.BitmapStorageHolder(context, DispatcherProvider()))
            },
        )
    }

    /**
     * No view model here uses assisted injection.
     */
    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()

    companion object {
        /** Hilt builds the classes of [allowList] and those of this component; every other class goes to the default factory. */
        @JvmStatic
        fun keys(allowList: Map<Class<*>, Boolean>, component: MainComponent): Map<Class<*>, Boolean> {
            // The throwaway component has no handle, but building the map only creates the
            // provider lambdas, so no view model is constructed and no handle!! is reached; it
            // does resolve the context and preferences that getHiltViewModelMap reads up front.
            val own = ViewModelGraph(component).getHiltViewModelMap().keys
            // The returned map contains a class when this component builds it or allowList names
            // it, and answers true for both, even for a class that allowList maps to false.
            // Example: allowList {A=false} and own {B} give get(A)=true, get(B)=true and
            // get(C)=null, while iteration and size show only B.
            return object : java.util.AbstractMap<Class<*>, Boolean>() {
                /**
                 * Recomputed on every access into a fresh mutable map, so changes made through the
                 * entry set are not kept.
                 */
                override val entries: MutableSet<MutableMap.MutableEntry<Class<*>, Boolean>> get() = own.associateWith { true }.toMutableMap().entries
                override fun containsKey(key: Class<*>): Boolean = key in own || allowList.containsKey(key)
                override fun get(key: Class<*>): Boolean? = if (containsKey(key)) true else null
            }
        }

        /** The mirror's app-wide holders (singletons in the app's graph): the look rendered, the applied products, the products cache. */
        class MirrorHolders {
            /**
             * Each MirrorHolders instance creates its look, applied store and cache once, when it
             * is constructed.
             */
            val look = app.beauty.LookRenderer()
            val applied = app.beauty.CategoryProductsStore()
            val cache = app.state4.StateHolder()
        }

        // Weak keys let a graph's holders be collected once nothing else references that graph;
        // WeakHashMap is not synchronized by itself, so mirror() takes the lock.
        private val mirrorHolders = java.util.WeakHashMap<AppComponent, MirrorHolders>()

        // Locked on the companion, so two view models built at the same time for one graph still
        // find one entry and share the same holders.
        @Synchronized
        fun mirror(graph: AppComponent): MirrorHolders = mirrorHolders.getOrPut(graph) { MirrorHolders() }

        // Cached once per process: only the first call's context decides the file's directory, and
        // later calls return this store whatever context they pass.
        private var storefrontStore: KeyValueStore? = null

        /** The storefront-history DataStore that PreferencesStore holds, one per process (DataStore allows one per file). */
        @Synchronized
        fun storefrontDataStore(context: android.content.Context): KeyValueStore = storefrontStore ?: object : KeyValueStore,
            DataStore<Preferences> by PreferenceDataStoreFactory.create(produceFile = {
                File(context.filesDir, "datastore/storefront_history.preferences_pb")
            }) {}.also { storefrontStore = it }
    }
}
