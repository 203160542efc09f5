/*
 * Builds the main component's activity-scoped objects by index: get() resolves the activity, the
 * app context and the app preferences, then switches on id and constructs the matching object from
 * those and the app graph's providers. Several indices depend on others through the component's
 * own providers: 17 reads 12 and 8, 21 reads 24, 23 and 28, 23 reads 24 and 22, 29 reads 23, and
 * 49 reads 41, which reads 43, which reads 44. get() keeps no cache, so whether a dependency is
 * shared or rebuilt depends on how the component wraps those providers. Any index outside the
 * handled set throws AssertionError.
 */
package app.injection

import android.app.Activity
import androidx.activity.ComponentActivity
import com.talsarex.main.ui.MainActivity
import app.activity.log.BridgeLifecycleTracker
import app.base2.TimerController
import app.compat.MultiHolder
import app.compose2.ForcedUpdateViewModel
import app.config.BuildVariant
import app.coroutine3.CmdLineLaunchHandler
import app.coroutine3.GetLaunchArgsFromEnvUseCase
import app.coroutine3.LaunchDependencies
import app.coroutine3.StorefrontUrlValidator
import app.coroutines2.UrlResolver
import app.dispatch5.MultiTypeHandler
import app.home.SetHomeQueryUseCase
import app.locale.HandleTenantsWithoutCountrySelectionUseCase
import app.locale.LocalePreferences
import app.navigation5.FrameMetricsSink
import app.preferences2.CdcUidChecker
import app.push2.ZenvotoPushSynchronizer
import app.push3.PushSettingsEditor
import app.startup2.DeeplinkLaunchContext
import app.startup2.TenantLogoutController
import app.startup2.TenantSelectionRestartUseCase
import app.startup2.TenantSelectionWithLogoutUseCase
import autofill.ComponentHolder
import com.talsarex.base.locale.AppLocaleList
import com.talsarex.main.DouglasApplication
import talsatra.LocaleChangeDetector
import app.consent.ConsentManager
import app.coroutine.AppContextProvider
import app.datalayer.Tracker
import app.deeplinking.CallbackUrlMatcher
import app.deeplinking.DeeplinkCountry
import app.deeplinking.DeeplinkCountryConfig
import app.deeplinking.DeeplinkPluginAccess
import app.events2.StartupController
import app.forcedupdate.ForcedUpdateRepositoryHolder
import app.install.AppStoreLinks
import app.install.InstallerResolver
import app.locale.context.LocalizedContextProvider
import app.locale3.NewLocaleNavigator
import app.main.AppStoreLauncher
import app.main.LocaleHintHolder
import app.navigation2.EventDispatcher
import app.network.ConnectionMonitor
import app.payment.PaymentState
import app.payment.webview.PaymentWebViewClient
import app.permission.PermissionStore
import app.plugin.PluginProvider
import app.plugin.setup.PluginDependencies
import app.plugins.PluginProviderHolder
import app.preferences2.AppPreferences
import app.preferences2.TimeoutUseCase
import app.resources.CloseDialogDescriptionUseCase
import app.scanner.AllowedHostsConfig
import app.scanner.PreferencesStore
import app.scanner.Settings2
import app.scanner.TwelveDigitValidator
import app.scanner2.ScannerComponents
import app.scanner4.ScannerController
import app.scanner4.ScannerSetup
import app.scanner4.ScannerState
import app.startup3.WebLoadTimer
import app.webapp.WebAppLauncher
import app.webstart.LinkingSetup
import app.webstart.WebAppStarter
import app.weburl.CrashlyticsLogUseCase
import app.caltedor.CalteDorManager
import app.config3.SetUpWebAntiFraudUseCase
import com.talsarex.appstart.domain.LoadTenantUseCase
import com.talsarex.appstart.domain.SetUiStateUseCase
import com.talsarex.appstart.domain.WebAppLoader
import com.talsarex.appstart.domain.WebAppStartupController
import com.talsarex.forced_update.domain.ForcedUpdateStatus
import com.talsarex.main.ui.settings.SettingsDependencies
import com.talsarex.main.ui.settings.SettingsDependencies2
import dialogs.ViewVisibility
import events.SharedEvents
import forced.update.ForcedUpdateChecker
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json
import net.ixvito.Label
import net.ixvito.ServiceProvider
import net.zennora.WifiStateReceiver
import permissions.ResourcesHolder
import providers.WebViewProvider
import push.permission.PushPermissionStateMachine
import push.permission.UiEventBus

/**
 * The activity component's switching provider (Dagger's SwitchingProvider): get() builds the binding
 * of index [id] of [component] (a MainComponent, one per activity), from the app graph [graph] and the
 * component's other bindings. The indices are those the activity members injector reads.
 */
class ProviderFactory(graph: Any, component: Any, @JvmField val id: Int, @JvmField val flag: Int) : app.inject.Provider {
    /**
     * Both casts run in the constructor, so a graph or component of the wrong type fails with
     * ClassCastException when the factory is created, not on the first get().
     */
    @JvmField val graph = graph as AppComponent
    @JvmField val component = component as MainComponent

