/*
 * Fills the fields of one of fourteen activity types from a dependency graph, choosing the type by
 * the caseIndex fixed at construction. The activity registers this object as a context-available
 * listener, so onContextAvailable runs injectMembers when the context is ready. Most branches cast
 * target to a concrete activity, check a per-activity flag, and fetch the activity's component.
 * From that component it pulls objects either from the component's own numbered providers or from
 * its graph, and casts each one. Some fields are not taken from a provider but built here from
 * graph values, so this code decides how those objects are wired together.
 */
package app.ui.compose

import android.content.Context
import android.content.pm.ShortcutManager
import androidx.activity.contextaware.OnContextAvailableListener
import androidx.appcompat.app.AppCompatActivity
import app.activity.log.BridgeLifecycleTracker
import app.beauty.MakeupController
import app.common2.ApiContext
import app.compose2.ForcedUpdateViewModel
import app.consent.ConsentManager
import app.coroutine3.CmdLineLaunchHandler
import app.datalayer.Tracker
import app.deeplinking.DeeplinkPluginAccess
import app.injection.InjectionTarget
import app.injection.MainComponent
import app.injection.MembersInjector
import app.install.InstallerResolver
import app.locale.context.LocalizedContextProvider
import app.locale3.NewLocaleComponent
import app.main.AppStoreLauncher
import app.main.ShowStartFromCmdlineInfoSnackbarUseCase
import app.main.HandleUnreadMessagesUseCase
import inbox2.InboxObserver
import app.makeup.session.MakeupSession
import app.navigation2.CachedValue
import app.navigation2.EventDispatcher
import app.payment.PaymentState
import paymentdomain.PaymentOptionsCache
import app.payment.webview.PaymentWebViewClient
import app.permission.PermissionRequester
import app.permission.PermissionStore
import app.plugin.PluginProvider
import app.plugins.PluginProviderHolder
import app.preferences2.AppPreferences
import app.resources.CloseDialogDescriptionUseCase
import permissions.ResourcesHolder
import app.scanner.PreferencesStore
import app.scanner.availability.StoreAvailabilityFlag
import app.scanner2.ScannerComponents
import app.scanner4.ScannerController
import app.scanner4.ScannerSetup
import app.scanner4.ScannerState
import app.shortcut.SetupShortcutsUseCase
import app.startup2.DeeplinkLaunchContext
import app.startup2.HostAddressValidator
import app.storefront.CompanionHolder
import app.tabbar.TabBarSelectionIndicatorController
import app.webapp.ViewVisibilityController
import app.webapp.WebAppLauncher
import app.webstart.WebAppStarter
import app.weburl.BuildVariantHolder
import app.weburl.CrashlyticsLogUseCase
import com.talsarex.appstart.domain.MultiRoleHolder
import com.talsarex.beauty_mirror.ui.SeldaRoActivity
import com.talsarex.forced_update.ui.BelgiumForcedUpdateActivity
import com.talsarex.forced_update.ui.ForcedUpdateActivity
import com.talsarex.inbox.ui.InboxActivity
import com.talsarex.main.payment.PaymentActivity
import com.talsarex.main.setup.newlocale.NewLocaleAvailableActivity
import com.talsarex.main.setup.ui.TenantSelectionActivity
import com.talsarex.main.ui.MainActivity
import com.talsarex.main.ui.settings.SettingsActivity
import com.talsarex.main.ui.settings.SettingsDependencies
import com.talsarex.main.ui.settings.SettingsDependencies2
import com.talsarex.main.ui.settings.debug.InStoreDetectionDevActivity
import com.talsarex.main.ui.settings.url_override.StorefrontUrlOverrideActivity
import com.talsarex.permission.ui.NoPermissionActivity
import com.talsarex.scanner.ui.TextCodeScannerActivity
import com.talsarex.skin_care.ui.SkinCareActivity
import events.SharedEvents
import net.zennora.WifiInfoProvider
import net.zennora.WifiStateReceiver
import push.permission.PermissionStatusChecker
import talsatra.LocaleChangeDetector
import kotlinx.coroutines.CoroutineScope

