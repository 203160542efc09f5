/*
 * Settings screen that, in onCreate, runs injection and the platform onCreate, tracks
 * ScreenViewEnded on a fresh start, restarts the push settings event collector and then shows
 * SettingsRoute. In dev builds, an unsupported stored app locale sends the user to
 * TenantSelectionActivity instead, and this activity finishes without content. onResume refreshes
 * the stored push permission each time the screen returns to the front. onDestroy cancels the
 * collector job before cleanupOnDestroy calls the platform onDestroy and clears the extras holder.
 */
package com.talsarex.main.ui.settings

import analytics.ScreenViewEnded
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import app.weburl.BuildVariantHolder
import com.talsarex.base.locale.isSupported
import com.talsarex.main.setup.ui.TenantSelectionActivity
import factories.ViewModelFactories
import generatedcomponent.ComponentManagerProvider
import holders.NotificationPayloadParser
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.ui.compose.ActivityMembersInjector
import managers.ComponentManager
import events.SharedEvents
import app.preferences2.AppPreferences
import push.permission.PermissionStatusChecker
import app.datalayer.Tracker
import tracking.TrackableScreen
import app.config.isDev
import com.talsarex.base.web_interop.event.NativeToWebEvent

class SettingsActivity : BaseActivity(), TrackableScreen, ComponentManagerProvider {

    var extrasProvider: NotificationPayloadParser? = null
    @Volatile
    var componentManager: ComponentManager? = null

    @Inject lateinit var devMode: BuildVariantHolder
    @Inject lateinit var prefs: AppPreferences
    @Inject lateinit var pushPermissionCoordinator: PermissionStatusChecker
    @Inject lateinit var pushNotificationManager: SharedEvents
    @Inject lateinit var pushSettingsUiEventHandler: SettingsDependencies2
    @Inject lateinit var settingsViewModel: SettingsDependencies
    @Inject lateinit var tracker: Tracker

    val componentManagerLock = Any()
    var injected = false

    init {
        addOnContextAvailableListener(ActivityMembersInjector(this, 2))
    }

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    override fun usesCustomToolbar(): Boolean = false

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactories.activityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        injectIfNeeded(savedInstanceState)

        // A null bundle means a fresh start, so recreation after a configuration change is not
        // tracked again.
        if (savedInstanceState == null) {
            tracker.track(ScreenViewEnded())
        }

        // Restart collecting push setting events for this activity instance.
        val eventHandler = pushSettingsUiEventHandler
        // The job is stored on the injected handler, so any job left there by an earlier instance
        // is cancelled before this one replaces it.
        eventHandler.job?.cancel()
        eventHandler.job = lifecycleScope.launch(block = PushSettingsUiEventCollector(this, eventHandler, null))

        if (devMode.buildVariant.isDev()) {
            if (!prefs.appLocale.isSupported) {
                val intent = Intent(this, TenantSelectionActivity::class.java)
                intent.putExtra("from_settings", false)
                startActivity(intent)
                // Finishes and returns before setContent, so no settings UI is built.
                finish()
                return
            }
        }

        setContent {
            SettingsRoute(
                navigator = pushNotificationManager,
                onCloseFeature = ::finish,
                startActivity = ::startActivity,
                // The consent overlay belongs to the web app, so settings closes to show it.
                openConsentOverlay = {
                    settingsViewModel.dispatcher.dispatch(NativeToWebEvent.ShowConsent)
                    finish()
                },
            )
        }
    }

    /**
     * Does not call super.onDestroy itself; cleanupOnDestroy does. Removing that call skips the
     * platform onDestroy, which Android reports with SuperNotCalledException.
     */
    override fun onDestroy() {
        val eventHandler = pushSettingsUiEventHandler
        eventHandler.job?.cancel()
        eventHandler.job = null
        cleanupOnDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Called on each resume, not just at creation, so the stored permission is rechecked
        // whenever the screen comes back.
        pushPermissionCoordinator.checkAndUpdateStoredPermission()
    }

    override fun handleNavigateUp(): Boolean {
        // Returning true marks navigate-up as handled after finish.
        finish()
        return true
    }

    /**
     * Same double-checked creation as the other activities: the second null check inside the lock
     * stops two threads from each building a manager.
     */
    fun componentManager(): ComponentManager {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = ComponentManager(this)
                }
            }
        }
        return componentManager!!
    }

    // Hands the default creation extras to the holder when the application provides components.
    fun injectIfNeeded(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (application is ComponentManagerProvider) {
            extrasProvider = componentManager().getExtrasHolder().also { provider ->
                if (provider.needsExtras()) {
                    provider.extras = defaultViewModelCreationExtras
                }
            }
        }
    }

    fun cleanupOnDestroy() {
        super.onDestroy()
        extrasProvider?.extras = null
    }
}
