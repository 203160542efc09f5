/*
 * Starts the tenant selection flow. onCreate runs injection and the platform onCreate, stores the
 * display metrics in preferences, then starts two coroutines: CookieManagerCheck on the scope
 * owned by the injected MultiRoleHolder and SuspendTask kind 14 on this activity's lifecycleScope.
 * New intents delivered to the running instance are forwarded to TenantSelectionViewModel. The
 * component manager is built lazily under a lock, and the extras holder receives creation extras
 * in onCreate and has them cleared in onDestroy.
 */
package com.talsarex.main.setup.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import appcompat.CompatActivity
import app.main.bridge.SuspendTask
import app.actions.UiLambda
import com.talsarex.appstart.domain.CookieManagerCheck
import com.talsarex.appstart.domain.MultiRoleHolder
import app.coroutine3.CmdLineLaunchHandler
import factories.ViewModelFactories
import generatedcomponent.ComponentManagerProvider
import holders.NotificationPayloadParser
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.ui.compose.ActivityMembersInjector
import managers.ComponentManager
import app.preferences2.AppPreferences
import app.startup2.DeeplinkLaunchContext
import talsatra.LocaleChangeDetector
import talsatra.TenantSelectionViewModel

class TenantSelectionActivity : CompatActivity(), ComponentManagerProvider {

    var extrasProvider: NotificationPayloadParser? = null
    @Volatile
    var componentManager: ComponentManager? = null

    /**
     * Filled by the injector registered in init; reading one before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var localeChangeDetector: LocaleChangeDetector
    @Inject lateinit var taskManager: CmdLineLaunchHandler
    @Inject lateinit var systemWebViewCheck: MultiRoleHolder
    @Inject lateinit var deeplinkManager: DeeplinkLaunchContext
    @Inject lateinit var appPreferences: AppPreferences

    val componentManagerLock = Any()
    var injected = false

    internal val viewModel by viewModels<TenantSelectionViewModel>()

    init {
        addOnContextAvailableListener(ActivityMembersInjector(this, 11))
    }

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactories.activityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        injectIfNeeded(savedInstanceState)

        appPreferences.saveDisplayMetrics(resources.displayMetrics)
        val webViewCheck = systemWebViewCheck
        // Runs on the holder's scope rather than lifecycleScope, so its lifetime follows that
        // holder; the cast fails at runtime if the task is not a CoroutineScope suspend lambda.
        webViewCheck.scope.launch(block = CookieManagerCheck(webViewCheck, null) as suspend CoroutineScope.() -> Unit)

        // Started after the metrics are saved, on lifecycleScope, so it is cancelled when the
        // activity is destroyed.
        lifecycleScope.launch(block = SuspendTask(14, this) as suspend CoroutineScope.() -> Unit)
    }

    override fun onDestroy() {
        super.onDestroy()
        extrasProvider?.extras = null
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Forwarded inside a lifecycleScope coroutine, so it is dropped if the activity is
        // destroyed first.
        lifecycleScope.launch {
            viewModel.onNewIntent(intent)
        }
    }

    /** The country and language selection, shown by the launch task (SuspendTask kind 14); its body is UiLambda kind 1. */
    @Composable
    fun TenantSelectionContent() = UiLambda(this, 1).invoke(currentComposer, 0)

    /**
     * Double-checked creation: the unlocked null check skips the lock once a manager exists, and
     * the second check inside the lock stops two threads from building two managers.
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

    companion object
}