// Injects the dependencies of the activity selected by caseIndex, at most once per activity.
class ActivityMembersInjector(
    val target: InjectionTarget,
    val caseIndex: Int
) : MembersInjector, OnContextAvailableListener {
    // Hilt's injection point: the activity adds this listener in its constructor, so the fields are
    // set when the context first becomes available, inside super.onCreate.
    override fun onContextAvailable(context: Context) = injectMembers(target)

    /**
     * The injectionTarget argument is never read: every branch casts the constructor's target, so
     * the caseIndex given at construction alone decides which activity is filled and how.
     */
    override fun injectMembers(injectionTarget: InjectionTarget) {
        // caseIndex must match the concrete class of target; on a mismatch the cast in the chosen
        // branch throws ClassCastException. Values 0 to 13 select a named branch, and any other
        // value, negative ones included, falls into the else branch.
        when (caseIndex) {
            0 -> {
                val activity = target as StorefrontUrlOverrideActivity
                // The flag is set before any provider is touched, so a second call does nothing.
                // If a later cast or provider throws, the flag stays true and no later call
                // retries the injection.
                if (!activity.injected) {
                    activity.injected = true
                    // Nothing to inject; only the component type is checked.
                    (activity.generatedComponent() as ConfigurationSetConsumer)
                }
            }

            1 -> {
                val activity = target as SkinCareActivity
                if (!activity.injected) {
                    activity.injected = true
                    // Two sources are used throughout: the activity's MainComponent supplies the
                    // numbered providers, and its graph supplies the named, shared providers.
                    val mainComponent = activity.generatedComponent() as MainComponent
                    val appComponent = mainComponent.graph
                    // Each get() result is cast with as, so a provider that returns another type
                    // fails here with ClassCastException rather than later when the field is used.
                    activity.stateHelper = appComponent.eventLogProvider.get() as PermissionRequester
                    activity.uiStateHolder = appComponent.alarmProvider.get() as Tracker
                    activity.appLocale = appComponent.appLocale()
                    // Built from the context held by appComponent's appContextHolder rather than
                    // from the activity itself.
                    activity.insetsController = androidx.core.view.d_2(appComponent.appContextHolder.context)
                    activity.ratingHelper = mainComponent.provider51.get() as ConsentManager
                }
            }

            2 -> {
                val activity = target as SettingsActivity
                if (!activity.injected) {
                    activity.injected = true
                    val mainComponent = activity.generatedComponent() as MainComponent
                    val appComponent = mainComponent.graph
                    // Seven fields are filled in this branch, four from the graph, two from
                    // numbered providers, then the tracker from the graph again. The order only
                    // matters if a provider's get() has side effects.
                    activity.devMode = appComponent.devModeProvider.get() as BuildVariantHolder
                    activity.prefs = appComponent.appPreferencesProvider.get() as AppPreferences
                    activity.pushPermissionCoordinator = appComponent.fragmentProvider.get() as PermissionStatusChecker
                    activity.pushNotificationManager = appComponent.wifiProvider.get() as SharedEvents
                    activity.pushSettingsUiEventHandler = mainComponent.provider35.get() as SettingsDependencies2
                    activity.settingsViewModel = mainComponent.provider36.get() as SettingsDependencies
                    // The same alarmProvider also fills uiStateHolder in branches 1 and 6 and
                    // tracker in branch 12.
                    activity.tracker = appComponent.alarmProvider.get() as Tracker
                }
            }

            3 -> {
                val activity = target as SeldaRoActivity
                if (!activity.injected) {
                    activity.injected = true
                    val mainComponent = activity.generatedComponent() as MainComponent
                    val appComponent = mainComponent.graph
                    activity.makeupSession = appComponent.lifecycleProvider.get() as MakeupSession
                    // lifecycleProvider is asked twice, once for makeupSession and once to build
                    // the MakeupController. Whether both share one MakeupSession depends on what
                    // that provider returns on repeated get() calls.
                    activity.updateEngineLifecycleUseCase = MakeupController(appComponent.lifecycleProvider.get() as MakeupSession)
                    activity.sessionHelper = appComponent.alarmProvider.get() as Tracker
                }
            }

            4 -> {
                val activity = target as NoPermissionActivity
                if (!activity.injected) {
                    activity.injected = true
                    val mainComponent = activity.generatedComponent() as MainComponent
                    // Branch 4 reaches the graph inline instead of keeping it in a local. Only the
                    // two description fields below are written to the activity.
                    val permissionRequester = mainComponent.graph.eventLogProvider.get() as PermissionRequester
                    val permissionStore = mainComponent.provider37.get() as PermissionStore
                    activity.getPermissionDescriptionUseCase = mainComponent.provider38.get() as ResourcesHolder
                    activity.getCloseDialogDescriptionUseCase = mainComponent.provider39.get() as CloseDialogDescriptionUseCase
                }
            }

            5 -> {
                val activity = target as AppCompatActivity
                // This branch has no injected flag and does no injection. On every call it
                // prepares the AppCompat delegate, the same way AppCompatActivity does when its
                // own context-available listener fires.
                val delegate = activity.getDelegate()
                // The view factory is installed before delegate.onCreate, so it is in place before
                // any view is inflated.
                delegate.installViewFactory()
                // Any state the delegate saved under the androidx:appcompat key is consumed here
                // and handed to delegate.onCreate. consumeRestoredStateForKey returns null on a
                // fresh start, so delegate.onCreate also gets null then.
                delegate.onCreate(activity.savedStateRegistry.consumeRestoredStateForKey("androidx:appcompat"))
            }

            6 -> {
                val activity = target as TextCodeScannerActivity
                if (!activity.injected) {
                    activity.injected = true
                    val mainComponent = activity.generatedComponent() as MainComponent
                    // Four numbered providers are read before the graph is fetched. Provider49,
                    // provider50 and provider44 come from the same component, not in numeric
                    // order.
                    activity.helper = mainComponent.provider40.get() as PreferencesStore
                    activity.navigator = mainComponent.provider41.get() as ScannerController
                    activity.router = mainComponent.provider49.get() as ScannerComponents
                    activity.scanCallback = mainComponent.provider43.get() as ScannerState
                    val appComponent = mainComponent.graph
                    // sharedPrefsProvider fills the field that holds the store availability flag
                    // for this scanner screen.
                    activity.inStoreQuestionCache = appComponent.sharedPrefsProvider.get() as StoreAvailabilityFlag
                    activity.uiStateHolder = appComponent.alarmProvider.get() as Tracker
                    activity.eventDispatcher = appComponent.storefrontConfigProvider.get() as EventDispatcher
                    activity.dispatchDeeplinkUseCase = mainComponent.provider50.get() as DeeplinkPluginAccess
                    activity.tracker = appComponent.wifiProvider.get() as SharedEvents
                    activity.analyticsLogger = mainComponent.provider44.get() as ScannerSetup
                }
            }

            7 -> {
                val activity = target as BelgiumForcedUpdateActivity
                if (!activity.injected) {
                    activity.injected = true
                    val mainComponent = activity.generatedComponent() as MainComponent
                    val appComponent = mainComponent.graph
                    // Branch 7 takes the InstallerResolver from the graph's
                    // notificationChannelProvider, the same source that branch 8 uses for
                    // dependencyProvider.
                    activity.dependencies = appComponent.notificationChannelProvider.get() as InstallerResolver
                    activity.appContainer = appComponent.appPreferencesProvider.get() as AppPreferences
                }
            }

            8 -> {
                val activity = target as ForcedUpdateActivity
                if (!activity.injected) {
                    activity.injected = true
                    val mainComponent = activity.generatedComponent() as MainComponent
                    activity.dependencyProvider = mainComponent.graph.notificationChannelProvider.get() as InstallerResolver
                    // Branch 8's second field comes from the component's provider0, not from the
                    // graph.
                    activity.forceUpdater = mainComponent.provider0.get() as ForcedUpdateViewModel
                }
            }

            9 -> {
                val activity = target as PaymentActivity
                if (!activity.injected) {
                    activity.injected = true
                    val mainComponent = activity.generatedComponent() as MainComponent
                    val appComponent = mainComponent.graph
                    // Branch 13 also takes its pluginProvider from this graph provider.
                    activity.pluginProvider = appComponent.pluginProvider.get() as PluginProvider
                    activity.paymentWebViewClient = mainComponent.provider5.get() as PaymentWebViewClient
                    activity.paymentState = mainComponent.provider7.get() as PaymentState
                    // Taken from the graph's paymentOptionsStartupProvider, while the web view
                    // client and payment state come from this activity's numbered providers.
                    activity.paymentOptionsCache = appComponent.paymentOptionsStartupProvider.get() as PaymentOptionsCache
                }
            }

            10 -> {
                val activity = target as NewLocaleAvailableActivity
                if (!activity.injected) {
                    activity.injected = true
                    // Nothing to inject; only the component type is checked.
                    (activity.generatedComponent() as NewLocaleComponent)
                }
            }

            11 -> {
                val activity = target as TenantSelectionActivity
                if (!activity.injected) {
                    activity.injected = true
                    val mainComponent = activity.generatedComponent() as MainComponent
                    // Provider8, provider12 and provider17 come from the component. The graph is
                    // fetched only when the MultiRoleHolder below needs it.
                    activity.localeChangeDetector = mainComponent.provider8.get() as LocaleChangeDetector
                    activity.taskManager = mainComponent.provider12.get() as CmdLineLaunchHandler
                    val appComponent = mainComponent.graph
                    // The MultiRoleHolder is built here from a CrashlyticsLogUseCase and a
                    // CoroutineScope taken from the graph, so each injection creates a new holder.
                    activity.systemWebViewCheck = MultiRoleHolder(
                        appComponent.weburlProvider.get() as CrashlyticsLogUseCase,
                        appComponent.bluetoothProvider.get() as CoroutineScope
                    )
                    activity.deeplinkManager = mainComponent.provider17.get() as DeeplinkLaunchContext
                    activity.appPreferences = appComponent.appPreferencesProvider.get() as AppPreferences
                }
            }

            12 -> {
                val activity = target as InboxActivity
                if (!activity.injected) {
                    activity.injected = true
                    val mainComponent = activity.generatedComponent() as MainComponent
                    val appComponent = mainComponent.graph
                    activity.tracker = appComponent.alarmProvider.get() as Tracker
                    // Branch 12 fills only these two fields, both from the graph.
                    activity.appPreferences = appComponent.appPreferencesProvider.get() as AppPreferences
                }
            }

            13 -> {
                val activity = target as MainActivity
                // MainActivity guards on initialized instead of injected, with the same set-first,
                // run-once rule.
                if (!activity.initialized) {
                    activity.initialized = true
                    val mainComponent = activity.generatedComponent() as MainComponent
                    val appComponent = mainComponent.graph
                    activity.pluginProvider = appComponent.pluginProvider.get() as PluginProvider
                    activity.appConfigs = mainComponent.provider19.get() as PluginProviderHolder
                    activity.bindingProvider = appComponent.sensorProvider.get() as CachedValue
                    // This one provider is reached through mainComponent.activityModule rather
                    // than a numbered provider or the graph.
                    activity.tabBarSelectionIndicatorController = mainComponent.activityModule.tabBarSelectionIndicatorProvider.get() as TabBarSelectionIndicatorController
                    // The startup delegate comes from a factory method on the graph,
                    // createInboxViewModel(), not from a provider's get().
                    activity.startupDelegate = appComponent.createInboxViewModel()
                    activity.viewVisibility = mainComponent.provider20.get() as ViewVisibilityController
                    activity.errorDialog = mainComponent.provider21.get() as WebAppLauncher
                    activity.webBridge = appComponent.bridgeLifecycleTrackerProvider.get() as BridgeLifecycleTracker
                    activity.mainStartupActions = mainComponent.provider29.get() as WebAppStarter
                    activity.pushPermissionCoordinator = appComponent.fragmentProvider.get() as PermissionStatusChecker
                    // The shortcut use case is built here: AppPreferences plus an ApiContext that
                    // pairs the application context with the LocalizedContextProvider and
                    // ShortcutManager from the graph.
                    activity.setupShortcutsUseCase = SetupShortcutsUseCase(
                        appComponent.appPreferencesProvider.get() as AppPreferences,
                        ApiContext(
                            appComponent.appContextHolder.context,
                            appComponent.imageLoaderProvider.get() as LocalizedContextProvider,
                            appComponent.telephonyProvider.get() as ShortcutManager
                        )
                    )
                    // appPreferencesProvider is asked once for each object that needs it. Here it
                    // is asked four times, for the shortcut setup, this snackbar use case and the
                    // preferences field.
                    activity.showStartFromCmdlineInfoSnackbarUseCase = ShowStartFromCmdlineInfoSnackbarUseCase(appComponent.appPreferencesProvider.get() as AppPreferences)
                    // This reads activity.pluginProvider, which was assigned at the start of this
                    // branch. Moving that assignment below this line would pass an unset field.
                    activity.handleUnreadMessagesUseCase = HandleUnreadMessagesUseCase(
                        appComponent.inboxMessagesProvider.get() as InboxObserver,
                        activity.pluginProvider
                    )
                    // CompanionHolder is created without arguments and does not come from the
                    // graph.
                    activity.updateFontScalingFromDeviceSettingsUseCase = CompanionHolder()
                    activity.preferences = appComponent.appPreferencesProvider.get() as AppPreferences
                    activity.viewModelFactory = mainComponent.provider34.get() as AppStoreLauncher
                    // bridgeLifecycleTrackerProvider is asked a second time here. webBridge and
                    // the HostAddressValidator share one tracker only if that provider returns the
                    // same object each time.
                    activity.setupAllowedNavigationUrlsUseCase = HostAddressValidator(appComponent.bridgeLifecycleTrackerProvider.get() as BridgeLifecycleTracker)
                }
            }

            else -> {
                // The else branch serves any caseIndex other than 0 to 13 and requires target to
                // be an InStoreDetectionDevActivity.
                val activity = target as InStoreDetectionDevActivity
                if (!activity.injected) {
                    activity.injected = true
                    val mainComponent = activity.generatedComponent() as MainComponent
                    val appComponent = mainComponent.graph
                    // The permission requester, WiFi state receiver and WiFi info provider are
                    // fetched and cast. Only the injected flag is written to the activity.
                    val permissionRequester = appComponent.eventLogProvider.get() as PermissionRequester
                    val wifiStateReceiver = appComponent.powerProvider.get() as WifiStateReceiver
                    val wifiInfoProvider = appComponent.networkStatusMapperProvider.get() as WifiInfoProvider
                }
            }
        }
    }
}
