/*
 * Shows the forced update screen for the status held by the injected view model, or logs an
 * exception and finishes when that status is null. onCreate must call inject first, since inject
 * performs super.onCreate and may pass view model creation extras to a holder; onDestroy clears
 * those extras again. The component manager is created lazily and shared by inject and
 * generatedComponent.
 */
package com.talsarex.forced_update.ui

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import app.ui.compose.ActivityMembersInjector
import app.install.InstallerResolver
import javax.inject.Inject
import app.compose2.ForcedUpdateViewModel
import com.talsarex.forced_update.domain.ForcedUpdateStatus
import state.NotificationPayloadParser
import factories.ViewModelFactories
import manager.ComponentManager
import app.preferences2.Logger2
import component.ComponentManagerProvider

class ForcedUpdateActivity : BaseActivity(1), ComponentManagerProvider {

    @Inject lateinit var forceUpdater: ForcedUpdateViewModel

    var injected = false

    internal var extrasHolder: NotificationPayloadParser? = null

    var dependencyProvider: InstallerResolver? = null

    /**
     * Volatile so the unlocked first check in getComponentManager sees a fully built instance.
     */
    @Volatile
    private var componentManager: ComponentManager? = null

    private val componentManagerLock = Any()

    init {
        // Registered in init so the listener is in place before onCreate makes the context
        // available.
        addOnContextAvailableListener(ActivityMembersInjector(this, 8))
    }

    // Calls super.onCreate and hands the view model creation extras to the holder when it needs them.
    private fun inject(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (application is ComponentManagerProvider) {
            // Only reached when the application is a ComponentManagerProvider; otherwise
            // extrasHolder stays null and onDestroy does nothing with it.
            extrasHolder = getComponentManager().getExtrasHolder()
            // Extras are assigned only when the holder reports it needs them.
            extrasHolder?.takeIf { it.needsExtras() }?.let {
                it.extras = defaultViewModelCreationExtras
            }
        }
    }

    override fun generatedComponent(): Any {
        return getComponentManager().generatedComponent()
    }

    private fun getComponentManager(): ComponentManager {
        // Double-checked: the second test inside the lock keeps two threads from each creating a
        // manager.
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = ComponentManager(this as Activity)
                }
            }
        }
        return componentManager as ComponentManager
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactories.activityFactory(
            this,
            super.defaultViewModelProviderFactory
        )

    /**
     * forceUpdater.status is read only after inject has run; a null status takes the failure
     * branch, which sets no content.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        inject(savedInstanceState)
        (forceUpdater.status?.let { Result.success(it) } ?: Result.failure<ForcedUpdateStatus>(IllegalStateException("no forced update status provided")))
            .fold(
                onSuccess = { status ->

                    setContent {
                        DeeplinkUpdaterScreen(status, this@ForcedUpdateActivity)
                    }
                },
                onFailure = { exception ->
                    Logger2.recordException(
                        ForcedUpdateActivity::class.java.simpleName,
                        IllegalStateException("No forced update status was provided, please only start this Activity using the result of its Companion#getLaunchIntent", exception)
                    )
                    finish()
                },
            )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy and drops the extras so the holder stops keeping this
        // activity's creation extras.
        extrasHolder?.extras = null
    }

    companion object
}
