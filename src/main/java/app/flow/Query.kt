/*
 * Packs many unrelated two-argument suspend lambdas into one SuspendLambda class: caseIndex picks
 * which body runs, and firstArg and secondArg hold the objects that body works on. A caller starts
 * a body through invoke(value, continuation). That call goes to create, which builds a fresh
 * instance carrying the same captured arguments. In receiver-style cases the incoming value
 * becomes the new firstArg. invokeSuspend then runs the chosen body straight through and returns
 * its value. The bodies cover DataStore checks, lifecycle wiring, flow collection in view models,
 * plugin call handling, blocking calls bridged to coroutines, inbox updates and copying a Source
 * into a file.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.flow

import android.net.Uri
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import androidx.lifecycle.viewModelScope
import androidx.room.coroutines.RawConnectionAccessor
import androidx.sqlite.SQLiteConnection
import app.analytics.zenvoto.ErrorResult
import app.analytics.zenvoto.MessagesSuccess
import app.defaults.Failure
import app.defaults.InboxResultSuccess
import app.lifecycle.ActivityTracker
import app.datalayer.Tracker
import app.audio.FutureErrorConsumer
import app.audio.AudioInstructionScheduler
import app.discover.DiscoverProductsViewModel
import app.zenvoto.ZenvotoContactTracker
import app.zenvoto.EvtetraNetworkCapture
import app.feed.FeedViewModel
import androidx.datastore.dataStoreFile
import app.inbox.InboxAccess
import app.analytics.zenvoto.DefaultState
import app.inbox2.ResultError
import app.inbox2.InboxMessageUpdateLoaded
import app.inbox2.InboxMessageUpdateState
import app.inbox2.InboxMessageUpdateUpdated
import app.analytics.zenvoto.Progress
import app.analytics.zenvoto.ZenvotoInboxMessage
import app.ixtetor.ZenvotoWrapperHolder
import app.defaults.ComposeDefaults
import app.defaults.ProductSearchSuccess
import app.tasks2.SuspendTask
import discover.LookOfTheMonthUiState
import discover.ProductsListUiState
import app.product3.Look
import kotlinx.coroutines.flow.flow
import app.startup2.PreselectedLocale
import app.preferences2.Logger2
import app.injection.AppComponent as PluginEntryPoints
import com.talsarex.skin_care.ui.SkinCareActivity
import app.makeup.viewmodel.MakeupViewModel
import app.raltavel.QualityCheck
import app.raltavel.SylaRexManager
import inbox.InboxMessageStore
import androidx.datastore.preferences.MIGRATE_ALL_KEYS
import androidx.datastore.core.Data
import androidx.datastore.core.State as StoreState
import android.content.Intent
import com.talsarex.main.payment.PaymentActivity
import app.ui.seldaro.SeldaRoPageView
import app.payment.PaymentOptionsController
import app.plugin.PluginProvider
import androidx.datastore.preferences.core.Preferences
import app.products.ProductsViewModel
import app.sylarex.SylaRexActions
import app.tordelio.SylaRexViewModel
import app.state.Query2
import app.state.StateHolder
import android.content.Context
import app.streams.FlowAdapter
import app.tasks.SylaRexRunnable
import app.tracking.PageTrack
import app.ui.AppState
import app.ui.Visibility
import app.inbox2.InboxMessageUpdateIdle
import kotlin.io.closeFinally
import com.talsarex.base.locale.DisplayCountry
import com.talsarex.base.locale.DisplayLanguage
import com.talsarex.base.web_interop.nav.RoutesPlugin
import com.talsarex.main.payment.PaymentInitMode
import com.talsarex.main.plugins.LoginPlugin
import com.talsarex.main.plugins.PdfViewerPlugin
import com.getcapacitor.PluginCall
import com.renvivel.perfectlib.SkinCareQualityCheck
import com.renvivel.perfectlib.SkinType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.ThreadState
import kotlinx.coroutines.cancel
import kotlinx.coroutines.completeWith
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okio.Source
import okio.buffer
import okio.sink

/**
 * Arity 2 is passed to SuspendLambda by every constructor, matching the (Any?, Any?) -> Any?
 * function type the class implements.
 */
