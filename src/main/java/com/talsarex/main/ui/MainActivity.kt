/*
 * MainActivity hosts the web app: it starts a Capacitor bridge over the layout's web view in
 * onCreate, then passes lifecycle, configuration, intent, activity-result and saved-state
 * callbacks to that bridge through requireWebBridge. Native screens reach it through two
 * local-broadcast receivers, one toggling the bottom navigation via StartupViewModel and one
 * routing events to plugins. The view model's LiveData drives the web view URL, a connectivity
 * badge on the first tab and dispatched actions. onResume refreshes display metrics, push
 * permission, dynamic shortcuts, a one-time launch snackbar and text zoom. Dependencies are
 * injected by a context-available listener set up in init.
 */
package com.talsarex.main.ui

import app.receiver.MultiEventReceiver
import app.navigation2.EventDispatcher
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.PersistableBundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.get
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature
import app.lifecycle.ActivityCallbacks
import base.ViewModelOwner
import app.activity.log.StorefrontConfigHolder as BridgeConfigLoader
import app.activity.log.BridgeLifecycleTracker
import bridge.WebBridgeActivity
import app.navigation2.CachedValue
import capacitor.NativePlugins
import com.talsarex.appstart.domain.LifecycleCleanupObserver
import com.talsarex.base.locale.AppLocale
import com.talsarex.base.web_interop.nav.RoutesPlugin
import com.talsarex.main.R
import com.forter.mobile.fortersdk.h0_2
import com.getcapacitor.Bridge
import com.getcapacitor.CapConfig
import com.google.android.material.snackbar.Snackbar
import component.ComponentManagerProvider
import app.main.MediaActivityInjector as MainActivityInjector
import composition.CompositionStrategies
import app.plugins.PluginProviderHolder
import databinding.ActivityMainBinding
import dialogs.ViewVisibility
import app.webapp.WebAppLauncher
import app.dispatch8.ActionDispatcher
import factories.ViewModelFactories
import app.storefront.CompanionHolder
import app.sensors.JavascriptBridge
import kotlinx.coroutines.launch
import main.ConnectivityState
import app.binding.ComponentBinding as StartupDelegate
import app.main.StartupViewModel
import manager.ComponentManager
import app.startup2.HostAddressValidator
import app.plugin.PluginProvider
import app.preferences2.AppPreferences
import app.preferences2.Logger2
import push.permission.PermissionStatusChecker
import app.navigation3.BackDestination
import app.navigation3.Destination
import app.navigation3.NavigationEvent
import app.lifecycle.ActivityTracker
import app.main.HandleUnreadMessagesUseCase
import app.main.collectRoutesWhenResumed
import app.main.handleUnreadMessagesWhenStarted
import screen.ScreenHost
import shortcuts.ShortcutSetup
import app.main.ShowStartFromCmdlineInfoSnackbarUseCase
import app.webstart.WebAppStarter
import state.NotificationPayloadParser
import app.main.AppStoreLauncher
import tabbar.TabBarContent
import tabbar.TabBarController
import javax.inject.Inject
import kotlin.math.roundToInt

/**
 * Acts both as the web bridge host and as the provider of its own injection component, which
 * componentManager creates lazily.
 */
