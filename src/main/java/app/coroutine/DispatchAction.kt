/*
 * Packs many small callbacks into one callable: opcode picks a branch, and first and second are
 * cast to whatever that branch needs, so a wrong pairing fails at the cast when invoked. Branches
 * return either Unit or a computed value such as a Modifier, a Boolean, an item provider or a
 * descriptor. Some feed other code in this document: opcode 0 builds the outline ContentDrawNode
 * caches, and opcode 1 hands ReceiverFunction a LocalPinnableContainer value through a Ref.
 * Several branches reach Compose internals through privateField by field name, and any opcode
 * outside 0 to 29 runs the cache-clearing branch at the end.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class, kotlinx.serialization.InternalSerializationApi::class)
package app.coroutine

import android.app.Activity
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.view.textclassifier.TextClassification
import androidx.compose.runtime.tooling.findLocation
import androidx.compose.runtime.tooling.traceForGroup
import app.reflect.privateField
import androidx.lifecycle.viewModelScope
import actions.ActionDispatcher
import bridge.BridgeViewModel
import bridge.CachedMode
import bridge.FetchMode
import androidx.compose.material3.TooltipState
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import kotlinx.coroutines.launch
import androidx.compose.ui.unit.round
import androidx.compose.ui.node.requireDensity
import kotlin.math.roundToInt
import cache.CacheStore
import cache.DefaultCacheStore
import com.talsarex.base.locale.AppLocale
import com.talsarex.base.locale.NewlyAvailableLanguage
import content.ContentAction
import content.ContentSnapshot
import app.base2.IntentLauncher
import app.locale.Language
import app.locale.LanguageCodeParser
import links.LinkAction
import app.locale3.LocaleViewModel
import org.json.JSONArray
import permission.LocationPermissionHandler
import permission.PermissionResult
import screen.ScreenViewModel
import screenstate.ScreenMode
import screenstate.ScreenState
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.node.currentValueOf
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.activity.result.ActivityResultLauncher
import androidx.navigation.NavHostController

/**
 * A no-argument callback over two captured values; [opcode] selects what it does.
 */
class DispatchAction(val first: Any?, val opcode: Int, val second: Any?) : () -> Any? {
    /**
     * Builds the opcode 21 action from a link range and a URI handler, with the range as first and
     * the handler as second.
     */
    constructor(annotationScope: Any?, range: androidx.compose.ui.text.AnnotatedString.Range<*>, uriHandler: androidx.compose.ui.platform.UriHandler) : this(range, 21, uriHandler)

