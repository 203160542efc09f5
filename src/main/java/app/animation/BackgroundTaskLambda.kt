/*
 * Holds private helper bodies that screens, plugins and composables run when a coroutine or effect
 * fires: completing dialog-navigator transitions, writing a preference, starting flow collectors
 * and paired jobs, answering Capacitor plugin calls, navigating when a state value is set, and
 * decoding bitmaps from app files or Lottie image assets. The class keeps no state of its own;
 * each helper reads and writes only the MutableState, view model, plugin or Ref passed to it. Some
 * helpers clear a pending value or run a callback after they act, so a later run does not repeat
 * the action. The plugin handlers end by resolving or rejecting their PluginCall, or by passing it
 * to the plugin. The suppressed visibility errors let the file call library members that are not
 * visible to it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.animation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.SystemClock
import android.util.Base64
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.talsarex.base.locale.DisplayCountry
import com.talsarex.main.plugins.BeautyServiceBookingPlugin
import com.talsarex.main.plugins.FeedbackPlugin
import com.talsarex.main.plugins.InboxPlugin
import talsatra.TenantSelectionViewModel
import com.talsarex.main.ui.settings.SettingsActivity
import com.talsarex.main.ui.settings.SettingsActivityJob
import com.talsarex.main.ui.settings.SettingsDependencies
import com.talsarex.skin_care.ui.SkinCareActivity
import com.getcapacitor.PluginCall
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import kotlin.jvm.internal.Ref
import calendar.CalendarMessageParser
import clock.TimeSource as FeedbackEvent
import app.preferences2.Logger2 as Logger
import discover.ProductsListUiState
import app.events.EventSink
import app.flow.TransformedFlow
import app.handlers.EventHandlerAction
import app.inbox.InboxViewModel
import app.inbox3.InboxOverviewMessage
import app.inbox4.InboxOverviewMessageState
import app.product3.ProductItem
import app.lifecycle.ActivityTracker
import app.startup2.PreselectedLocale
import app.selfie.SelfieViewModel
import app.skin.SkinCareStateHolder
import app.skin.screen.ScreenState
import app.skincare.ui.NavigationEventCoroutine
import app.util2.AppUtils
import app.util.FileReaderHolder
import app.variants.VariantSelected
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences.Key
import com.airbnb.lottie.LottieComposition

// Coroutine bodies started by screens, plugins and composables.
class BackgroundTaskLambda {

    // Completes the transitions of entries that are neither on the back stack nor being disposed.
    private fun collectNavigatorStates(
        previousNavigatorState: MutableState<Set<NavBackStackEntry>>,
        navigator: androidx.navigation.compose.DialogNavigator,
        ignoredTransitions: Collection<NavBackStackEntry>,
    ) {
        // Only entries that are in the previous set but have left both the back stack and
        // ignoredTransitions are marked complete. Example: previous {A, B}, back stack [A],
        // ignored empty, so only B is marked complete.
        for (entry in previousNavigatorState.value) {
            if (!(navigator.state.backStack.value as List<*>).contains(entry) && !ignoredTransitions.contains(entry)) {
                navigator.state.markTransitionComplete(entry)
            }
        }
    }

    /**
     * Writes into the MutablePreferences of a DataStore edit block; the value is stored only when
     * that edit commits.
     */
    private fun setEntryFromPreference(preferences: MutablePreferences, key: Key<Long>, value: Long) {
        preferences[key] = value
    }

    private fun navigateSkinCareFrames(
        coroutineScope: CoroutineScope,
        stateHolder: SkinCareStateHolder,
        activity: SkinCareActivity,
    ) {
        // The flow is cast to StateFlow<*> so it can be wrapped. The collector runs until
        // coroutineScope is cancelled, and each emitted frame state goes through
        // NavigationEventCoroutine for this activity.
        val selectedFrameUiState = stateHolder.selectedFrameUiState as StateFlow<*>
        (TransformedFlow(selectedFrameUiState, 3) as Flow<Any?>)
            .onEach(NavigationEventCoroutine(activity, 3) as suspend (Any?) -> Unit)
            .launchIn(coroutineScope)
    }

    private fun launchSettingsCoroutines(
        coroutineScope: CoroutineScope,
        settingsDependencies: SettingsDependencies,
        activity: SettingsActivity,
    ) {
        // Starts two independent jobs in one scope that differ only in their last constructor
        // argument. Neither waits for the other, so the order in which they run is not fixed.
        coroutineScope.launch(
            block = SettingsActivityJob(settingsDependencies, activity, null, 0) as suspend CoroutineScope.() -> Unit
        )
        coroutineScope.launch(
            block = SettingsActivityJob(settingsDependencies, activity, null, 1) as suspend CoroutineScope.() -> Unit
        )
    }

    private fun copyScreenState(
        screenState: ScreenState,
        shouldContinueSessionState: MutableState<Boolean>,
        shouldInitiateBtaHandshakeState: MutableState<Boolean>,
    ) {
        shouldContinueSessionState.value = screenState.showSkinAnalysedOverlay
        shouldInitiateBtaHandshakeState.value = screenState.showSetImageFailedErrorOverlay
    }

    /**
     * Whatever provider returns for the context replaces the state value, and that includes null.
     */
    private fun updateFromContext(state: MutableState<Any?>, provider: Function1<Any?, Any?>, context: Context) {
        state.value = provider.invoke(context)
    }

    private fun logCalendarMessage(
        plugin: BeautyServiceBookingPlugin,
        messageFromPlugin: String,
        call: PluginCall,
    ) {
        val calendarMessageParser: CalendarMessageParser = plugin.getCalendarMessageParser()
        // Shadowing the parameter keeps the raw text as the fallback. {"message":"x"} becomes x,
        // while plain text, or JSON that has no "message" key, throws JSONException and is passed
        // on unchanged.
        var messageFromPlugin: String = messageFromPlugin
        try {
            messageFromPlugin = JSONObject(messageFromPlugin).getString("message")
        } catch (e: JSONException) {
            Logger.debug("CalendarMessageParser", "invalid json from plugin: " + messageFromPlugin)
        }
        // Only a non-null parse result is added to the calendar; the call is resolved whether or
        // not an entry was added.
        calendarMessageParser(messageFromPlugin)?.let { plugin.getAddCalendarEntryUseCase().addToCalendar(it) }
        call.resolve()
    }

    private fun handleFeedbackClick(
        plugin: FeedbackPlugin,
        onFeedbackRequestSentEvent: FeedbackEvent,
        call: PluginCall,
    ) {
        // The plugin decides whether this click counts. When it does, the timestamp is recorded
        // before launching, using elapsedRealtime, which keeps counting in deep sleep and ignores
        // wall-clock changes, and the call is handed on to the plugin. A click that does not count
        // still resolves the call.
        if (plugin.shouldProcessClickEvent(onFeedbackRequestSentEvent)) {
            plugin.lastClickTimestamp = SystemClock.elapsedRealtime()
            plugin.tryLaunchFeedback(call)
        } else {
            call.resolve()
        }
    }

    private fun openInboxActivity(
        plugin: InboxPlugin,
        messageId: String,
        call: PluginCall,
    ) {
        // Without a current nav controller the call is rejected, so the web side receives the
        // error message instead of a result.
        val navController: androidx.navigation.NavController? = ActivityTracker.getCurrentViewModel()
        if (navController != null) {
            navController.navigate(plugin.startInboxActivity(messageId), androidx.navigation.ActivityNavigatorExtras(flags = 65536))
            call.resolve()
        } else {
            call.reject("Cannot open PushInboxActivity: no nav controller found")
        }
    }

    private fun launchPairedJobs(
        coroutineScope: CoroutineScope,
        source: androidx.compose.ui.input.pointer.PointerInputScope,
        target: androidx.compose.foundation.text.TextDragObserver,
    ): Job {
        // Both jobs observe the same target, but only the second is returned. Cancelling the
        // returned job stops drag detection, while the pre-drag job keeps running until
        // coroutineScope ends.
        coroutineScope.launch { source.detectPreDragGesturesWithObserverCall(target) }
        return coroutineScope.launch { source.detectDragGesturesWithObserverCall(target) }
    }

    private fun forwardEvents(
        coroutineScope: CoroutineScope,
        events: Flow<Any?>,
        sink: EventSink,
    ) {
        // Each value from events is passed to the handler for sink, in emission order. Collection
        // stops when coroutineScope is cancelled.
        events.onEach(EventHandlerAction(sink, null, 28) as suspend (Any?) -> Unit).launchIn(coroutineScope)
    }

    private fun openSelfieScreen(
        selfieId: MutableState<String?>,
        navController: NavHostController,
        viewModel: SelfieViewModel,
    ) {
        val value: String? = selfieId.value
        // A null id means nothing is pending, so nothing happens. Otherwise the route is the
        // prefix plus the id, e.g. id 42 gives Selfie/42, and the view model's pending selection
        // is then cleared.
        if (value != null) {
            navController.navigate("Selfie/" + value)
            viewModel.pendingSelection.value = null
        }
    }

    private fun openProductVariant(
        event: VariantSelected?,
        navController: NavHostController,
        onNavigated: () -> Unit,
    ) {
        // The is-check also rejects null. For example, variantId 7 navigates to ProductVariants/7,
        // and onNavigated runs only after that navigation.
        if (event is VariantSelected) {
            navController.navigate("ProductVariants/" + event.variantId)
            onNavigated()
        }
    }

    private fun openSelectedMessage(
        viewModel: InboxViewModel,
        inboxUiState: State<InboxOverviewMessageState>,
        navController: NavHostController,
    ) {
        // While the state's list is empty, messageId is kept so a later run can still match it.
        // Once the list has messages, the id is cleared whether or not a message matched, so each
        // id is tried only once.
        if (inboxUiState.value.inboxMessages.isNotEmpty()) {
            val messageId = viewModel.messageId
            if (messageId != null) {
                // The match is made by collapseId against viewModel.uiState, not inboxUiState, and
                // the matched message's own id is the one that gets selected.
                val message: InboxOverviewMessage? =
                    viewModel.uiState.value.inboxMessages.firstOrNull { it.collapseId == messageId }
                if (message != null) {
                    viewModel.selectMessage(message.id)
                    navController.navigate("detail_screen")
                }
            }
            viewModel.messageId = null
        }
    }

    private fun updateTenantCountries(
        viewModel: TenantSelectionViewModel,
        countries: List<DisplayCountry>,
        preselectedLocale: PreselectedLocale?,
    ) {
        (viewModel.countries as MutableState<List<DisplayCountry>>).value = countries
        // The country list is replaced first. A preselected locale then sets the country and
        // language, and the third argument is null when AppUtils reports the country as
        // unsupported.
        if (preselectedLocale != null) {
            val country: DisplayCountry = preselectedLocale.country
            viewModel.updateSelection(
                country,
                preselectedLocale.language,
                if (AppUtils.isSupported(country)) country else null,
            )
        }
    }

    private fun readFileBitmap(
        fileReader: FileReaderHolder,
        fileName: String,
        bitmapRef: Ref.ObjectRef<Bitmap?>,
    ) {
        var inputStream: FileInputStream? = null
        try {
            // openFileInput reads from the app's private files directory. A missing file leaves
            // bitmapRef unchanged and only prints the trace. Undecodable data sets the ref to
            // null, because decodeStream returns null.
            inputStream = fileReader.context.openFileInput(fileName)
            bitmapRef.element = BitmapFactory.decodeStream(inputStream)
            inputStream.close()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } finally {
            // Any other exception still passes through finally, so the stream is closed before the
            // exception propagates.
            inputStream?.close()
        }
    }

    private fun selectProductAndNotify(
        productId: MutableState<String?>,
        products: ProductsListUiState?,
        productsViewModelCallback: () -> Unit,
    ) {
        // Returns early when no product is selected.
        val selectedId: String = productId.value ?: return

        val list: Iterable<ProductItem> = products?.products ?: emptyList()
        val selectedProduct: ProductItem? =
            list.firstOrNull { it.productId == selectedId }
        // The selection is cleared and the callback runs only once the matching product reports
        // isApplied. A missing list, no match, or a product that is not yet applied leaves the
        // selection pending.
        if (selectedProduct != null && selectedProduct.isApplied) {
            productId.value = null
            productsViewModelCallback()
        }
    }

    private fun loadModuleAssets(
        composition: LottieComposition,
        context: Context,
        assetsFolder: String?,
    ) {
        // Only assets with no bitmap yet are filled, first from an inline data URL and then from
        // assetsFolder. An asset that gets no bitmap from either stays null.
        for (asset in composition.images.values) {
            val path: String = asset.fileName
            if (asset.bitmap == null) {
                // An embedded image has the form data:image/png;base64,AAAA. The payload is
                // everything after the first comma.
                val isEmbedded: Boolean = path.startsWith("data:") && path.indexOf("base64,") > 0
                if (isEmbedded) {
                    try {
                        val base64: String =
                            path.substring(path.indexOf(',') + 1)
                        val imageBytes: ByteArray =
                            Base64.decode(base64, 0)
                        val options: BitmapFactory.Options = BitmapFactory.Options()
                        options.inScaled = true
                        options.inDensity = 160
                        asset.bitmap = BitmapFactory.decodeByteArray(
                                imageBytes,
                                0,
                                imageBytes.size,
                                options,
                        )
                    } catch (e: IllegalArgumentException) {
                        com.airbnb.lottie.utils.Logger.warning(
                                "data URL did not have correct base64 format.",
                                e,
                        )
                    }
                }
            }
            // Also reached when embedded decoding failed. The path is appended directly to
            // assetsFolder, so the folder needs its trailing slash, e.g. images/ plus img_0.png.
            if (asset.bitmap == null && assetsFolder != null) {
                val data: InputStream =
                    try {
                        context.assets.open(assetsFolder + path)
                    } catch (e: IOException) {
                        com.airbnb.lottie.utils.Logger.warning("Unable to open asset.", e)
                        // An asset that cannot be opened is skipped, and the loop moves on to the
                        // next image.
                        continue
                    }
                try {
                    val options: BitmapFactory.Options = BitmapFactory.Options()
                    options.inScaled = true
                    options.inDensity = 160
                    val bitmap: Bitmap? =
                        BitmapFactory.decodeStream(
                                data,
                                null,
                                options,
                        )
                    // A null decode leaves the asset empty. Otherwise resizeBitmapIfNeeded fits
                    // the bitmap to the asset's declared width and height.
                    if (bitmap != null) asset.bitmap =
                        com.airbnb.lottie.utils.Utils.resizeBitmapIfNeeded(
                                bitmap,
                                asset.width,
                                asset.height,
                        )
                } catch (e: IllegalArgumentException) {
                    com.airbnb.lottie.utils.Logger.warning("Unable to decode image.", e)
                } finally {
                    // The asset stream is closed whether decoding succeeded or threw.
                    data.close()
                }
            }
        }
    }
}