class MainActivity : ViewModelOwner<ActivityMainBinding>(), WebBridgeActivity, ScreenHost,
    ComponentManagerProvider {

    companion object

    /**
     * Action and extra key of the local broadcasts that nativeEventReceiver handles; DATA holds a
     * command string.
     */
    object NativeEvent {
        const val ACTION = "com.talsarex.native.event"
        const val DATA = "data"
    }

    @Inject
    lateinit var pushPermissionCoordinator: PermissionStatusChecker
    @Inject
    lateinit var setupShortcutsUseCase: ShortcutSetup
    @Inject
    lateinit var preferences: AppPreferences
    /**
     * Its showError value decides whether back closes the activity, and onCreate observes its
     * loader's startupState.
     */
    @Inject
    lateinit var errorDialog: WebAppLauncher
    @Inject
    lateinit var viewVisibility: ViewVisibility
    /**
     * The tracker behind requireWebBridge; every forwarded callback uses its bridge with a null
     * check, so callbacks before the bridge exists do nothing.
     */
    @Inject
    lateinit var webBridge: BridgeLifecycleTracker
    @Inject
    lateinit var startupDelegate: StartupDelegate
    @Inject
    lateinit var appConfigs: PluginProviderHolder
    @Inject
    lateinit var pluginProvider: PluginProvider
    @Inject
    lateinit var setupAllowedNavigationUrlsUseCase: HostAddressValidator
    @Inject
    lateinit var bindingProvider: CachedValue
    @Inject
    lateinit var updateFontScalingFromDeviceSettingsUseCase: CompanionHolder
    @Inject
    lateinit var tabBarSelectionIndicatorController: TabBarController
    @Inject
    lateinit var viewModelFactory: AppStoreLauncher
    @Inject
    lateinit var mainStartupActions: WebAppStarter
    @Inject
    lateinit var showStartFromCmdlineInfoSnackbarUseCase: ShowStartFromCmdlineInfoSnackbarUseCase
    @Inject
    lateinit var handleUnreadMessagesUseCase: HandleUnreadMessagesUseCase
    // FeedbackPlugin takes the feedback starter from the activity that shows the web app.
    val startFeedbackUseCase by lazy { app.feedback.StartFeedbackUseCase(this) }

    override val layoutResId: Int = R.layout.activity_main
    /**
     * A Lazy; reading value creates the StartupViewModel on first access through
     * defaultViewModelProviderFactory.
     */
    override val viewModelDelegate = viewModels<StartupViewModel>()

    // Native screens hand their events for the web app to EventDispatcher; this routes each to its plugin.
    private val nativeToWebEventRouter = MultiEventReceiver(this, 6)

    /**
     * Only the two command strings are acted on; a null intent, a missing extra or any other value
     * is ignored.
     */
    private val nativeEventReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.getStringExtra(NativeEvent.DATA)) {
                "show-navigation" -> {
                    viewModelDelegate.value.setShowNav(true)
                }
                "hide-navigation" -> {
                    viewModelDelegate.value.setShowNav(false)
                }
            }
        }
    }

    /**
     * Each touch sets the bottom navigation ripple to sale_red before dispatch, while onKeyDown
     * sets light_mint, so the ripple color follows the most recent input kind.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        binding.bottomNavigation.itemRippleColor = ColorStateList.valueOf(
            getColor(R.color.sale_red)
        )
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Wraps the default factory so view models of this activity are created through
     * ViewModelFactories.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactories.activityFactory(this, super.defaultViewModelProviderFactory)

    /**
     * The bridge's activity-result handler is called through reflection with the same three
     * arguments; the activity's own handler runs only if the bridge is absent, reflection fails,
     * or the bridge returns false.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        val capacitorBridge = requireWebBridge()
        var handled = false
        if (capacitorBridge.bridge != null) {
            try {
                // Lookup uses the exact (int, int, Intent) signature; if that method is gone the
                // NoSuchMethodException lands in the catch below and handled stays false.
                val onActivityResult = Bridge::class.java.getDeclaredMethod(
                    /* name = */ "onActivityResult",
                    /* ...parameterTypes = */ Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Intent::class.java
                )
                onActivityResult.isAccessible = true
                // A null or non-Boolean result fails the cast inside the try, so it is logged and
                // treated as unhandled.
                handled = onActivityResult.invoke(capacitorBridge.bridge, requestCode, resultCode, intent) as Boolean
            } catch (e: Exception) {
                Logger2.warnWithThrowable(
                    tag = "WebBridge",
                    msg = "could not invoke onActivityResult(Int, Int, Intent?) callback of the ${Bridge::class.java.name} class. Internal impl changed?",
                    exc = e
                )
            }
        }
        if (!handled) {
            super.onActivityResult(requestCode, resultCode, intent)
        }
    }

    /**
     * The default back handling never runs: with the error shown the activity finishes, otherwise
     * the web app receives an ON_BACK route; without a RoutesPlugin instance back does nothing.
     */
    override fun onBackPressed() {
        if (errorDialog.showError.value) {
            finish()
        } else {
            pluginProvider
                .getPluginInstance(RoutesPlugin::class)
                ?.setRoute(BackDestination.ON_BACK)
        }
    }

    /**
     * Exit finishes this activity when it is the first tracked one, else brings the first tracked
     * activity back to the top. A tab route's tab is selected through the view model (cb/k.kt kind 3).
     */
    fun setCurrentRoute(route: Destination) {
        // Only Exit is acted on here; other route types pass through without effect.
        if (route.type == NavigationEvent.Exit) {
            // With no tracked activity there is nowhere to return to, so nothing happens.
            val clazz = ActivityTracker.activityClasses.firstOrNull() ?: return
            if (clazz == MainActivity::class.java) {
                finish()
            } else {
                // CLEAR_TOP removes the activities above the existing instance of that class, so
                // it comes back to the top.
                startActivity(Intent(this, clazz).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        requireWebBridge().bridge?.onConfigurationChanged(newConfig)
    }

    /**
     * The order matters: injection, binding and view model first, then the bridge, and only after
     * the bridge exists the script injection at the end.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Calls super.onCreate; in ComponentActivity that is where context-available listeners
        // fire, so injection from init happens here and every injected field below depends on this
        // coming first.
        setupViewModelExtras(savedInstanceState)
        val activityWindow = window
        if (activityWindow != null) {
            // Light status bar appearance makes the status bar icons dark.
            WindowInsetsControllerCompat(activityWindow, activityWindow.decorView).isAppearanceLightStatusBars = true
        }
        // Lets LiveData bound in the layout update while this activity is alive.
        binding.lifecycleOwner = this
        binding.viewModel = viewModelDelegate.value
        binding.visibility = viewVisibility

        // configure the tab bar
        val indicatorController = tabBarSelectionIndicatorController
        with(binding) {
            tabBarComposeView.setViewCompositionStrategy(
                CompositionStrategies.tabBar
            )
            tabBarComposeView.setContent {
                TabBarContent(indicatorController)
            }
            // Starts with a transparent ripple until touch or key input changes it; a null icon
            // tint keeps the drawables' own colors.
            bottomNavigation.itemRippleColor = ColorStateList.valueOf(getColor(R.color.transparent))
            bottomNavigation.itemIconTintList = null
        }

        // The badge goes on the first menu item only; with an empty menu nothing is shown. It is
        // visible only while the state is Disconnected, offset 6 vertically and 20 horizontally.
        viewModelDelegate.value.connectivity.observe(this) {
            if (binding.bottomNavigation.menu.size() > 0) {
                binding.bottomNavigation.getOrCreateBadge(binding.bottomNavigation.menu[0].itemId).apply {
                    isVisible = it == ConnectivityState.Disconnected
                    verticalOffset = 6
                    horizontalOffset = 20
                }
            }
        }

        val startupActions = mainStartupActions
        val webview = binding.webview
        // Both plugin lists merged into one list for Bridge.Builder.addPlugins.
        val plugins = ArrayList(NativePlugins.primary + NativePlugins.secondary)

        // start the Capacitor bridge
        val appStart = startupActions.appStart
        val bridgeTracker = appStart.webBridge
        val activity = appStart.activity
        // The activity comes from the startup actions, not from this; anything other than a
        // WebBridgeActivity stops startup with an exception.
        if (activity !is WebBridgeActivity) {
            throw IllegalStateException("The bridge can only be started by a WebBridgeActivity")
        }
        // A leftover bridge is torn down (marked stopped, destroyed, dropped, its lifecycle
        // callbacks removed) and the misuse is recorded rather than thrown, so startup goes on
        // with a fresh bridge.
        if (bridgeTracker.bridge != null) {
            val repeatedStart = IllegalStateException(
                "Repetitive calls to start() within a single activity lifecycle are not allowed. Events: " +
                    bridgeTracker.events
            )
            bridgeTracker.isStarted.value = false
            bridgeTracker.bridge?.onDestroy()
            bridgeTracker.bridge = null
            bridgeTracker.application.unregisterActivityLifecycleCallbacks(bridgeTracker)
            Logger2.recordException("WebBridge", repeatedStart)
        }
        val configLoader = bridgeTracker.configLoader
        val capacitorConfig = CapConfig.loadDefault(activity)
        val storefrontConfig = configLoader.storefrontConfigProvider.loadConfig()
        if (storefrontConfig != null) {
            val customUrl = storefrontConfig.webAppUrl
            if (customUrl != null) {
                val host = customUrl.removePrefix("https://").removePrefix("http://").removeSuffix("/")
                val tag = BridgeConfigLoader.TAG
                try {
                    // allowNavigation is a private CapConfig field, so it is replaced reflectively
                    // with a copy one element longer whose last entry is the host; on failure this
                    // is only logged and the bridge uses the unchanged list.
                    val allowNavigationField = CapConfig::class.java.getDeclaredField("allowNavigation")
                    allowNavigationField.isAccessible = true
                    @Suppress("UNCHECKED_CAST")
                    val current = allowNavigationField.get(capacitorConfig) as? Array<String>
                    val updated = if (current != null) {
                        val extended = current.copyOf(current.size + 1)
                        extended[current.size] = host
                        extended
                    } else {
                        arrayOf(host)
                    }
                    allowNavigationField.set(capacitorConfig, updated)
                    Logger2.info(tag, "Successfully added $host to allowNavigation")
                } catch (e: Exception) {
                    Logger2.errorWithThrowable(tag, "Failed to modify allowNavigation", e)
                }
            }
        }
        // Built after the config edit so the extra host is in its allowNavigation; the saved state
        // restores the bridge across recreation.
        val bridge = Bridge.Builder(activity)
            .setConfig(capacitorConfig)
            .setInstanceState(savedInstanceState)
            .addPlugins(plugins)
            .create()
        bridgeTracker.bridge = bridge
        // The tracker receives application-wide activity lifecycle callbacks until a restart above
        // or the cleanup observer removes them.
        bridgeTracker.application.registerActivityLifecycleCallbacks(bridgeTracker)
        bridgeTracker.isStarted.value = true
        activity.lifecycle.addObserver(LifecycleCleanupObserver(appStart))
        // onBridgeStarted runs in the startup scope, not in lifecycleScope, so destroying the
        // activity does not cancel it through this launch.
        appStart.scope.launch { appStart.onBridgeStarted() }

        // The JavaScript interface is added under its fixed name only when the SDK check returns
        // false.
        if (!h0_2.F("shouldInject")) {
            val forterInterface = JavascriptBridge()
            webview.addJavascriptInterface(forterInterface, "ftr__mob")
        }

        // enable the universal links alias of the current country only
        val linking = startupActions.linkingSetup
        val linkingContext = linking.context
        val packageManager = linking.packageManager
        val deeplinkCountryConfig = linking.deeplinkCountryConfig
        // One alias per storefront country. For example, with codes "DE" and "AT" and current
        // "AT", "com.talsarex.main.universalLinksAT" is enabled and "...DE" is disabled. If the
        // current country is not among the storefronts, every alias ends up disabled.
        // DONT_KILL_APP keeps the process alive while the setting changes.
        val currentCountry = deeplinkCountryConfig.storefrontRepository.appLocale.country.code
        // Keyed by country code, so duplicate storefront codes collapse into one alias, and
        // insertion order is kept.
        val aliases = LinkedHashMap<String, String>()
        for (storefront in deeplinkCountryConfig.storefronts) {
            val code = storefront.country.code
            aliases[code] = "com.talsarex.main.universalLinks".plus(code)
        }
        // Null when the current country has no storefront, which leaves nothing to enable.
        val enabledAlias = aliases[currentCountry]
        val disabledAliases = aliases.values.filter { it != enabledAlias }
        if (enabledAlias != null) {
            packageManager.setComponentEnabledSetting(
                ComponentName(linkingContext, enabledAlias),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP
            )
        }
        for (alias in disabledAliases) {
            packageManager.setComponentEnabledSetting(
                ComponentName(linkingContext, alias),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP
            )
        }

        val localeUpdater = startupActions.localeSetup.localeUpdater
        // Called first with the app's current locale and then with the system locale, in that
        // order.
        localeUpdater.updateDefaultLocale(AppLocale.current)
        localeUpdater.updateDefaultLocale(AppLocale.system)

        val networkMonitor = startupActions.networkMonitor
        // Version 31 and up uses the default network callback, which must be non-null there or the
        // assertion throws; older versions register a broadcast receiver with the monitor's
        // filter.
        if (networkMonitor.buildInfo.sdkVersion >= 31) {
            networkMonitor.connectivityManager.registerDefaultNetworkCallback(networkMonitor.networkCallback!!)
        } else {
            networkMonitor.context.registerReceiver(networkMonitor, networkMonitor.intentFilter)
        }

        val startupSync = startupActions.startupSync
        // The sync runs in its own scope alongside the rest of onCreate; consent state is restored
        // at once without waiting for it.
        startupSync.scope.launch { startupSync.run() }
        startupActions.initializer.restoreConsentState()

        // All four collectors run in lifecycleScope and are cancelled when the activity is
        // destroyed.
        lifecycleScope.launch { viewModelDelegate.value.observeStartup() }
        lifecycleScope.launch { collectRoutesWhenResumed() }
        lifecycleScope.launch { handleUnreadMessagesWhenStarted() }
        lifecycleScope.launch { viewModelDelegate.value.observeConnectivity() }

        // Local broadcasts only reach receivers in this process; both registrations are undone in
        // onDestroy.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(
                nativeEventReceiver, IntentFilter(NativeEvent.ACTION)
            )
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(nativeToWebEventRouter, IntentFilter(EventDispatcher.ACTION))

        // Each emitted URL is loaded into the layout's web view.
        viewModelDelegate.value.navigationEvents.observe(this) { url ->
            binding.webview.loadUrl(url)
        }
        // Messages the web app sends through SnackbarPlugin.show reach the view model once the bridge is ready
        // (cb/k.kt kind 3) and appear as snackbars; kind 3 skips a message it has already handled.
        viewModelDelegate.value.deeplinkEvents.observe(this) {
            // A new dispatcher is built for every event, with this activity as its target.
            ActionDispatcher(this, 3).invoke(it)
        }
        val dialog = errorDialog
        // The startup state flow is seen as LiveData tied to this activity; each value goes to a
        // kind 1 dispatcher built on the dialog.
        dialog.webAppLoader.startupState.asLiveData().observe(this) { error ->
            ActionDispatcher(dialog, 1).invoke(error)
        }

        // restrict the injected script to the allowed navigation origins
        val navigationUseCase = setupAllowedNavigationUrlsUseCase
        val tag = HostAddressValidator.TAG
        val navigationBridge = navigationUseCase.webBridge
        try {
            // Without DOCUMENT_START_SCRIPT support nothing is injected and no error is logged.
            if (WebViewFeature.isFeatureSupported(WebViewFeature.DOCUMENT_START_SCRIPT)) {
                // getJSInjector is a private bridge method found by name; single throws if there
                // is none or more than one, which the catch below turns into a logged error.
                val javascriptInjector = Bridge::class.java.declaredMethods.single { it.name == "getJSInjector" }
                javascriptInjector.isAccessible = true
                val injector = javascriptInjector.invoke(navigationBridge.bridge)

                val getScriptString = injector.javaClass.declaredMethods.single { it.name === "getScriptString" }
                val script = getScriptString.invoke(injector) as String

                val allowedNavigation =
                    navigationBridge
                        .bridge!!.config.allowNavigation
                        .map { domain ->
                            when {
                                domain.startsWith("http://") || domain.startsWith("https://") -> domain
                                navigationUseCase.isHttpAllowed(domain) -> "http://$domain"
                                else -> "https://$domain"
                            }
                        }
                        .toSet()

                Logger2.info(
                    tag,
                    "Injecting custom rules $allowedNavigation"
                )
                val webView = navigationBridge.bridge?.webView!!
                // The bridge's script then runs at the start of every document whose origin
                // matches one of these rules.
                WebViewCompat.addDocumentStartJavaScript(webView, script, allowedNavigation)
            }
        } catch (e: Exception) {
            Logger2.error(
                tag,
                "Injection call failed with: $e "
            )
        }
    }

    /**
     * releaseViewModelExtras calls super.onDestroy first and then clears the extras; the receivers
     * are unregistered after that.
     */
    override fun onDestroy() {
        releaseViewModelExtras()
        LocalBroadcastManager.getInstance(this)
            .unregisterReceiver(nativeEventReceiver)
        LocalBroadcastManager.getInstance(this)
            .unregisterReceiver(nativeToWebEventRouter)
    }

    /**
     * Forwarded after the activity's own handling so the bridge sees the window already detached.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        requireWebBridge().bridge?.onDetachedFromWindow()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        binding.bottomNavigation.itemRippleColor = ColorStateList.valueOf(
            getColor(R.color.light_mint)
        )
        return super.onKeyDown(keyCode, event)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        requireWebBridge().bridge?.onNewIntent(intent)
    }

    override fun onRestart() {
        super.onRestart()
        requireWebBridge().bridge?.onRestart()
    }

    override fun onResume() {
        super.onResume()

        with(viewModelDelegate.value) {
            // Launched in viewModelScope, so the refresh is not cancelled when the activity is
            // destroyed on recreation.
            viewModelScope.launch { refreshConnectivity() }
        }

        // The -1 defaults never match real metrics, so the first resume always stores the metrics
        // and records a change.
        val oldDensity = preferences.sharedPreferences.getFloat(preferences.keys.density, -1.0f)
        val oldScaledDensity = preferences.sharedPreferences.getFloat(preferences.keys.scaledDensity, -1.0f)

        val newDisplayMetrics = resources.displayMetrics

        // Exact float comparison; any change is stored and recorded as a non-fatal error with a
        // fresh Exception for the stack trace, plus maker and brand.
        if (oldDensity != newDisplayMetrics.density || oldScaledDensity != newDisplayMetrics.scaledDensity) {
            preferences.setDisplayMetrics(newDisplayMetrics)
            Logger2.recordError(
                "DisplayMetrics",
                "Changed density: $oldDensity -> ${newDisplayMetrics.density}, scaledDensity $oldScaledDensity -> ${newDisplayMetrics.scaledDensity}, Manufacturer: ${Build.MANUFACTURER}, Brand: ${Build.BRAND} ",
                Exception()
            )
        }

        pushPermissionCoordinator.checkAndUpdateStoredPermission()

        val shortcutSetup = setupShortcutsUseCase
        val shortcutFactory = shortcutSetup.shortcutFactory
        val domainSuffix = shortcutSetup.domainSuffix
        val languageCode = shortcutSetup.languageCode
        val shortcuts = listOf(
            shortcutFactory.createShortcut(
                R.string.beauty_card, R.string.beauty_card, R.drawable.ic_shortcut_beauty_card, "beauty_card_id",
                "https://shop-$domainSuffix.example/$languageCode/account?app_opening_type_detail=Beauty%20Card%20Tab"
            ),
            shortcutFactory.createShortcut(
                R.string.nav_wishlist, R.string.nav_wishlist, R.drawable.ic_shortcut_wishlist, "wishlist_id",
                "https://shop-$domainSuffix.example/$languageCode/wishlist?app_opening_type_detail=Wishlist%20Tab"
            ),
            shortcutFactory.createShortcut(
                R.string.orders, R.string.orders, R.drawable.ic_shortcut_orders, "orders_id",
                "https://shop-$domainSuffix.example/$languageCode/account/orders?app_opening_type_detail=Orders%20Tab"
            ),
            shortcutFactory.createShortcut(
                R.string.nav_shop, R.string.nav_shop, R.drawable.ic_shortcut_search, "shop_categories_id",
                "https://shop-$domainSuffix.example/$languageCode/shop/landing?app_opening_type_detail=Shop%20Tab"
            )
        )
        // Replaces the whole dynamic shortcut set; with no shortcut manager nothing is published.
        shortcutFactory.shortcutManager?.setDynamicShortcuts(shortcuts)

        val snackbarUseCase = showStartFromCmdlineInfoSnackbarUseCase
        val coordinatorLayout = binding.coordinatorLayout
        val showSnackbar: (View, String) -> Unit = { view, message ->
            Snackbar.make(view, message, Snackbar.LENGTH_LONG).show()
        }
        val snackbarPreferences = snackbarUseCase.preferences
        val sharedPreferences = snackbarPreferences.sharedPreferences
        val keys = snackbarPreferences.keys
        val info = sharedPreferences.getString(keys.launchInfo, "")
        // A null value counts as blank; a non-blank message is shown once as a long snackbar and
        // then reset to an empty string.
        if (!(info ?: "").isBlank()) {
            val message = sharedPreferences.getString(keys.launchInfo, "")
            showSnackbar(coordinatorLayout, message ?: "")
            val editor = sharedPreferences.edit()
            editor.putString(keys.launchInfo, "")
            // apply writes asynchronously, so the reset is not guaranteed on disk when this
            // returns.
            editor.apply()
        }

        with(updateFontScalingFromDeviceSettingsUseCase) {
            val currentFontScale = resources.configuration.fontScale
            // keep the text zoom between 60% and 200%
            val textZoom = maxOf(60, minOf((currentFontScale * 100).roundToInt(), 200))
            binding.webview.settings.textZoom = textZoom
        }
    }

    /**
     * Both overloads hand only outState to the bridge; the persistent bundle is not passed on.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        requireWebBridge().bridge?.saveInstanceState(outState)
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)

        requireWebBridge().bridge?.saveInstanceState(outState)
    }

    /**
     * Delegates to the lazily created component manager, which the injection listener also goes
     * through.
     */
    override fun generatedComponent(): Any = componentManager().generatedComponent()

    /**
     * Double-checked locking on lock with a volatile field creates at most one ComponentManager
     * per activity instance, even if several threads ask at once.
     */
    fun componentManager(): ComponentManager {
        if (activityComponentManager == null) {
            synchronized(lock) {
                if (activityComponentManager == null) {
                    activityComponentManager = ComponentManager(this)
                }
            }
        }
        return activityComponentManager!!
    }

    /**
     * Returns the injected tracker; before injection the lateinit read throws.
     */
    fun requireWebBridge(): BridgeLifecycleTracker = webBridge

    /**
     * Must be the first call in onCreate because it performs super.onCreate; extras are linked
     * only when the application provides components, and an invalid holder is seeded with the
     * default creation extras.
     */
    fun setupViewModelExtras(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (application is ComponentManagerProvider) {
            val holder = componentManager().savedStateHandleHolder()
            creationExtras = holder
            if (holder.isInvalid()) {
                holder.extras = defaultViewModelCreationExtras
            }
        }
    }

    /**
     * Runs super.onDestroy, then drops the held extras; when no holder was set this does nothing
     * further.
     */
    fun releaseViewModelExtras() {
        super.onDestroy()
        creationExtras?.let { it.extras = null }
    }

    val lock = Any()
    var initialized = false

    /**
     * Stays null when the application is not a ComponentManagerProvider.
     */
    private var creationExtras: NotificationPayloadParser? = null

    /**
     * Volatile so the unlocked first check in componentManager sees a manager fully published by
     * another thread.
     */
    @Volatile
    private var activityComponentManager: ComponentManager? = null

    /**
     * Injection happens once, when the context first becomes available: the members injector
     * checks and sets [initialized], so a repeated callback does not inject again.
     */
    init {
        // Property initializers above, including lock and the manager field, run before this init
        // block, and the listener fires only later when a context is available, so both are ready
        // when it runs.
        addOnContextAvailableListener {
            (generatedComponent() as MainActivityInjector).injectMainActivity(this)
        }
    }
}