    override fun invoke(): Any? {
        when (opcode) {
            0 -> {
                // Opcode 0: node.painter must be set, or the !! below throws, and the outline is
                // built for the scope's current size and layout direction.
                val node = first as ContentDrawNode
                val drawScope = second as androidx.compose.ui.graphics.drawscope.ContentDrawScope
                // This runs through observeReads from ContentDrawNode.m0, which takes and clears
                // pendingPainter right after this write.
                node.pendingPainter =
                    node.painter!!.createOutline(drawScope.size, drawScope.layoutDirection, drawScope)
                return Unit
            }
            // Opcode 1: the value is handed back through the Ref, since this branch itself returns
            // only Unit.
            1 -> {
                (first as Ref.ObjectRef<Any?>).element =
                    (second as androidx.compose.ui.node.CompositionLocalConsumerModifierNode).currentValueOf(androidx.compose.ui.layout.LocalPinnableContainer)
                return Unit
            }
            2 -> {
                // Marquee spacing (MarqueeDefaults.Spacing, a third of the container, inlined) of
                // foundation's MarqueeModifierNode, whose width states are private to it.
                first as androidx.compose.foundation.MarqueeSpacing
                val node = second as androidx.compose.ui.Modifier.Node
                node.requireDensity()
                (node.privateField("contentWidth\$delegate") as androidx.compose.runtime.MutableIntState).intValue
                // Rounding is to nearest: a container width of 100 gives 33.333334, returned as
                // 33, and a width of 5 gives 1.6666667, returned as 2.
                val count = (node.privateField("containerWidth\$delegate") as androidx.compose.runtime.MutableIntState).intValue
                // Scales the container width by one third; a width of 6 gives 2.
                return (0.33333334f * count).roundToInt()
            }
            3 -> {
                // Opcode 3: a lazy-layout state holder that starts from an empty restored map,
                // with first as the parent registry, which may be null.
                return androidx.compose.foundation.lazy.layout.LazySaveableStateHolder(
                    first as androidx.compose.runtime.saveable.SaveableStateRegistry?,
                    emptyMap(),
                    second as androidx.compose.runtime.saveable.SaveableStateHolder
                )
            }
            4 -> {
                // Opcode 4: every element of the scatter set is reported to the composition with
                // recordWriteOf, in slot order.
                val set = first as androidx.collection.ScatterSet<*>
                val composition = second as androidx.compose.runtime.ControlledComposition
                val elements = set.elements
                val metadata = set.metadata
                // The index of the last metadata word walked; a metadata array of zero or one word
                // gives a negative value, and nothing is recorded.
                val lastIndex = metadata.size - 2
                // Walk the metadata words and hand every occupied slot's element to the composition
                if (lastIndex >= 0) {
                    var i3 = 0
                    while (true) {
                        var word = metadata[i3]
                        // Each Long word carries the tags of eight slots, one byte each; a word
                        // whose masked value equals the constant is skipped whole, and otherwise
                        // each byte is checked in turn.
                        if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
                            // Eight slots for every word before lastIndex and seven for the word
                            // at lastIndex: with lastIndex 3, i3 = 1 gives (-2).inv() = 1, shifted
                            // to 0, so 8, while i3 = 3 gives 0.inv() = -1, shifted to 1, so 7.
                            val count = 8 - ((i3 - lastIndex).inv() ushr 31)
                            for (slot in 0 until count) {
                                // A low byte under 128 has its high bit clear and marks a full
                                // slot; its element sits at word index times 8 plus slot, so word
                                // 2, slot 5 is element 21.
                                if ((word and 0xffL) < 128L) {
                                    composition.recordWriteOf(elements[(i3 shl 3) + slot]!!)
                                }
                                word = word shr 8
                            }
                            // A short count means the last word has just been walked, so the loop
                            // ends here.
                            if (count != 8) {
                                return Unit
                            }
                        }
                        if (i3 == lastIndex) {
                            return Unit
                        }
                        i3++
                    }
                }
                return Unit
            }
            5 -> {
                // Opcode 5: the composer and its slot table are read from private fields by name
                // through privateField.
                val composition = (first as androidx.compose.runtime.tooling.CompositionErrorContextImpl).privateField("composer") as androidx.compose.runtime.ComposerImpl
                val slotTable = composition.privateField("slotTable") as androidx.compose.runtime.SlotTable
                var result: Collection<*> = emptyList<Any?>()
                // When source markers are off, the search is skipped and the initial empty list
                // is returned.
                if (composition.privateField("sourceMarkersEnabled") as Boolean) {
                    // Find the first group whose node or slot holds the searched value: the
                    // runtime's own search, node first, then each slot; the first hit ends it.
                    val found = slotTable.findLocation { value ->
                        value === second || (value as? androidx.compose.runtime.RememberObserverHolder)?.wrapped === second
                    }
                    if (found != null) {
                        val groupIndex = found.group
                        val slotIndex = found.dataOffset
                        if (composition.privateField("sourceMarkersEnabled") as Boolean) {
                            val sourceReader = slotTable.openReader()
                            // The reader is closed in finally, so it is released even when
                            // traceForGroup throws.
                            try {
                                result = sourceReader.traceForGroup(groupIndex, slotIndex)
                            } finally {
                                sourceReader.close()
                            }
                        }
                        // Appends the parent stack trace to the result, whether or not the
                        // second reader was opened.
                        result = result + composition.parentStackTrace()
                    }
                }
                return result
            }
            6 -> {
                // Opcode 6: the Ref and the callback both receive the same empty text, so the held
                // value and the listener agree.
                val textRef = first as Ref.ObjectRef<Any?>
                val onTextChange = second as (Any?) -> Any?
                textRef.element = ""
                onTextChange("")
                return Unit
            }
            7 -> {
                val sheetState = first as SheetState
                val scope = second as CoroutineScope
                // Opcode 7: the sheet moves only when its confirmValueChange accepts
                // PartiallyExpanded; partialExpand suspends, so it runs in a new coroutine on
                // scope, and true is returned either way.
                if (sheetState.anchoredDraggableState.confirmValueChange.invoke(SheetValue.PartiallyExpanded)) {
                    scope.launch { sheetState.partialExpand() }
                }
                return true
            }
            8 -> {
                val navController = first as NavHostController
                val feedback = second as androidx.compose.runtime.MutableState<Any?>
                // Opcode 8: the state is set to false after the pop, whether or not a destination
                // was actually popped.
                navController.popBackStack()
                feedback.value = false
                return Unit
            }
            9 -> {
                val linkAction = first as LinkAction
                val dialogState = second as androidx.compose.runtime.MutableState<Any?>
                // Opcode 9: the URL is built by formatting the loaded config's path and opened
                // with a VIEW action through IntentLauncher, and the dialog state is then set to
                // false.
                val config = linkAction.configProvider.load()
                IntentLauncher.launchUri(
                    linkAction.context,
                    "android.intent.action.VIEW",
                    linkAction.urlFormatter.format(config.path)
                )
                dialogState.value = false
                return Unit
            }
            10 -> {
                val navController = first as NavHostController
                val configuration = second as Configuration
                // Opcode 10: with no current destination the route is empty and the plain modifier
                // is returned; the form check is case-sensitive.
                val route = navController.currentDestination?.route ?: ""
                val isForm = route.contains("FeedbackDestinations.Form", false)
                val base = Modifier
                return if (isForm) {
                    // The first top padding is 5% of the screen height in dp: a height of 800
                    // gives about 800 - 760 = 40, applied before the fixed 20 dp top padding.
                    val height = configuration.screenHeightDp.toFloat()
                    base
                        .padding(top = (height - 0.95f * height).dp)
                        .fillMaxWidth(1.0f)
                        .padding(top = 20f.dp, bottom = 8f.dp)
                } else {
                    base
                        .fillMaxWidth(1.0f)
                        .padding(top = 20f.dp, bottom = 8f.dp)
                }
            }
            // Opcode 11: TooltipState.show suspends, so it is launched on the given scope and true
            // is returned at once.
            11 -> {
                (first as CoroutineScope).launch { (second as TooltipState).show() }
                return true
            }
            12 -> {
                (first as ActivityResultLauncher<String>).launch(second as String)
                return Unit
            }
            13 -> {
                val context = first as Context
                val state = second as androidx.compose.runtime.MutableState<Any?>
                // Opcode 13: the state becomes true or null, never false, depending on the result
                // of androidx.camera.core.d_2.E.
                val available = androidx.camera.core.d_2.E(context)
                state.value = if (available) true else null
                return Unit
            }
            14 -> {
                val launcher = first as ActivityResultLauncher<Intent>
                val activity = second as Activity
                // Opcodes 14 and 22 build the same settings intent for this app's package; this
                // one takes the package name from the Activity, while opcode 22 takes it from any
                // Context.
                val intent = Intent()
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS")
                intent.setData(Uri.fromParts("package", activity.packageName, null))
                launcher.launch(intent)
                return Unit
            }
            15 -> {
                val modeState = first as androidx.compose.runtime.State<*>
                val controller = second as androidx.compose.foundation.pager.PagerState
                // Opcode 15: the state's current value must be the pager's interval content, and
                // the key index map covers the pager's nearestRange.
                val value = modeState.value as androidx.compose.foundation.pager.PagerLayoutIntervalContent
                return androidx.compose.foundation.pager.PagerLazyLayoutItemProvider(
                    controller,
                    value,
                    androidx.compose.foundation.lazy.layout.NearestRangeKeyIndexMap(
                        controller.nearestRange,
                        value
                    )
                )
            }
            16 -> {
                val viewModel = first as ScreenViewModel
                ((second as androidx.compose.runtime.MutableState<Any?>).value as ScreenState).inputValue
                val stateFlow = viewModel.stateFlow
                // Opcode 16: the view model's state flow gets a copy of its current state made by
                // ScreenState.copyWith with false, ScreenMode.IDLE and 15.
                stateFlow.value =
                    ScreenState.copyWith(stateFlow.value as ScreenState, false, ScreenMode.IDLE, 15)
                return Unit
            }
            17 -> {
                var context = first as Context
                val handler = second as LocationPermissionHandler
                // Unwrap the context until the hosting activity is reached
                while (context is ContextWrapper) {
                    if (context is Activity) {
                        // The result's second value is true when the system would not show a
                        // rationale for fine location access.
                        val rationaleHidden =
                            !androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(context, "android.permission.ACCESS_FINE_LOCATION")
                        handler.onResult(PermissionResult(false, rationaleHidden))
                        return Unit
                    }
                    context = context.baseContext
                }
                // Reached when a context in the chain is not a ContextWrapper and no Activity was
                // found before it.
                throw IllegalStateException("Permissions should be called in the context of an Activity")
            }
            18 -> {
                (first as ActionDispatcher).dispatch(second as ContentAction)
                return Unit
            }
            19 -> {
                val newValue = first as f4.w_2
                val state = second as androidx.compose.runtime.MutableState<Any?>
                // Opcode 19: the state is written only when b or c differ, so an equal value
                // causes no state write and no reader is notified.
                if (newValue.b != (state.value as f4.w_2).b ||
                    newValue.c != (state.value as f4.w_2).c
                ) {
                    state.value = newValue
                }
                return Unit
            }
            20 -> {
                val scope = first as androidx.compose.foundation.text.TextLinkScope?
                var text = second as androidx.compose.ui.text.AnnotatedString?
                if (scope != null) {
                    // The scope's own applyAnnotators runs the annotators in list order on one
                    // builder and stores the annotated text back into the scope.
                    val annotated: androidx.compose.ui.text.AnnotatedString? = scope.applyAnnotators()
                    // A null result from applyAnnotators keeps the text passed in, and with a null
                    // scope that text, null included, is returned unchanged.
                    if (annotated != null) {
                        text = annotated
                    }
                }
                return text
            }
            21 -> {
                val range = first as androidx.compose.ui.text.AnnotatedString.Range<*>
                val uriHandler = second as androidx.compose.ui.platform.UriHandler
                val link = range.item as androidx.compose.ui.text.LinkAnnotation?
                fun openUri(url: String) {
                    try {
                        // AndroidUriHandler starts an ACTION_VIEW intent for the URL.
                        uriHandler.openUri(url)
                    } catch (e: ActivityNotFoundException) {
                        // Rewrapping as IllegalArgumentException lets the catch around openUri
                        // absorb the case where no activity handles the URL.
                        throw IllegalArgumentException("Can't open $url.", e)
                    }
                }

                // Only URL links are opened; any other link type does nothing.
                if (link is androidx.compose.ui.text.LinkAnnotation.Url) {
                    try {
                        val url = link.url
                        openUri(url)
                    } catch (e: IllegalArgumentException) {
                        // A link that cannot be opened is ignored
                    }
                }
                return Unit
            }
            22 -> {
                val launcher = first as ActivityResultLauncher<Intent>
                val context = second as Context
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                intent.setData(Uri.fromParts("package", context.packageName, null))
                launcher.launch(intent)
                return Unit
            }
            23 -> {
                val serialName = first as String
                val serializer = second as kotlinx.serialization.SealedClassSerializer<*>
                // The sealed descriptor under the given serial name: the serializer's own lazy
                // descriptor is this build, and its element builder is private to it.
                return serializer.descriptor
            }
            // Opcode 24: runs the function in second once and keeps its result in the Ref.
            24 -> {
                (first as Ref.ObjectRef<Any?>).element = (second as () -> Any?).invoke()
                return Unit
            }
            25 -> {
                // Opcode 25: the provider's position for the coordinates returned by second is
                // rounded per axis to an IntOffset, so (10.4, 3.6) becomes (10, 4).
                val offset = (
                    (first as androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider).position((second as () -> Any?).invoke() as androidx.compose.ui.layout.LayoutCoordinates)
                ).round()
                return offset
            }
            26 -> {
                val target = first as androidx.compose.foundation.text.contextmenu.data.TextContextMenuItem
                val event = second as androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
                target.onClick(event)
                return Unit
            }
            27 -> {
                val context = first as Context
                val classification = second as TextClassification
                val text = classification.text
                // Opcode 27: the request code is the text's hashCode, or 0 when the text is null,
                // so classifications with equal text use the same request code.
                val pendingIntent = PendingIntent.getActivity(
                    context,
                    text?.hashCode() ?: 0,
                    classification.intent,
                    201326592
                )
                // From API 34 the intent is sent with options that allow the background activity
                // start instead of a direct send().
                if (Build.VERSION.SDK_INT >= 34) {
                    pendingIntent.send(android.app.ActivityOptions.makeBasic().setPendingIntentBackgroundActivityStartMode(android.app.ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED).toBundle())
                } else {
                    pendingIntent.send()
                }
                return Unit
            }
            28 -> {
                val viewModel = first as LocaleViewModel
                val onLocaleKept = second as () -> Any?
                val repository = viewModel.repository
                // Opcode 28: requireNotNull throws when no newly available language is pending,
                // and require rejects a code that parses to Language.DEFAULT.
                val available = requireNotNull(viewModel.languageEvents.value as NewlyAvailableLanguage?)
                val option = LanguageCodeParser.languageFromCode(available.code)
                require(option != Language.DEFAULT)
                // The newly available locale is appended to the seen list before the choice is
                // checked, so it is recorded even when the app locale stays the same.
                val locales = repository.localesSeenByUser.toMutableList()
                locales.add(viewModel.newlyAvailableAppLocale)
                repository.localesSeenByUser = locales.toList()
                val region = repository.appLocale.country
                // The new locale keeps the current app locale's country and swaps only the
                // language.
                val locale = AppLocale(option, region)
                // Only a real change is saved and followed by a scheduled job; an unchanged locale
                // calls onLocaleKept instead.
                if (locale != repository.appLocale) {
                    viewModel.localeUpdater.saveLocale(locale)
                    viewModel.restartScheduler.scheduleJob(150L)
                } else {
                    onLocaleKept()
                }
                return Unit
            }
            29 -> {
                // The mirror's start screen leaves (SeldaRoScreen): the look of the products picked on the mirror, not the
                // start screen's look of the month, is on again.
                (first as app.makeup2.MakeupViewModel).applyMakeupLook()
                return Unit
            }
            else -> {
                // Any opcode not listed above lands here: the store must be a DefaultCacheStore,
                // whose in-memory entries and latest value are cleared first.
                val store = first as CacheStore
                val viewModel = second as BridgeViewModel
                val memory = (store as DefaultCacheStore).memory
                memory.entries.clear()
                memory.latest.value = null
                val fetchMode: Any = FetchMode
                val mode: Any = CachedMode
                // When CachedMode equals FetchMode, a coroutine built by m1.z0_2 is launched on
                // the view model scope; otherwise the current snapshot is read instead.
                if (mode == fetchMode) {
                    viewModel.viewModelScope.launch(block = m1.z0_2(viewModel, null, 2) as suspend CoroutineScope.() -> Unit)
                } else {
                    if (mode != mode) {
                        throw NoWhenBranchMatchedException()
                    }
                    // A missing snapshot or payload sends nothing; otherwise the payload items are
                    // turned into text and parsed as a JSONArray, and text that is not a JSON
                    // array makes that constructor throw JSONException.
                    val snapshot = viewModel.contentRepository.state.value as ContentSnapshot?
                    if (snapshot != null) {
                        val payload = snapshot.payload
                        if (payload != null) {
                            viewModel.sender.send(JSONArray(payload.items.toString()))
                        }
                    }
                }
                return Unit
            }
        }
    }
}
