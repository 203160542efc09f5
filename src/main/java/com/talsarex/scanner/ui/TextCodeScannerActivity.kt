package com.talsarex.scanner.ui

import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import app.scanner.availability.StoreAvailabilityFlag
import base.BaseActivity
import com.talsarex.base.deeplinking.Deeplink
import com.talsarex.base.deeplinking.DeeplinkingPlugin
import com.talsarex.base.web_interop.event.NativeToWebEvent
import tracking.TrackableScreen
import app.datalayer.Tracker
import components.ComponentManagerProvider
import datalayer.DataLayerTracker
import app.deeplinking.DeeplinkType
import deeplinks.DispatchDeeplinkUseCase
import events.NavigationEvents
import factories.ViewModelFactories
import holders.NotificationPayloadParser
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import managers.ComponentManager
import app.scanner.PreferencesStore
import app.scanner4.ScannerController
import app.scanner4.ScannerSetup
import app.scanner4.ScannerState
import app.scanner2.ProductScannerViewModel
import app.scanner2.ScannerComponents

class TextCodeScannerActivity : BaseActivity(), TrackableScreen, ComponentManagerProvider {

    private val viewModel: ProductScannerViewModel by viewModels()

    @Volatile
    private var componentManager: ComponentManager? = null

    private var extrasHolder: NotificationPayloadParser? = null

    private val lock: Any = Any()
    private var injected: Boolean = false

    @Inject
    lateinit var navigator: ScannerController

    @Inject
    lateinit var helper: PreferencesStore

    @Inject
    lateinit var inStoreQuestionCache: StoreAvailabilityFlag

    @Inject
    lateinit var eventDispatcher: NavigationEvents

    @Inject
    lateinit var dispatchDeeplinkUseCase: DispatchDeeplinkUseCase

    @Inject
    lateinit var analyticsLogger: Tracker

    @Inject
    lateinit var router: ScannerSetup

    @Inject
    lateinit var scanCallback: ScannerComponents

    @Inject
    lateinit var dataLayerTracker: DataLayerTracker

    @Inject
    lateinit var scannerState: ScannerState

    override fun isProcessing(): Boolean {
        // A null value counts as not processing.
        return viewModel.visible.value == true
    }

    init {
        addOnContextAvailableListener {
            // Guards against injecting twice into this instance.
            if (!injected) {
                injected = true
                (generatedComponent() as TextCodeScannerActivityInjector).inject(this)
            }
        }
    }

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        return ViewModelFactories.activityFactory(
            this,
            super.getDefaultViewModelProviderFactory()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setupInjection(savedInstanceState)

        setContent {
            ScannerScaffold(
                viewModel = viewModel
            )
        }

        // An empty observer still keeps this LiveData active for as long as the lifecycle is
        // started.
        viewModel.visible.observe(this) {}
        viewModel.events.observe(this) {}

        lifecycleScope.launch {
            ScannerRoute(
                viewModel = viewModel,
                finishActivity = { finish() },
            )
        }
    }

    override fun onDestroy() {
        releaseResources()
        // A rotation recreates the activity, so the flag is kept then and cleared only on a real
        // exit.
        if (!isChangingConfigurations) {
            this.inStoreQuestionCache.inStock = null
        }
    }

    override fun generatedComponent(): Any {
        return getComponentManager().generatedComponent()
    }

    fun getComponentManager(): ComponentManager {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second check stops two threads from both creating a manager.
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = ComponentManager(this)
                }
            }
        }
        return componentManager!!
    }

    fun setupInjection(savedInstanceState: Bundle?) {
        // Runs the base onCreate, which fires the context-available listener and so injects the
        // fields; onCreate must call this before setContent or anything that touches an injected
        // field.
        super.onCreate(savedInstanceState)

        // Hand the creation extras to the holder while it still needs them
        if (application is ComponentManagerProvider) {
            val holder = getComponentManager().create()
            extrasHolder = holder
            // Extras are handed over only when the holder reports ready, and are cleared again in
            // releaseResources.
            if (holder.isReady) {
                holder.extras = defaultViewModelCreationExtras
            }
        }
    }

    fun releaseResources() {
        // Calls the base onDestroy, so onDestroy needs no super call of its own.
        super.onDestroy()
        extrasHolder?.extras = null
    }

    suspend fun dispatchDeeplink(dispatchLink: String) {
        val deeplinkingPlugin = dispatchDeeplinkUseCase.pluginProvider.get(DeeplinkingPlugin::class)
        deeplinkingPlugin?.dispatch(Deeplink(dispatchLink, DeeplinkType.UNIVERSAL_LINK))
        // Order: dispatch, wait 500 ms, signal the web layer, then finish. If no plugin is found,
        // the dispatch is skipped but the rest still runs.
        delay(500)
        eventDispatcher.send(NativeToWebEvent.GoIntoForeground)
        finish()
    }
}