@OptIn(DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class)
internal class CoroutineTask : SuspendLambda, (Any?, Any?) -> Any? {
    /**
     * Captures both arguments up front; create uses this constructor for the cases that ignore the
     * value they are invoked with.
     */
    constructor(e: Any?, flowCollector: Any?, continuation: Continuation<Any?>?, i: Int) : super(2, continuation) {
        this.caseIndex = i
        this.firstArg = e
        this.secondArg = flowCollector
    }

    /**
     * Returns a new instance rather than reusing this one, so each invocation gets its own
     * firstArg and the captured secondArg is shared only by reference.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        // Two patterns appear here. Cases built with the three-argument constructor copy only
        // secondArg and take the incoming value as firstArg, for example a CoroutineScope receiver
        // or a Data element. Cases built with the four-argument constructor copy both captured
        // arguments and drop the value.
        when (caseIndex) {
            // For instance, invoking case 0 with a Data whose version is 3 gives a copy whose
            // firstArg is that Data and whose secondArg is still the store state.
            0 -> { val c = CoroutineTask(secondArg, continuation, 0); c.firstArg = value; return c }
            1 -> { val c = CoroutineTask(secondArg, continuation, 1); c.firstArg = value; return c }
            2 -> return CoroutineTask(firstArg, secondArg, continuation, 2)
            3 -> return CoroutineTask(firstArg, secondArg, continuation, 3)
            4 -> { val c = CoroutineTask(secondArg, continuation, 4); c.firstArg = value; return c }
            5 -> { val c = CoroutineTask(secondArg, continuation, 5); c.firstArg = value; return c }
            6 -> return CoroutineTask(firstArg, secondArg, continuation, 6)
            7 -> return CoroutineTask(firstArg, secondArg, continuation, 7)
            8 -> { val c = CoroutineTask(secondArg, continuation, 8); c.firstArg = value; return c }
            9 -> return CoroutineTask(firstArg, secondArg, continuation, 9)
            10 -> return CoroutineTask(firstArg, secondArg, continuation, 10)
            // Case 11 keeps the wrapped block as secondArg through the dedicated constructor,
            // which casts it to SuspendLambda.
            11 -> { val c = CoroutineTask(secondArg as (Any?, Any?) -> Any?, continuation); c.firstArg = value; return c }
            12 -> return CoroutineTask(firstArg, secondArg, continuation, 12)
            13 -> return CoroutineTask(firstArg, secondArg, continuation, 13)
            14 -> { val c = CoroutineTask(secondArg, continuation, 14); c.firstArg = value; return c }
            15 -> return CoroutineTask(firstArg, secondArg, continuation, 15)
            16 -> return CoroutineTask(firstArg, secondArg, continuation, 16)
            17 -> return CoroutineTask(firstArg, secondArg, continuation, 17)
            18 -> return CoroutineTask(firstArg, secondArg, continuation, 18)
            19 -> { val c = CoroutineTask(secondArg, continuation, 19); c.firstArg = value; return c }
            20 -> { val c = CoroutineTask(secondArg, continuation, 20); c.firstArg = value; return c }
            21 -> { val c = CoroutineTask(secondArg, continuation, 21); c.firstArg = value; return c }
            22 -> { val c = CoroutineTask(secondArg, continuation, 22); c.firstArg = value; return c }
            // Case 23 keeps the connection transform; the RawConnectionAccessor arrives as the
            // invocation value.
            23 -> { val c = CoroutineTask(continuation, secondArg as (SQLiteConnection) -> Any?); c.firstArg = value; return c }
            24 -> return CoroutineTask(firstArg, secondArg, continuation, 24)
            // The casts here only retype the captured argument; a secondArg of the wrong type
            // throws ClassCastException during create.
            25 -> { val c = CoroutineTask(firstArg, secondArg as SkinType?, continuation, 25); return c }
            26 -> { val c = CoroutineTask(firstArg, secondArg as SkinCareQualityCheck?, continuation, 26); return c }
            27 -> { val c = CoroutineTask(secondArg, continuation, 27); c.firstArg = value; return c }
            // Any caseIndex above 28 falls to the else branch and is rebuilt as 29, which
            // invokeSuspend also handles through its else branch.
            28 -> { val c = CoroutineTask(firstArg as List<*>?, secondArg, continuation, 28); return c }
            else -> { val c = CoroutineTask(firstArg, secondArg, continuation, 29); return c }
        }
    }

    /**
     * Because the copy's invokeSuspend never returns a suspension marker, this call yields the
     * body's final value directly.
     */
    override fun invoke(value1: Any?, value2: Any?): Any? {
        return (create(value1, value2 as Continuation<*>) as CoroutineTask).invokeSuspend(Result.success(Unit))
    }

