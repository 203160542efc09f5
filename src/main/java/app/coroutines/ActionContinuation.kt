/*
 * Runs one of thirty suspend actions, chosen by the case id fixed at construction, against the two
 * values captured with it and an optional receiver supplied when the action is invoked. invoke is
 * the single entry point: it dispatches on the case id and casts the receiver to whatever that
 * case expects. Most actions push a loaded Resource into a view model's state flow and report
 * errors on its error flow, or move work onto an IO dispatcher with withContext. Others drive
 * timed UI steps, collect flows until they complete, or bridge callbacks into coroutines. No state
 * is shared between instances, and each action reads its captured values only when it runs.
 */
package app.coroutines

import android.graphics.Bitmap
import android.net.wifi.SupplicantState
import androidx.compose.runtime.MutableState
import catalog.CatalogViewModel
import collectors.ResultCollector
import com.talsarex.main.plugins.SettingsPlugin
import com.getcapacitor.JSObject
import com.getcapacitor.PluginCall
import com.renvivel.perfectlib.SkinType
import common.bindState
import common.errorMessage
import config.ConfigViewModel
import detail.DetailViewModel
import effects.AngleHint
import effects.CameraReady
import effects.CancelScan
import effects.CloseScan
import effects.DistanceHint
import effects.FaceMovedHint
import effects.LightingHint
import effects.NetworkError
import effects.PositionHint
import effects.ScanCommand
import effects.ScanEffect
import effects.ServerError
import effects.ShowAnalyzing
import effects.ShowCameraError
import effects.ShowCaptured
import effects.ShowCapturing
import effects.ShowPermissionError
import effects.ShowResults
import effects.StartScan
import effects.UnknownError
import events.AnalysisFinished
import events.AnalysisStarted
import events.AngleChanged
import events.CameraFailed
import events.CaptureFinished
import events.CaptureStarted
import events.CheckStatus
import events.DistanceChanged
import events.ErrorOccurred
import events.FaceMoved
import events.LightingChanged
import events.PermissionDenied
import events.PermissionGranted
import events.PositionChanged
import events.ScanCancelled
import events.ScanClosed
import events.ScanEvent
import events.ScanStarted
import filters.CatalogFilter
import flows.ForwardingCollector
import flows.TransformedFlow
import groups.GroupIndex
import groups.GroupLoader
import imaging.LoadPhotoTask
import imaging.UploadPhotoTask
import jsonutil.toJsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import listing.ListingDimens
import listing.ListingViewModel
import loading.LoadItemsTask
import navigation.Route
import observers.DataObserver
import discover.ConfigState
import discover.DetailState
import discover.ErrorEvent
import discover.ListState
import discover.OptionItem
import app.tordelio.SkinScanViewModel
import ordering.GroupComparator
import org.json.JSONArray
import overview.OverviewViewModel
import photo.PhotoViewModel
import resource.Resource
import resource.ResourceError
import resource.ResourceLoading
import resource.ResourceSuccess
import skin.CombineResultsTransform
import skin.FeatureScoreBlock
import skin.InitialStateBlock
import skin.SecondaryStateBlock
import skin.SkinAnalyzer
import skin.SkinTypeCallback
import tasks.BackgroundTask
import app.product3.ApiError
import app.product3.Config
import app.product3.ListResult
import app.product3.ProductDetails
import app.product3.VariantData
import wifi.WifiConnectionMonitor
import kotlin.NoWhenBranchMatchedException
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import androidx.compose.foundation.lazy.LazyListState

/**
 * Suspend actions launched from screens and view models; [caseId] selects the action,
 * [firstArg] and [secondArg] carry the values it works on.
 */
