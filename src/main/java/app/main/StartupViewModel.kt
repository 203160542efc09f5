package app.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.talsarex.appstart.WebStartupPlugin
import com.talsarex.base.web_interop.nav.RoutesPlugin
import com.talsarex.main.R
import app.plugin.PluginProvider
import app.events2.Listener
import app.events2.StartupController
import app.deeplinking.DeeplinkType
import app.deeplinking.PendingDeeplinkDispatcher
import app.dispatch8.ActionDispatcher
import app.startup3.RouteLoadTracker
import app.state.StateHolder
import push.tracking.PushOpenDependencies
import push.tracking.PushOpenEvent
import autofill.ComponentHolder
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.network.ConnectionMonitor
import main.ConnectivityState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import cb.k

class StartupViewModel(
    val pluginProvider: PluginProvider,
    val webAppAvailability: StartupController,
    private val componentHolder: ComponentHolder?,
    val dispatchStoredDeeplinkUseCase: PendingDeeplinkDispatcher,
    private val sendPushInfoToDatalayerIfNeeded: PushOpenDependencies,
    @JvmField val routeLoadTracker: RouteLoadTracker,
    getCartCount: StateHolder,
    private val connectionMonitor: ConnectionMonitor,
) : ViewModel(), Listener {

    /**
     * Seeded so observers receive a value before any source emits; the cart count starts at 0.
     */
    val homeAction = MediatorLiveData<Int>().apply { value = R.id.action_home }
    val loadingState = MediatorLiveData<Boolean>().apply { value = false }
    val cartCount = MediatorLiveData<Int>().apply { value = 0 }
    val deeplinkEvents = MediatorLiveData<Any?>()

    private val actionDispatcher = ActionDispatcher(this, 4)
    /**
     * Starts at construction and is cancelled together with viewModelScope when the model is
     * cleared.
     */
    var bridgeReadyJob: Job? = viewModelScope.launch {
        CartCountCollector(this@StartupViewModel, 0).invoke(this)
    }

    init {
        // The cart count mirrors the state holder's flow for as long as it is observed.
        @Suppress("UNCHECKED_CAST")
        cartCount.replaceObserver((getCartCount.exposedState as StateFlow<Int>).asLiveData())
    }

    // Detaches any previous subscription to the same source before mirroring its values
    private fun <T> MediatorLiveData<T>.replaceObserver(source: LiveData<T>) {
        // addSource throws if the same source is already attached with a different observer, so it
        // is removed first.
        removeSource(source)
        addSource(source) { value = it }
    }

    companion object {
        /** Mirrors [source] in [data]: cb/k.kt kind 3 attaches the plugins' flows so once the bridge is ready. */
        fun <T, S : T> attachSource(data: MediatorLiveData<T>, source: LiveData<S>) {
            data.removeSource(source)
            data.addSource(source) { data.value = it }
        }
    }

    override fun start() {

    }

    override fun stop() {
        val provider = sendPushInfoToDatalayerIfNeeded.pushOpenEventStorage
        var url: String? = null
        val pending = sendPushInfoToDatalayerIfNeeded.deeplinkStorage.loadDeeplink()
        // Only push-originated deeplinks supply the URL; otherwise the event is sent with a null
        // URL.
        if (pending != null && (pending.type == DeeplinkType.PUSH || pending.type == DeeplinkType.PUSH_FOREGROUND)) {
            url = pending.url
        }
        val event = provider.pushOpenEvent
        if (event != null) {
            val tracker = sendPushInfoToDatalayerIfNeeded.analytics
            tracker.track(PushOpenEvent(
                event.pushType,
                event.pushId,
                event.pushTrigger,
                url,
                event.isZenvotoPush,
                event.zenvotoMessageClickUrl
            ))
            // Cleared after dispatch so the same push-open event is reported at most once.
            provider.pushOpenEvent = null
        }
        // Runs after the push-open event is reported, whether or not one was pending.
        dispatchStoredDeeplinkUseCase.dispatchStoredDeeplink()
        val plugin = pluginProvider.getPluginInstance(WebStartupPlugin::class)
        if (plugin != null) {
            // If the startup plugin is missing, the listener is left registered nowhere and
            // nothing is removed.
            plugin.removeListener(this)
        }
    }

    override fun pause() {

    }

    override fun resume() {

    }

    /**
     * The web app hides and shows the tab bar through the native events "hide-navigation" and
     * "show-navigation"; the main-screen binding reads this flag.
     */
    val tabBarHidden = MutableLiveData(false)

    fun setShowNav(show: Boolean) {
        tabBarHidden.value = !show
    }

    /** The tab bar's tap handler: the tapped tab is tracked and routed to (ActionDispatcher kind 4). */
    val itemSelectedListener get() = actionDispatcher

    /** Tab clicks are tracked on the same analytics tracker as the push-open event. */
    val appStartTracker get() = sendPushInfoToDatalayerIfNeeded

    /** The web app URLs the main screen loads into its web view. */
    val navigationEvents = MutableLiveData<String>()

    /** Whether the device is online; the main screen shows an offline badge while Disconnected. */
    val connectivity = MutableLiveData<ConnectivityState>()

    suspend fun refreshConnectivity() {
        connectivity.value = if (connectionMonitor.isOnline()) ConnectivityState.Connected else ConnectivityState.Disconnected
    }

    suspend fun observeStartup() = NetworkStatusCollector(this).awaitAvailability()

    suspend fun observeConnectivity() = NetworkStatusCollector(this).collectWebAppAvailability()

    fun resetRoutes() {
        val plugin = pluginProvider.getPluginInstance(RoutesPlugin::class)
        if (plugin != null) {
            plugin.reset()
        }
    }

}

// Missing merged project lambda, written from its caller (StartupViewModel launches kind 0 as bridgeReadyJob when it is made):
// the web app's status goes through cb/k.kt kind 3, which wires the plugins into the view model once the bridge is ready.
class CartCountCollector(private val viewModel: StartupViewModel, private val kind: Int) {

    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.webAppAvailability.stateFlow.collect(k(viewModel, 3))
    }
}