    /**
     * Each branch first rethrows a failure carried in obj, then runs to completion with the
     * arguments cast to the types its body expects.
     */
    override fun invokeSuspend(obj: Result<Any?>): Any? {
        when (caseIndex) {
            0 -> {
                throwOnFailure(obj)
                val e1: Any? = firstArg
                // True only for a Data whose version is not newer than the store's;
                // any other value gives false.
                return e1 is Data<*> && e1.version <= (secondArg as StoreState<*>).version
            }
            1 -> {
                throwOnFailure(obj)
                val coroutineScope = firstArg as CoroutineScope
                val lifecycleScope = secondArg as LifecycleCoroutineScopeImpl
                val lifecycle = lifecycleScope.lifecycle
                // Lifecycle states are ordered with DESTROYED below INITIALIZED, so only a
                // destroyed lifecycle leads to cancelling the scope instead of observing it.
                if (lifecycle.currentState >= Lifecycle.State.INITIALIZED) {
                    lifecycle.addObserver(lifecycleScope)
                } else {
                    coroutineScope.coroutineContext.cancel()
                }
                return Unit
            }
            // Resolves the DataStore file named by firstArg inside the given Context.
            2 -> {
                throwOnFailure(obj)
                return (secondArg as Context).dataStoreFile(firstArg as String)
            }
            // Sends the captured page view to the tracker and returns Unit.
            3 -> {
                throwOnFailure(obj)
                (firstArg as Tracker).track(secondArg as SeldaRoPageView)
                return Unit
            }
            // Decides whether a migration has work to do by comparing requested key names against
            // the names already stored.
            4 -> {
                throwOnFailure(obj)
                val names = (firstArg as Preferences).asMap().keys.map { it.name }
                val set = secondArg as Set<*>
                // MIGRATE_ALL_KEYS is compared by identity, so only that exact set object means
                // every key; an equal copy is treated as an ordinary key set.
                if (set !== MIGRATE_ALL_KEYS) {
                    for (obj2 in set) {
                        // The first requested key not yet stored is enough to return true. With
                        // stored {a} and requested {a, b}, the check returns true; with requested
                        // {a} or an empty set, it returns false.
                        if (obj2 as String !in names) {
                            return true
                        }
                    }
                    return false
                }
                return true
            }
            5 -> {
                throwOnFailure(obj)
                val kotlinCoroutineContext = (firstArg as CoroutineScope).coroutineContext
                val function0 = secondArg as () -> Any?
                // Runs the block on this thread; an interrupt caused by cancellation becomes a CancellationException.
                try {
                    val threadState = ThreadState()
                    threadState.setup(kotlinCoroutineContext.job)
                    try {
                        return function0.invoke()
                    } finally {
                        threadState.clearInterrupt()
                    }
                } catch (e2: InterruptedException) {
                    throw CancellationException("Blocking call was interrupted due to parent cancellation").initCause(e2)
                }
            }
            // Launches the action in the view model's scope only while the current controller
            // reports Visible; in any other visibility the call does nothing.
            6 -> {
                throwOnFailure(obj)
                if ((firstArg as AppState).controller.current().visibility.value == Visibility.Visible) {
                    val viewModel = secondArg as SylaRexViewModel
                    viewModel.viewModelScope.launch(block = SylaRexActions(viewModel, null, 2) as suspend CoroutineScope.() -> Unit)
                }
                return Unit
            }
            7 -> {
                throwOnFailure(obj)
                // Runs the callback only when the state is false and returns the callback's
                // result; when the state is true it returns Unit.
                return if ((secondArg as State<Boolean>).value != true) (firstArg as () -> Unit).invoke() else Unit
            }
            8 -> {
                val coroutineScope = firstArg as CoroutineScope
                throwOnFailure(obj)
                val c = secondArg as FeedViewModel
                // Collects the repository-backed flow for as long as the receiver scope lives;
                // each emission is handed to the feed view model's handler.
                val repository = c.repository
                (FlowAdapter(AudioPlayer(SuspendTask(repository, null, 16)), 3) as Flow<Any?>).onEach(SylaRexRunnable(c, null, 4) as suspend (Any?) -> Unit).launchIn(coroutineScope)
                return Unit
            }
            9 -> {
                val cancellableContinuation = secondArg as CancellableContinuation<Any?>
                throwOnFailure(obj)
                try {
                    // Whatever the Callable returns, or whatever it throws, is delivered to the
                    // continuation, so the waiting caller always resumes exactly once from this
                    // body.
                    cancellableContinuation.resumeWith(Result.success((firstArg as Callable<*>).call()))
                } catch (th: Throwable) {
                    cancellableContinuation.resumeWith(Result.failure(th))
                }
                return Unit
            }
            10 -> {
                throwOnFailure(obj)
                // Nothing changes unless the state is true; when it is, consent is marked accepted
                // in memory first, then persisted, then refreshed.
                if ((secondArg as State<Boolean>).value) {
                    val consent = (firstArg as SylaRexViewModel).analysisRepository!!.consentState
                    consent.accepted.value = true
                    val storage = consent.storage
                    val edit = storage.preferences.edit()
                    edit.putBoolean(storage.keys.specialCategoryConsentGrantedSylaRex, true)
                    // apply() queues the preference write without waiting, so refresh() may run
                    // before the write reaches disk.
                    edit.apply()
                    consent.refresh()
                }
                return Unit
            }
            // The block runs on the dispatcher taken from the receiver scope, which must contain a
            // ContinuationInterceptor or the !! throws.
            11 -> {
                throwOnFailure(obj)
                // Starts the block on the caller's dispatcher and blocks this thread until it completes, ignoring interrupts.
                val dispatcher = (firstArg as CoroutineScope).coroutineContext[ContinuationInterceptor]!!
                val deferred = CompletableDeferred<Any?>()
                val block = secondArg as SuspendLambda
                GlobalScope.launch(
                    dispatcher,
                    CoroutineStart.UNDISPATCHED,
                    { deferred.completeWith(runCatching { (block as suspend CoroutineScope.() -> Any?).invoke(this) }) }
                )
                // An InterruptedException while waiting does not abandon the block: the loop waits
                // again until the deferred is completed, then returns its value or rethrows its
                // failure.
                while (!deferred.isCompleted) {
                    try {
                        return runBlocking(dispatcher) { deferred.await() }
                    } catch (e1: InterruptedException) {
                        continue
                    }
                }
                return deferred.getCompleted()
            }
            12 -> {
                throwOnFailure(obj)
                val navigator = ActivityTracker.getCurrentViewModel()
                    ?: throw IllegalArgumentException("Required value was null.")
                (firstArg as PaymentOptionsController).paymentOptionsCache.value = secondArg as PaymentInitMode
                // With no current navigator the body throws IllegalArgumentException before
                // touching the cache; otherwise the payment mode is written to the cache before
                // the activity is started.
                navigator.context.startActivity(Intent(navigator.context, PaymentActivity::class.java).addFlags(65536))
                return Unit
            }
            // The callback runs before the tracking call, so an exception from the callback skips
            // the tracking.
            13 -> {
                throwOnFailure(obj)
                (firstArg as () -> Unit).invoke()
                (secondArg as Tracker).track(PageTrack("CameraConsent", "CameraConsent"))
                return Unit
            }
            // Same pattern as the feed case: the use case flow is collected in the receiver scope,
            // and each emission goes to the view model's handler.
            14 -> {
                val coroutineScope2 = firstArg as CoroutineScope
                throwOnFailure(obj)
                val discoverProductsViewModel = secondArg as DiscoverProductsViewModel
                (AudioPlayer(SuspendTask(discoverProductsViewModel.observeDiscoverProductsUseCase, null, 16)) as Flow<Any?>).onEach(SylaRexRunnable(discoverProductsViewModel, null, 16) as suspend (Any?) -> Unit).launchIn(coroutineScope2)
                return Unit
            }
            15 -> {
                throwOnFailure(obj)
                val loginPlugin = firstArg as LoginPlugin
                val pluginCall = secondArg as PluginCall
                val cdcUid = loginPlugin.getCdcUID(pluginCall)
                val gjwtToken = loginPlugin.getGjwt(pluginCall)
                // Both identifiers must be present; if either is missing the user is logged out
                // through the routes plugin, when one is registered, and the call is rejected.
                if (cdcUid == null || gjwtToken == null) {
                    val plugin = ((loginPlugin.getPluginProviderEntryPoint() as PluginEntryPoints).pluginProvider.get() as PluginProvider)
                        .getPluginInstance(RoutesPlugin::class) as RoutesPlugin?
                    plugin?.logout()
                    pluginCall.reject("gjwt token or cdcUid is missing; performed logout")
                    return Unit
                } else {
                    val handleLoginUseCase = loginPlugin.getHandleLoginUseCase()
                    val userProfile = loginPlugin.getUserProfile(pluginCall)
                    // The login use case runs in its own scope, and the plugin call is resolved
                    // right away, without waiting for the login to finish.
                    handleLoginUseCase.scope.launch { handleLoginUseCase(cdcUid, gjwtToken, userProfile) }
                    pluginCall.resolve()
                    return Unit
                }
            }
            // Opens the PDF at the location given by the "path" entry of the plugin call's data.
            16 -> {
                throwOnFailure(obj)
                (secondArg as PdfViewerPlugin).openPdf(Uri.parse((firstArg as PluginCall).data.getString("path"))!!)
                return Unit
            }
            17 -> {
                val pluginCall2 = secondArg as PluginCall
                throwOnFailure(obj)
                val navigator = ActivityTracker.getCurrentViewModel()
                // Without a navigator the call is rejected and returns early; otherwise the
                // activity is started with the requested start view and the call is resolved.
                if (navigator != null) {
                    navigator.context.startActivity(Intent(navigator.context, SkinCareActivity::class.java).putExtra("startView", firstArg as String).addFlags(65536))
                } else {
                    pluginCall2.reject("Cannot open SylaRex: no nav controller found")
                    return Unit
                }
                pluginCall2.resolve()
                return Unit
            }
            18 -> {
                throwOnFailure(obj)
                // Copies the source into the file and returns the number of bytes written.
                val file = firstArg as File
                val buffer = file.sink().buffer()
                val source = secondArg as Source
                val total = try {
                    var j = 0L
                    while (true) {
                        // Each read moves up to 8192 bytes into the sink's buffer and returns -1
                        // at end of source. Flushing after each read keeps the buffer from
                        // growing, and the returned count is the running sum of the reads.
                        val j2 = source.read(buffer.buffer, 8192L)
                        if (j2 == -1L) break
                        j += j2
                        buffer.flush()
                    }
                    j
                } catch (th2: Throwable) {
                    try {
                        throw th2
                    } finally {
                        // On any failure the sink is closed with the original exception, and that
                        // exception is rethrown; the normal path closes the sink after the loop.
                        buffer.closeFinally(th2)
                    }
                }
                buffer.close()
                return total
            }
            19 -> {
                val coroutineScope3 = firstArg as CoroutineScope
                throwOnFailure(obj)
                val makeupViewModel = secondArg as MakeupViewModel
                // The look of the month is fetched once and published as the screen's state.
                flow { emit(makeupViewModel.observeLookOfTheMonthUseCase.fetchLookProducts()) }.onEach { makeupViewModel._state.value = LookOfTheMonthUiState(false, (it as? InboxResultSuccess)?.data as Look?) }.launchIn(coroutineScope3)
                return Unit
            }
            20 -> {
                val coroutineScope4 = firstArg as CoroutineScope
                throwOnFailure(obj)
                // Each value of the holder's state flow is passed to Query2 together with the same
                // scope, for as long as that scope is active.
                val stateHolder = secondArg as StateHolder
                val state = stateHolder.state
                (state as Flow<Any?>).onEach(Query2(stateHolder, coroutineScope4, null) as suspend (Any?) -> Unit).launchIn(coroutineScope4)
                return Unit
            }
            // Turns one inbox fetch result into a single store update; any result type not handled
            // here throws NoWhenBranchMatchedException.
            21 -> {
                val result = firstArg as ComposeDefaults
                throwOnFailure(obj)
                val inboxMessageStore = secondArg as InboxMessageStore
                if (result is InboxResultSuccess) {
                    inboxMessageStore.applyUpdate(InboxMessageUpdateUpdated((result.data as MessagesSuccess).messages.map { ZenvotoWrapperHolder.toInboxMessage(it as ZenvotoInboxMessage) }))
                } else if (result is ProductSearchSuccess) {
                    val messages = (result.data as Progress?)?.messages
                    // A missing message list becomes a Loaded update carrying null rather than an
                    // empty list.
                    val arrayList = if (messages != null) messages.map(ZenvotoWrapperHolder::toInboxMessage) else null
                    inboxMessageStore.applyUpdate(InboxMessageUpdateLoaded(arrayList))
                } else if (result is Failure) {
                    val obj3 = result.value
                    val inboxUpdate2: InboxMessageUpdateState = if (obj3 is ErrorResult) {
                        ResultError(obj3.errorCause)
                    } else if (obj3 is DefaultState) {
                        InboxMessageUpdateIdle
                    } else {
                        throw NoWhenBranchMatchedException()
                    }
                    inboxMessageStore.applyUpdate(inboxUpdate2)
                } else {
                    throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            22 -> {
                val coroutineScope5 = firstArg as CoroutineScope
                throwOnFailure(obj)
                val zenvotoContactTracker = secondArg as ZenvotoContactTracker
                val zenvotoAppCode = zenvotoContactTracker.applicationCodeProvider.getApplicationCode()
                val sb = StringBuilder("https://me-inbox.eservice.zenvoto.net/v3/apps/")
                // A null or blank application code falls back to "unknown-app-code" in the inbox
                // URL.
                val appCode = if (zenvotoAppCode != null) {
                    if (zenvotoAppCode.isBlank()) null else zenvotoAppCode
                } else null
                val url = sb.append(appCode ?: "unknown-app-code").append("/inbox").toString()
                // If starting the capture fails, the failure is logged as a warning and the fetch
                // still goes ahead with a null capture.
                val capture = try {
                    Result.success(fw.d_2.c(url, "Fetch Zenvoto inbox messages"))
                } catch (th4: Throwable) {
                    Result.failure(th4)
                }
                capture.exceptionOrNull()?.let {
                    Logger2.warnWithThrowable("ZenvotoEvtetraTracker", "Unable to start Evtetra capture for Fetch Zenvoto inbox messages", it)
                }
                val networkCapture = EvtetraNetworkCapture(capture.getOrNull(), "POST", 200)
                // The body returns right after issuing the fetch; the callback later updates the
                // contact state and then finishes the capture with the error, if any.
                InboxAccess.messageInbox().fetchMessages { messages, error ->
                    zenvotoContactTracker.contactState.update { if (messages != null) InboxResultSuccess(MessagesSuccess(ArrayList(messages))) else Failure(ErrorResult(error ?: IllegalStateException("No inbox returned"))) }
                    networkCapture.finish(error)
                }
                return Unit
            }
            // Applies the captured transform to the raw SQLite connection and returns whatever the
            // transform produces.
            23 -> {
                throwOnFailure(obj)
                val connection: SQLiteConnection = (firstArg as RawConnectionAccessor).rawConnection
                return (secondArg as (SQLiteConnection) -> Any?).invoke(connection)
            }
            // Publishes the captured result to the manager's observable results.
            24 -> {
                throwOnFailure(obj)
                (firstArg as SylaRexManager).mutableResults.value = secondArg as app.raltavel.Result
                return Unit
            }
            25 -> {
                throwOnFailure(obj)
                // A null skin type resumes the waiting continuation with SkinType.UNKNOWN instead
                // of null.
                val skinType = secondArg as SkinType?
                (firstArg as CancellableContinuation<SkinType>).resumeWith(Result.success(skinType ?: SkinType.UNKNOWN))
                return Unit
            }
            // Wraps the quality check and publishes it; a null check throws NullPointerException
            // before anything is published.
            26 -> {
                throwOnFailure(obj)
                (firstArg as SylaRexManager).mutableResults.value = QualityCheck((secondArg as SkinCareQualityCheck?)!!)
                return Unit
            }
            // Replaces the list state with the captured UI state, which may be null.
            27 -> {
                val uiState = firstArg as ProductsListUiState?
                throwOnFailure(obj)
                (secondArg as ProductsViewModel).listState.update { uiState }
                return Unit
            }
            28 -> {
                val multiHolder = secondArg as Pair<*, *>
                throwOnFailure(obj)
                // Only the first country whose code matches is examined. With pair (DE, fr) and
                // country DE offering only de and en, the result is null, even if a later country
                // also uses code DE.
                for (displayCountry in firstArg as List<DisplayCountry>) {
                    if (displayCountry.code == multiHolder.first as String) {
                        // Returns a PreselectedLocale for the first language in that country whose
                        // code equals the pair's second value, or null if none matches.
                        return displayCountry.languages.firstOrNull { displayLanguage: DisplayLanguage -> displayLanguage.code == multiHolder.second as String }?.let { PreselectedLocale(displayCountry, it) }
                    }
                }
                return null
            }
            else -> {
                // Case 29 and any higher index arrive here and ask the scheduler to play the
                // close-issue instruction; a null consumer throws NullPointerException.
                throwOnFailure(obj)
                (firstArg as AudioInstructionScheduler).playCloseIssue((secondArg as FutureErrorConsumer?)!!)
                return Unit
            }
        }
    }

    /**
     * Rethrows the exception carried by a failed Result; a successful Result passes through
     * unchanged.
     */
    private fun throwOnFailure(result: Result<Any?>) {
        result.exceptionOrNull()?.let { throw it }
    }

    /**
     * Leaves firstArg null; create fills it with the invocation value right after constructing.
     */
    constructor(obj: Any?, continuation: Continuation<Any?>?, i: Int) : super(2, continuation) {
        this.caseIndex = i
        this.secondArg = obj
    }

    /**
     * Fixes caseIndex to 23, so this constructor only ever produces the connection-transform case.
     */
    constructor(continuation: Continuation<Any?>?, transform: (SQLiteConnection) -> Any?) : super(2, continuation) {
        this.caseIndex = 23
        this.secondArg = transform
    }

    /**
     * Fixes caseIndex to 11; the block must actually be a SuspendLambda or the cast throws.
     */
    constructor(block: (Any?, Any?) -> Any?, continuation: Continuation<Any?>?) : super(2, continuation) {
        this.caseIndex = 11
        this.secondArg = block as SuspendLambda
    }

    /**
     * Fixed at construction and copied by create, so one instance and all its copies always run
     * the same body.
     */
    val caseIndex: Int
    /**
     * Mutable because create assigns it after construction in the receiver-style cases.
     */
    var firstArg: Any? = null
    /**
     * Set once by each constructor and passed unchanged to every copy made by create.
     */
    val secondArg: Any?
}