@Suppress("UNCHECKED_CAST")
class ActionContinuation(
    private val caseId: Int,
    private var firstArg: Any?,
    private val secondArg: Any?
) {
    /**
     * Leaves firstArg null, so it suits only cases that never read firstArg, such as 4, 11 or 24;
     * any other case would fail on the cast of null.
     */
    constructor(caseId: Int, secondArg: Any?) : this(caseId, null, secondArg)

    /**
     * Only cases 1, 4, 5, 6, 16, 21, 22 and 28 use the receiver, and a receiver of the wrong type
     * fails with ClassCastException. Any id outside 0..28, negative ones included, falls through
     * to loadSortedGroups.
     */
    suspend operator fun invoke(receiver: Any?): Any? {
        return when (caseId) {
            0 -> awaitStateThenRun()
            1 -> requestWhenActive(receiver as CoroutineScope)
            2 -> revealThenContinue()
            3 -> scrollToSelectedIndex()
            4 -> applyListingUpdate(receiver as Resource)
            5 -> collectChannelFlow(receiver as ProducerScope<Any?>)
            6 -> collectOperatorFlow(receiver as FlowCollector<Any?>)
            7 -> runPointerInput()
            8 -> loadSetThenRun()
            9 -> observeCatalog()
            10 -> bindComposeState()
            11 -> loadPhoto()
            12 -> uploadPhoto()
            13 -> invokeWithArgument()
            14 -> invokeWithCapturedValue()
            15 -> showSnackbarUntilTimeout()
            16 -> applyDetailUpdate(receiver as Resource)
            17 -> loadVariantsForOption()
            18 -> watchSupplicantState()
            19 -> resolveCustomDataLayer()
            20 -> runPointerInputWithState()
            21 -> applyConfigUpdate(receiver as Resource)
            22 -> observeData(receiver as CoroutineScope)
            23 -> runStateTransition()
            24 -> observeSylaRex()
            25 -> sendAndClose()
            26 -> mapScanEvent()
            27 -> handleScanCommand()
            28 -> applyOverviewUpdate(receiver as Resource)
            else -> loadSortedGroups()
        }
    }

    private suspend fun awaitStateThenRun(): Any? {
        (firstArg as c2.o4_2).c()
        (secondArg as () -> Unit)()
        return Unit
    }

    /**
     * Waits 200 ms first and then acts only if the scope is still active, so a scope cancelled
     * during the wait skips the call. An IllegalStateException from the call is swallowed, and the
     * action still returns Unit.
     */
    private suspend fun requestWhenActive(scope: CoroutineScope): Any? {
        delay(200L)
        if (scope.isActive) {
            try {
                w2.r_2.b(secondArg as w2.r_2)
            } catch (_: IllegalStateException) {
            }
        }
        return Unit
    }

    /**
     * Runs on a fixed timeline: the flag turns true 1 s after start, and the Route.next callback
     * fires 1.5 s later, 2.5 s in all. Cancellation during either delay stops every later step.
     */
    private suspend fun revealThenContinue(): Any? {
        delay(1000L)
        val visible = secondArg as MutableState<Boolean>
        @Suppress("UNUSED_VARIABLE")
        val spacing = ListingDimens.spacing
        visible.value = true
        delay(1500L)
        (firstArg as Function1<Any?, Any?>).invoke(Route.next)
        return Unit
    }

    /**
     * The bounds check skips the scroll for a negative index and for one past the end. For
     * example, with 5 items, indices 0..4 scroll, while -1 or 5 do nothing.
     */
    private suspend fun scrollToSelectedIndex(): Any? {
        val state = firstArg as ListState
        if (state.selectedIndex >= 0 && state.selectedIndex < state.items.size) {
            h1.x_2.f(secondArg as LazyListState, state.selectedIndex)
        }
        return Unit
    }

    /**
     * Error and loading both clear the items, and only success carries the loaded list. State is
     * written before the error is emitted, so an error collector sees the cleared list already in
     * place.
     */
    private suspend fun applyListingUpdate(resource: Resource): Any? {
        val viewModel = secondArg as ListingViewModel
        val newState = when (resource) {
            is ResourceError -> ListState(false, emptyList())
            is ResourceLoading -> ListState(true, emptyList())
            is ResourceSuccess -> ListState(false, (resource.data as ListResult).items)
        }
        viewModel.state.update { newState }
        // Reads selectedIndex from the state just built, not from the one it replaced.
        viewModel.selectIndex(newState.selectedIndex)
        if (resource is ResourceError) {
            viewModel.errors.emit(ErrorEvent(errorMessage(resource.error as ApiError)))
        }
        return Unit
    }

    private suspend fun collectChannelFlow(scope: ProducerScope<Any?>): Any? {
        (secondArg as hz.d_2).d(scope)
        return Unit
    }

    private suspend fun collectOperatorFlow(collector: FlowCollector<Any?>): Any? {
        (secondArg as hz.e_2).i(collector)
        return Unit
    }

    private suspend fun runPointerInput(): Any? {
        c1.k2_2.b(firstArg as j3.u_2, e2.v_2(secondArg as i1.c_2, null, 1))
        return Unit
    }

    /**
     * The finally block runs onDone even when the call throws or the coroutine is cancelled. The
     * exception still propagates after onDone returns.
     */
    private suspend fun loadSetThenRun(): Any? {
        val onDone = secondArg as () -> Unit
        try {
            i9.v0_2.b(firstArg as i9.v0_2)
        } finally {
            onDone()
        }
        return Unit
    }

    /**
     * The filter is stored on the view model before observing, so it is already current when the
     * first result is forwarded. collect suspends for as long as the repository flow keeps
     * emitting.
     */
    private suspend fun observeCatalog(): Any? {
        val viewModel = firstArg as CatalogViewModel
        val filter = secondArg as CatalogFilter
        viewModel.currentFilter = filter
        // A null enabled option is treated as false.
        val results = viewModel.repository.observe(filter, viewModel.options.enabled ?: false)
        results.collect(ForwardingCollector(viewModel, 1))
        return Unit
    }

    private suspend fun bindComposeState(): Any? {
        bindState(firstArg as j1.f_2, secondArg as androidx.compose.runtime.m_2)
        return Unit
    }

    /**
     * The load runs on the repository's IO dispatcher. The result is assigned only after
     * withContext returns, back on the caller's context.
     */
    private suspend fun loadPhoto(): Any? {
        val viewModel = secondArg as PhotoViewModel
        val target = viewModel.photo
        val repository = viewModel.repository
        val photoId = viewModel.photoId
        val result = withContext(repository.dispatchers.io, LoadPhotoTask(repository, photoId, null, 1))
        target.value = result
        return Unit
    }

    /**
     * A null upload result counts as failure. Both flags are written on every run, so exactly one
     * of them ends up true.
     */
    private suspend fun uploadPhoto(): Any? {
        val viewModel = firstArg as PhotoViewModel
        val repository = viewModel.repository
        val result = withContext(
            repository.dispatchers.io,
            UploadPhotoTask(repository, secondArg as Bitmap, null, 0)
        ) as String?
        viewModel.uploadSucceeded.value = result != null
        viewModel.uploadFailed.value = result == null
        return Unit
    }

    /**
     * Returns the block's own result rather than Unit.
     */
    private suspend fun invokeWithArgument(): Any? {
        val block = firstArg as suspend (k9.q_2) -> Any?
        return block(secondArg as k9.q_2)
    }

    /**
     * Reads the ref's element when the action runs, so it passes whatever was last assigned before
     * then, not the value at construction.
     */
    private suspend fun invokeWithCapturedValue(): Any? {
        val block = firstArg as suspend (Any?) -> Any?
        return block((secondArg as Ref.ObjectRef<*>).element)
    }

    /**
     * A null firstArg returns at once and leaves the shown state untouched.
     */
    private suspend fun showSnackbarUntilTimeout(): Any? {
        val data = firstArg as c2.s4_2? ?: return Unit
        (secondArg as MutableState<c2.s4_2?>).value = data
        // The ordinal picks the wait: 0 gives 4 s and 1 gives 10 s. For 2, Long.MAX_VALUE
        // milliseconds exceeds the Duration range and becomes infinite, so the wait lasts until
        // cancellation. Any other ordinal throws.
        val millis = when (data.a.c.ordinal) {
            0 -> 4000L
            1 -> 10000L
            2 -> Long.MAX_VALUE
            else -> throw NoWhenBranchMatchedException()
        }
        delay(millis.toDuration(DurationUnit.MILLISECONDS))
        val continuation = data.b
        // Skips the resume when the continuation was already resumed or cancelled, since resuming
        // a continuation a second time throws.
        if (continuation.isActive) {
            continuation.resume(c2.w4_2.Dismissed)
        }
        return Unit
    }

    /**
     * The new state is computed inside update, and MutableStateFlow.update may run its lambda
     * again under contention, so the mapping can run more than once per resource. pendingSelection
     * is cleared only on success; loading leaves it as it was.
     */
    private suspend fun applyDetailUpdate(resource: Resource): Any? {
        val viewModel = secondArg as DetailViewModel
        viewModel.state.update {
            when (resource) {
                is ResourceLoading -> DetailState(isLoading = true)
                is ResourceError -> DetailState(isLoading = false)
                is ResourceSuccess -> {
                    val details = resource.data as ProductDetails
                    // The index is ignored, so the option order is kept exactly as delivered.
                    val options = details.options.mapIndexed { _, option -> OptionItem(option.id, option.name) }
                    // The result of this call is cast to a nullable OptionItem and becomes the
                    // initial selection.
                    val first = gy.l_2.k0(options) as OptionItem?
                    val variants = viewModel.mapper.mapVariants(details.variantData)
                    DetailState(isLoading = false, variants = variants, options = options, selection = first)
                }
            }
        }
        if (resource is ResourceError) {
            viewModel.errors.emit(ErrorEvent(errorMessage(resource.error as ApiError)))
        } else if (resource is ResourceSuccess) {
            viewModel.pendingSelection = null
        }
        return Unit
    }

    /**
     * Loading results are ignored. Success replaces the variants and recomputes the selection.
     * Error only turns off loading, keeps the existing variants, and then emits the error message.
     */
    private suspend fun loadVariantsForOption(): Any? {
        val viewModel = firstArg as DetailViewModel
        val state = viewModel.state
        when (val resource = viewModel.repository.loadVariants((secondArg as OptionItem).id)) {
            is ResourceSuccess -> {
                viewModel.pendingSelection = null
                val variants = viewModel.mapper.mapVariants(resource.data as VariantData)
                // A null state stays null; the new selection is read from the updated state's
                // availableVariants at its selectedIndex, or null when that index is out of range.
                state.update {
                    it?.copy(
                        isLoading = false,
                        variants = variants
                    )?.let { updated ->
                        updated.copy(selection = updated.availableVariants.getOrNull(updated.selectedIndex))
                    }
                }
            }
            is ResourceError -> {
                state.update { it?.copy(isLoading = false) }
                viewModel.errors.emit(ErrorEvent(errorMessage(resource.error as ApiError)))
            }
            is ResourceLoading -> Unit
        }
        return Unit
    }

    private suspend fun watchSupplicantState(): Any? {
        val monitor = firstArg as WifiConnectionMonitor
        // Flow driven by a 120 second interval
        val updates = a6.r_2(j3.d0_2(120000L, null))
        // Collection suspends this action for as long as the flow built above keeps emitting.
        updates.b(ResultCollector(monitor, 9, secondArg as SupplicantState))
        return Unit
    }

    private suspend fun resolveCustomDataLayer(): Any? {
        // The provider's data must be a Map, or the cast throws ClassCastException. The map is
        // converted to JSON text and parsed again into a JSObject.
        val data = (firstArg as SettingsPlugin).customDataLayerProvider.getData() as Map<*, *>
        val json = JSObject(data.toJsonObject().toString())
        // Rewrites the key with the value as read through getBoolean.
        json.put("isFirstAppStart", json.getBoolean("isFirstAppStart"))
        (secondArg as PluginCall).resolve(json)
        return Unit
    }

    private suspend fun runPointerInputWithState(): Any? {
        c1.j2_2.d(firstArg as j3.u_2, m1.u_2(secondArg as x1.m0_2, 1))
        return Unit
    }

    /**
     * The config is saved only on success, because both the error and loading states carry a null
     * config. State is updated before saving and before the error is emitted.
     */
    private suspend fun applyConfigUpdate(resource: Resource): Any? {
        val viewModel = secondArg as ConfigViewModel
        val newState = when (resource) {
            is ResourceError -> ConfigState(false, null)
            is ResourceLoading -> ConfigState(true, null)
            is ResourceSuccess -> ConfigState(false, resource.data as Config)
        }
        viewModel.state.update { newState }
        val config = newState.config
        if (config != null) {
            // The entries' toString output must be JSON array text, or the JSONArray constructor
            // throws JSONException and the error emit below is never reached.
            viewModel.store.save(JSONArray(config.entries.toString()))
        }
        if (resource is ResourceError) {
            viewModel.errors.emit(ErrorEvent(errorMessage(resource.error as ApiError)))
        }
        return Unit
    }

    private suspend fun observeData(scope: CoroutineScope): Any? {
        val observer = secondArg as DataObserver
        val source = observer.repository.database.dao().observeAll()
        // launchIn starts collection in the given scope and returns at once, so this action
        // finishes before any row is observed. Collection lives until that scope is cancelled.
        gz.t_2(TransformedFlow(source, 3), BackgroundTask(observer, null, 21), 2).launchIn(scope)
        return Unit
    }

    private suspend fun runStateTransition(): Any? {
        val controller = firstArg as i9.c0_2
        // reset is true when either m() or n() returns false, and is false only when both return
        // true.
        val reset = !controller.m() || !controller.n()
        // Returns the controller's result instead of Unit.
        return controller.t(false, o9.a_2(reset, controller, null, secondArg as c2.s_2))
    }

    private suspend fun observeSylaRex(): Any? {
        val analyzer = secondArg as SkinAnalyzer
        // flow builders are cold: no block runs here, and all five flows start only when combine
        // is collected below.
        val initialFlow = flow(InitialStateBlock(analyzer, null))
        // Suspends until the callback resumes the continuation with the skin type. Cancelling the
        // caller cancels this wait.
        val type = suspendCancellableCoroutine<SkinType> { continuation ->
            analyzer.engine().getSkinTypes(SkinTypeCallback(analyzer, continuation))
        }
        val secondaryFlow = flow(SecondaryStateBlock(analyzer, null))
        val moistureFlow = flow(FeatureScoreBlock(analyzer, listOf("moisture"), null))
        val oilinessFlow = flow(FeatureScoreBlock(analyzer, listOf("oiliness"), null))
        val wrinkleFlow = flow(FeatureScoreBlock(analyzer, listOf("wrinkle"), null))
        // combine emits only once every one of the five flows has produced a value, and again on
        // each later value from any of them. Collection ends when all five complete.
        combine(initialFlow, secondaryFlow, moistureFlow, oilinessFlow, wrinkleFlow, CombineResultsTransform(null))
            .collect(ResultCollector(type, 12, analyzer))
        return Unit
    }

    private suspend fun sendAndClose(): Any? {
        val producer = firstArg as ProducerScope<Any?>
        // send suspends until the channel accepts the value. Closing afterwards lets that single
        // value be delivered before the flow completes.
        producer.send(secondArg)
        producer.close()
        return Unit
    }

    private suspend fun mapScanEvent(): Any? {
        val viewModel = firstArg as SkinScanViewModel
        // Every event type is mapped. The five check events yield a hint only when their status is
        // FAILED. ErrorOccurred with ordinal 0, or with any ordinal outside 1..3, yields no
        // effect.
        val effect: ScanEffect? = when (val event = secondArg as ScanEvent) {
            is ScanStarted -> StartScan
            is ScanCancelled -> CancelScan
            is FaceMoved -> when (event.status) {
                CheckStatus.FAILED -> FaceMovedHint
                else -> null
            }
            is LightingChanged -> when (event.status) {
                CheckStatus.FAILED -> LightingHint
                else -> null
            }
            is DistanceChanged -> when (event.status) {
                CheckStatus.FAILED -> DistanceHint
                else -> null
            }
            is AngleChanged -> when (event.status) {
                CheckStatus.FAILED -> AngleHint
                else -> null
            }
            is PositionChanged -> when (event.status) {
                CheckStatus.FAILED -> PositionHint
                else -> null
            }
            is CaptureStarted -> ShowCapturing
            is CaptureFinished -> ShowCaptured
            is AnalysisStarted -> ShowAnalyzing
            is AnalysisFinished -> ShowResults
            is PermissionGranted -> CameraReady
            is PermissionDenied -> ShowPermissionError
            is CameraFailed -> ShowCameraError
            is ErrorOccurred -> when (event.reason.ordinal) {
                1 -> NetworkError
                2 -> ServerError
                3 -> UnknownError
                else -> null
            }
            is ScanClosed -> CloseScan
        }
        // A null result leaves the current effect unchanged, rather than clearing it.
        if (effect != null) {
            viewModel.effect.value = effect
        }
        return Unit
    }

    private suspend fun handleScanCommand(): Any? {
        (firstArg as SkinScanViewModel).commandHandler.handle(secondArg as ScanCommand)
        return Unit
    }

    private suspend fun applyOverviewUpdate(resource: Resource): Any? {
        val viewModel = secondArg as OverviewViewModel
        // The mapper turns every resource kind into the next state, and only errors are
        // additionally emitted.
        viewModel.state.update { viewModel.mapper.map(resource) }
        if (resource is ResourceError) {
            viewModel.errors.emit(ErrorEvent(errorMessage(resource.error as ApiError)))
        }
        return Unit
    }

    /**
     * Items are loaded on the IO dispatcher and then handed to the builder on its own dispatcher
     * to produce the group index. That first list feeds only the index; a second load, read from
     * loader.dataSource again, supplies the items that are sorted.
     */
    private suspend fun loadSortedGroups(): Any? {
        val loader = secondArg as GroupLoader
        val dataSource = loader.dataSource
        val items = withContext(dataSource.dispatchers.io, LoadItemsTask(dataSource, null, 11)) as List<*>
        val builder = loader.builder
        val index = withContext(
            (builder.dispatchers as t4.c_2).f,
            BackgroundTask(items, builder, null, 28)
        ) as GroupIndex
        val latestSource = loader.dataSource
        val latest = withContext(latestSource.dispatchers.io, LoadItemsTask(latestSource, null, 11)) as Iterable<*>
        // Two GroupComparator layers are built around the index, and they are passed with the
        // second list to this call, whose result becomes the action's result.
        return gy.l_2.B0(GroupComparator(GroupComparator(index, 2), 3), latest)
    }
}
