/*
 * Hosts the product scanner screen, with Compose content, a ProductScannerViewModel and a
 * collector of results from the injected ScannerController. Members are injected when the context
 * becomes available, which happens inside the super.onCreate call that setupInjection makes.
 * Scanned EANs go to the view model. URLs are dispatched as universal-link deeplinks, after which
 * the activity finishes. Teardown runs through releaseResources, and a final destroy also clears
 * the shared in-store answer.
 */
package com.talsarex.scanner.ui

import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.currentComposer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import app.scanner.availability.StoreAvailabilityFlag
import base.BaseActivity
import com.talsarex.base.deeplinking.Deeplink
import com.talsarex.base.deeplinking.DeeplinkingPlugin
import com.talsarex.base.web_interop.event.NativeToWebEvent
import tracking.TrackableScreen
import app.datalayer.Tracker
import component.ComponentManagerProvider
import events.SharedEvents
import app.deeplinking.DeeplinkType
import app.deeplinking.DeeplinkPluginAccess
import app.navigation2.EventDispatcher
import factories.ViewModelFactories
import holders.NotificationPayloadParser
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import managers.ComponentManager
import app.scanner.PreferencesStore
import app.scanner4.Product2
import app.scanner4.ScannerController
import app.scanner4.ScannerSetup
import app.scanner4.ScannerState
import app.scanner4.Url
import app.scanner2.ProductScannerViewModel
import app.scanner2.ScannerComponents
import app.scanner2.ScannerComposeLambda
import app.scanner2.ScannerEventLambda
import app.scanner2.OverviewActivityInjector as TextCodeScannerActivityInjector

class TextCodeScannerActivity : BaseActivity(), TrackableScreen, ComponentManagerProvider {

    /**
     * Built through the defaultViewModelProviderFactory override below, because viewModels() with
     * no factory argument falls back to it.
     */
    val viewModel: ProductScannerViewModel by viewModels()

    /**
     * Volatile so that the unlocked first null check in getComponentManager sees a manager written
     * by another thread.
     */
    @Volatile
    private var componentManager: ComponentManager? = null

    private var extrasHolder: NotificationPayloadParser? = null

    private val lock: Any = Any()
    var injected: Boolean = false

    @Inject
    lateinit var navigator: ScannerController

    @Inject
    lateinit var helper: PreferencesStore

    @Inject
    lateinit var inStoreQuestionCache: StoreAvailabilityFlag

    @Inject
    lateinit var eventDispatcher: EventDispatcher

    @Inject
    lateinit var dispatchDeeplinkUseCase: DeeplinkPluginAccess

    @Inject
    lateinit var uiStateHolder: Tracker

    @Inject
    lateinit var analyticsLogger: ScannerSetup

    @Inject
    lateinit var router: ScannerComponents

    @Inject
    lateinit var tracker: SharedEvents

    @Inject
    lateinit var scanCallback: ScannerState

    /**
     * Only an exact true counts, so a false or a not-yet-set null value both give false.
     */
    override val expectingWebNavigation: Boolean get() {
        return viewModel.visible.value == true
    }

    init {
        // ComponentActivity fires this listener during super.onCreate, so the injected fields are
        // filled once setupInjection returns.
        addOnContextAvailableListener {
            if (!injected) {
                (generatedComponent() as TextCodeScannerActivityInjector).inject(this)
            }
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        return ViewModelFactories.activityFactory(
            this,
            super.defaultViewModelProviderFactory
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come first, because it runs super.onCreate, which triggers injection, and the lines
        // below read navigator and the view model.
        setupInjection(savedInstanceState)

        // The scanner flow: intro, in-store question, scanner view (ScannerComposeLambda).
        setContent { ScannerComposeLambda(this, 0).invoke(currentComposer, 0) }

        // A true visible closes the scanner; a failed search shows its dialog (ScannerEventLambda).
        viewModel.visible.observe(this, ScannerEventLambda(this, 0)::invoke)
        viewModel.events.observe(this, ScannerEventLambda(this, 1)::invoke)

        // Each accepted code: an EAN goes to the view model, a URL is dispatched as a deeplink.
        lifecycleScope.launch {
            // The lambda suspends on dispatchDeeplink, so a later result waits until the 500 ms
            // delay and finish have run. A result that is neither Product2 nor Url is ignored.
            navigator.resultFlow.collect { result ->
                if (result is Product2) viewModel.onProductScanned(result.ean)
                if (result is Url) dispatchDeeplink(result.value)
            }
        }
    }

    override fun onDestroy() {
        releaseResources()
        // On rotation the activity is recreated and the stored in-stock answer is kept. Only a
        // final destroy resets it to null.
        if (!isChangingConfigurations) {
            this.inStoreQuestionCache.inStock = null
        }
    }

    override fun generatedComponent(): Any {
        return getComponentManager().generatedComponent()
    }

    /**
     * Double-checked locking: the lock is taken only while the manager is null, and the second
     * check stops two threads from each building one.
     */
    fun getComponentManager(): ComponentManager {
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
        super.onCreate(savedInstanceState)

        // Hand the creation extras to the holder while it still needs them
        if (application is ComponentManagerProvider) {
            val holder = getComponentManager().savedStateHandleHolder()
            // Kept so that releaseResources can clear the extras it receives below.
            extrasHolder = holder
            if (holder.needsExtras()) {
                holder.extras = defaultViewModelCreationExtras
            }
        }
    }

    fun releaseResources() {
        super.onDestroy()
        extrasHolder?.extras = null
    }

    /**
     * If no DeeplinkingPlugin is found, the dispatch is skipped, but the delay, the
     * GoIntoForeground event and finish still run, so the scanner closes either way.
     */
    suspend fun dispatchDeeplink(dispatchLink: String) {
        val deeplinkingPlugin = dispatchDeeplinkUseCase.pluginProvider.getPluginInstance(DeeplinkingPlugin::class)
        deeplinkingPlugin?.dispatch(Deeplink(dispatchLink, DeeplinkType.UNIVERSAL_LINK))
        delay(500)
        eventDispatcher.dispatch(NativeToWebEvent.GoIntoForeground)
        finish()
    }
}
