/*
 * Adapts four kinds of target to a FlowCollector. emit casts the stored target e according to the
 * variant a and hands it each value. Variant 0 passes the value to o_2.k. Variant 1 publishes an
 * operation on an OperationViewModel and, on success, dispatches an open-detail event and sets
 * visible. Variant 2 calls a plain function. Any other variant connects web plugins to the main
 * view model once the bridge is ready. getFunctionDelegate describes the same target for each
 * variant. equals and hashCode both go through it, so they stay consistent with each other.
 */
package cb

import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.talsarex.appstart.WebAppStatus
import app.plugin.PluginProvider as PluginRegistry
import com.talsarex.appstart.WebStartupPlugin
import com.talsarex.base.web_interop.event.NativeToWebEvent.OpenDetailPageWithUrl
import com.talsarex.base.web_interop.event.SnackbarPlugin
import com.talsarex.base.web_interop.nav.RoutesPlugin
import com.talsarex.main.plugins.ModalPlugin
import app.defaults.ComposeDefaults as Operation
import app.defaults.Failure as OperationError
import app.defaults.ProductSearchSuccess as OperationLoading
import app.defaults.InboxResultSuccess as OperationSuccess
import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.flow.FlowCollector
import app.main.StartupViewModel as MainViewModel
import app.main.RouteLoadCollector
import app.scanner2.ProductScannerViewModel as OperationViewModel
import app.navigation2.EventDispatcher as WebEventDispatcher
import kotlinx.coroutines.launch

/**
 * Flow collector that forwards each value to a referenced function; [a] selects which one.
 */
@Suppress("UNCHECKED_CAST")
class k(target: Any?, variant: Int) : FlowCollector<Any?>, FunctionAdapter {
    /**
     * The variant must match the type of e. A wrong pairing fails with ClassCastException on the
     * first emitted value.
     */
    @JvmField val a: Int = variant
    @JvmField val e: Any? = target

    override fun getFunctionDelegate(): Function<*> {
        when (a) {
            0 -> return kotlin.jvm.internal.a_2(
                2, 4, o_2::class.java, e as o_2?, "updateState",
                "updateState(Lcoil/compose/AsyncImagePainter\$State;)V"
            )
            1 -> return kotlin.jvm.internal.a_2(
                2, 4, OperationViewModel::class.java, e as OperationViewModel?, "updateState",
                "updateState(Lcom/talsarex/base/framework/Operation;)V"
            )
            2 -> return kotlin.jvm.internal.i_2(
                2, e as ((Any?) -> Any?)?, kotlin.jvm.internal.j::class.java, "suspendConversion0",
                "invokeSuspend\$suspendConversion0(Lkotlin/jvm/functions/Function1;Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                0, 0
            )
            else -> return kotlin.jvm.internal.a_2(
                2, 4, MainViewModel::class.java, e as MainViewModel?, "connectPluginsWhenBridgeIsReady",
                "connectPluginsWhenBridgeIsReady(Lcom/talsarex/appstart/WebAppStatus;)V"
            )
        }
    }

    /**
     * Accepts any object that is both a FlowCollector and a FunctionAdapter, not only k, and
     * compares their delegates.
     */
    override fun equals(other: Any?): Boolean =
        if (other is FlowCollector<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }

    override suspend fun emit(value: Any?) {
        val target = e
        when (a) {
            // A value that is not a j, and is not null, throws ClassCastException before o_2.k
            // runs.
            0 -> (target as o_2).k(value as j?)
            1 -> {
                val operation = value as Operation?
                val viewModel = target as OperationViewModel
                // The events value is set before the type checks, so every operation is published,
                // loading ones included.
                viewModel.mutableEvents.value = operation
                // A loading operation stops here, and an error operation passes both checks
                // without further action. Any other type throws NoWhenBranchMatchedException, and
                // so does null, because null matches none of the three types.
                if (operation !is OperationLoading) {
                    if (operation is OperationSuccess) {
                        // The data is cast to String. A non-String payload throws here, after the
                        // events value has already been set.
                        val url = operation.data as String
                        WebEventDispatcher.dispatch(OpenDetailPageWithUrl(url))
                        viewModel.mutableVisible.value = true
                    } else if (operation !is OperationError) {
                        throw NoWhenBranchMatchedException()
                    }
                }
            }
            // Variant 2 discards whatever the function returns.
            2 -> (target as (Any?) -> Any?).invoke(value)
            else -> {
                val status = value as WebAppStatus?
                val viewModel = target as MainViewModel
                val registry: PluginRegistry = viewModel.pluginProvider
                // Any other status, and null, leaves emit without doing anything.
                if (status == WebAppStatus.BRIDGE_READY) {
                    // The plugin lookups are independent: a missing plugin skips only its own
                    // wiring, and the job cleanup below still runs.
                    val routesPlugin = registry.getPluginInstance(RoutesPlugin::class) as RoutesPlugin?
                    if (routesPlugin != null) {
                        val routeData = viewModel.homeAction
                        val currentRoute = routesPlugin.currentRoute
                        MainViewModel.attachSource(routeData, m_2(currentRoute, 5).asLiveData())
                        // Two collectors that differ only in their last argument, 0 and 1, are
                        // launched in viewModelScope, so both are cancelled when that scope is.
                        viewModel.viewModelScope.launch { RouteLoadCollector(routesPlugin, viewModel, 0).collect() }
                        viewModel.viewModelScope.launch { RouteLoadCollector(routesPlugin, viewModel, 1).collect() }
                    }
                    val modalPlugin = registry.getPluginInstance(ModalPlugin::class) as ModalPlugin?
                    if (modalPlugin != null) {
                        val modalData = viewModel.loadingState
                        MainViewModel.attachSource(modalData, modalPlugin.modalShowing.asLiveData())
                    }
                    val snackbarPlugin = registry.getPluginInstance(SnackbarPlugin::class) as SnackbarPlugin?
                    if (snackbarPlugin != null) {
                        val messageData = viewModel.deeplinkEvents
                        MainViewModel.attachSource(messageData, snackbarPlugin.webMessageToShow.asLiveData())
                    }
                    val startupPlugin = registry.getPluginInstance(WebStartupPlugin::class) as WebStartupPlugin?
                    if (startupPlugin != null) {
                        // The view model registers itself as a listener, so it must be of a type
                        // that addListener accepts.
                        startupPlugin.addListener(viewModel)
                    }
                    // bridgeReadyJob is cancelled and then cleared, so the same job is
                    // not used again.
                    val job = viewModel.bridgeReadyJob
                    if (job != null) {
                        job.cancel(null)
                    }
                    viewModel.bridgeReadyJob = null
                }
            }
        }
    }

    /**
     * Uses the delegate's hash, so collectors that are equal under equals also hash alike.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