    /**
     * Each call builds a new object, except index 28, which returns a view the activity already
     * owns.
     */
    override fun get(): Any {
        // The activity this component was created for; the intent, lifecycle and finish() calls
        // below all go through it.
        val activity: Activity = component.activity
        val context = graph.appContextHolder.context
        // Resolved on every call whatever the index, even for indices such as 7 that do not use
        // it; the cast throws ClassCastException if the binding is not AppPreferences.
        val prefs = graph.appPreferencesProvider.get() as AppPreferences
        return when (id) {
            // The status comes with the intent as JSON under "status" (ShowForcedUpdateIfNeededUseCase).
            0 -> ForcedUpdateViewModel(
                activity.intent.getStringExtra("status")?.let { Json.decodeFromString(ForcedUpdateStatus.serializer(), it) },
                AppContextProvider(),
                graph.workScopeProvider.get(),
                AppStoreLinks(context, graph.notificationChannelProvider.get() as InstallerResolver),
                Label("okhttp-cache"),
                ForcedUpdateRepositoryHolder(graph.forcedUpdateProvider.get() as ForcedUpdateChecker),
            ).apply { onClose = activity::finish }
            // The matcher is passed as the object itself, not constructed, so every client built
            // here gets the same matcher.
            5 -> PaymentWebViewClient(CallbackUrlMatcher)
            // Built with no arguments, so each get() gives a fresh state unless the provider is
            // wrapped.
            7 -> PaymentState()
            // The detector reads the activity and the preferences through holders; the locale is compared with the
            // one saved at construction. "from_settings" marks a change of a stored locale (SettingsEventTask).
            8 -> LocaleChangeDetector(
                activity.intent.getBooleanExtra("from_settings", false),
                MultiTypeHandler(activity, -1),
                { activity.finish() },
                prefs,
                TenantLogoutController(
                    graph.userLoggedInProvider.get() as CdcUidChecker,
                    TenantSelectionWithLogoutUseCase(graph.pluginProvider.get(), tenantRestart(), graph.workScopeProvider.get()),
                    tenantRestart(),
                ),
                MultiTypeHandler(prefs),
                PushSettingsEditor(graph.pushPreferencesProvider.get()),
                graph.serializerProvider.get() as ZenvotoPushSynchronizer,
                (activity.application as DouglasApplication).nativeStartDurationTracker,
            )
            // Two separate ComponentHolder wrappers are built, each from its own
            // urlConfigProvider.get() call: one goes in directly and one inside
            // GetLaunchArgsFromEnvUseCase. The same preferences object reaches the handler, the
            // launch dependencies and LocalePreferences.
            12 -> CmdLineLaunchHandler(
                prefs,
                LaunchDependencies(
                    ComponentHolder(graph.urlConfigProvider.get() as UrlResolver),
                    GetLaunchArgsFromEnvUseCase(ComponentHolder(graph.urlConfigProvider.get() as UrlResolver)),
                    StorefrontUrlValidator(graph.urlValidatorProvider.get()),
                    AppLocaleList(),
                    prefs,
                ),
                TimerController(context),
                MultiTypeHandler(activity, -1),
                graph.buildVariantProvider.get() as BuildVariant,
                LocalePreferences(prefs),
            )
            // Reads indices 12 and 8 through the component, so building this context builds or
            // reuses the launch handler and the locale detector; two separate FrameMetricsSink
            // instances take the fourth and eighth positions.
            17 -> DeeplinkLaunchContext(
                MultiHolder(),
                graph.deeplinkStorageProvider.get(),
                SetHomeQueryUseCase(),
                FrameMetricsSink(),
                component.provider12.get() as CmdLineLaunchHandler,
                HandleTenantsWithoutCountrySelectionUseCase(),
                component.provider8.get() as LocaleChangeDetector,
                FrameMetricsSink(),
                activity,
            )
            // A new holder on each call, wrapping the app graph's plugin object.
            19 -> PluginProviderHolder(graph.pluginProvider.get())
            // Driven by index 22's state object, the same provider that the start-up controller at
            // index 23 reads.
            20 -> ViewVisibility(component.provider22.get() as SetUiStateUseCase)
            // The error view goes in as provider28 itself rather than its value, so the view is
            // looked up only when the launcher calls get() on it, not when the launcher is built.
            21 -> WebAppLauncher(component.provider24.get() as WebAppLoader, component.provider23.get() as WebAppStartupController, component.provider28, activity)
            // The web app's state on screen, shared by the visibility controller and the start-up controller.
            22 -> SetUiStateUseCase()
            // The loader passed here and the one index 21 receives come from the same component
            // provider (24), and the UI state comes from 22.
            23 -> WebAppStartupController(
                graph.appScopeProvider.get(),
                component.provider24.get() as WebAppLoader,
                component.provider22.get() as SetUiStateUseCase,
                graph.pluginProvider.get(),
                graph.navigationManagerFactoryProvider.get() as StartupController,
                graph.bridgeLifecycleTrackerProvider.get(),
                activity,
            )
            // Every dependency comes from the app graph; LoadTenantUseCase gets its own
            // WebViewProvider over the bridge lifecycle tracker.
            24 -> WebAppLoader(
                LoadTenantUseCase(
                    graph.endpointProvider.get() as ServiceProvider,
                    WebViewProvider(graph.bridgeLifecycleTrackerProvider.get()),
                    graph.appScopeProvider.get(),
                ),
                graph.connectionSettingsProvider.get() as TimeoutUseCase,
                graph.resourceProvider.get() as ConnectionMonitor,
                graph.weburlProvider.get(),
                graph.workScopeProvider.get(),
                graph.buildProvider.get() as WebLoadTimer,
            )
            // The web app's error screen: the main screen layout's dialog view, where it shows over the web app.
            28 -> (activity as MainActivity).binding.headerCompose
            // The cast to List<DeeplinkCountry> checks only the list, not its elements, so an
            // element of another type fails only when it is read.
            29 -> WebAppStarter(
                component.provider23.get() as WebAppStartupController,
                LinkingSetup(context, DeeplinkCountryConfig(prefs, graph.locationProvider.get() as List<DeeplinkCountry>)),
                SetUpWebAntiFraudUseCase(),
                LocaleHintHolder(NewLocaleNavigator(prefs)),
                graph.powerProvider.get() as WifiStateReceiver,
                graph.batteryProvider.get() as PluginDependencies,
                graph.calteDorProvider.get() as CalteDorManager,
            )
            // AppStoreLinks is built the same way as in index 0, but as a separate instance.
            34 -> AppStoreLauncher(
                graph.wifiProvider.get() as SharedEvents,
                AppStoreLinks(context, graph.notificationChannelProvider.get() as InstallerResolver),
            )
            // Pairs the push UI event bus with the push permission state machine, both taken from
            // the app graph.
            35 -> SettingsDependencies2(
                graph.pushHandlerProvider.get() as UiEventBus,
                graph.pushPermissionStateMachineProvider.get() as PushPermissionStateMachine,
            )
            // Takes the EventDispatcher from storefrontConfigProvider and get()'s preferences;
            // index 51 is built from the same two values.
            36 -> SettingsDependencies(graph.storefrontConfigProvider.get() as EventDispatcher, prefs)
            37 -> PermissionStore()
            // Takes imageLoaderProvider's value as a LocalizedContextProvider, the same cast that
            // indices 43 and 49 make.
            38 -> ResourcesHolder(graph.imageLoaderProvider.get() as LocalizedContextProvider)
            39 -> CloseDialogDescriptionUseCase()
            // Takes prefs.preferences rather than the AppPreferences object itself.
            40 -> PreferencesStore(prefs.preferences)
            // The cast to ComponentActivity throws if the component's activity is a plain
            // Activity; the scanner state comes from index 43.
            41 -> ScannerController(
                (activity as ComponentActivity).lifecycle,
                component.provider43.get() as ScannerState,
                graph.compressionProvider.get() as Settings2,
                AllowedHostsConfig(graph.nfcProvider.get() as List<String>),
                graph.keystoreProvider.get() as TwelveDigitValidator,
            )
            // Reads index 44, so the scanner state is built on the ScannerSetup made from the
            // launching intent.
            43 -> ScannerState(
                graph.imageLoaderProvider.get() as LocalizedContextProvider,
                graph.appScopeProvider.get(),
                component.provider44.get() as ScannerSetup,
            )
            // Gets the intent the activity holds at the moment get() runs.
            44 -> ScannerSetup(activity.intent)
            // Reads index 41, which reads 43 and then 44, so the whole scanner chain is resolved
            // first; the settings and the validator are fetched from the graph again rather than
            // taken from the controller.
            49 -> ScannerComponents(
                activity,
                component.provider41.get() as ScannerController,
                graph.compressionProvider.get() as Settings2,
                graph.keystoreProvider.get() as TwelveDigitValidator,
                graph.alarmProvider.get() as Tracker,
                graph.imageLoaderProvider.get() as LocalizedContextProvider,
            )
            50 -> DeeplinkPluginAccess(graph.pluginProvider.get())
            // Same inputs as index 36, built as a separate object.
            51 -> ConsentManager(graph.storefrontConfigProvider.get() as EventDispatcher, prefs)
            else -> throw AssertionError(id)
        }
    }

    /**
     * Index 8 calls this twice, so the logout use case and the controller each get their own
     * restart use case; it reads the context and preferences from the graph again instead of using
     * get()'s locals.
     */
    private fun tenantRestart() = TenantSelectionRestartUseCase(
        TimerController(graph.appContextHolder.context),
        graph.handleLogoutUseCase(),
        graph.workScopeProvider.get(),
        graph.storefrontConfigProvider.get() as EventDispatcher,
        graph.appPreferencesProvider.get() as AppPreferences,
    )
}
