/*
 * Holds an abstract kotlinx.serialization encoder and a companion of static helpers for Java
 * callers. Every element write in the encoder first calls beginElement and then the matching value
 * method, and any value kind a subclass does not override throws SerializationException. The
 * companion groups Compose screens and wrappers (scanner toolbar and flow, inbox, license list,
 * forced update, HTML text, predictive back handling, text context menu, lifecycle-aware StateFlow
 * collection, a lazy list built directly on LazyLayout). It also holds non-UI utilities for
 * WorkManager and Room setup, byte and hex text, keystore and Tink key handling, and text range
 * adjustment. The only companion state is the nullable cachedImageVector field, and each
 * composable keeps its own remembered state, so the helpers can be called in any order inside a
 * composition that provides the CompositionLocals they read.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.screens

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.webkit.WebView
import android.widget.TextView
import androidx.activity.BackEventCompat
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.activity.compose.PredictiveBackHandlerCallback
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.foundation.lazy.LazyLayoutSemanticState
import androidx.compose.foundation.lazy.LazyListBeyondBoundsState
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.lazy.LazyListItemProviderImpl
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.layout.LazyLayout
import androidx.compose.foundation.lazy.layout.StickyItemsPlacement
import androidx.compose.foundation.lazy.layout.lazyLayoutBeyondBoundsModifier
import androidx.compose.foundation.lazy.layout.lazyLayoutSemantics
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.scrollingContainer
import androidx.compose.material.AlertDialog
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.produceState
import androidx.compose.runtime.referentialEqualityPolicy
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.changedToDown
import androidx.compose.ui.input.pointer.isSecondaryPressed
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalGraphicsContext
import androidx.compose.ui.platform.LocalLifecycleOwner as UiLocalLifecycleOwner
import androidx.compose.ui.platform.LocalScrollCaptureInProgress
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat
import androidx.datastore.preferences.protobuf.ByteString
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.room.DatabaseConfiguration
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.work.Configuration
import androidx.work.impl.CleanupCallback
import androidx.work.impl.Migration_11_12
import androidx.work.impl.Migration_12_13
import androidx.work.impl.Migration_15_16
import androidx.work.impl.Migration_16_17
import androidx.work.impl.Migration_1_2
import androidx.work.impl.Migration_3_4
import androidx.work.impl.Migration_4_5
import androidx.work.impl.Migration_6_7
import androidx.work.impl.Migration_7_8
import androidx.work.impl.Migration_8_9
import androidx.work.impl.Processor
import androidx.work.impl.RescheduleMigration
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.WorkMigration9To10
import androidx.work.impl.constraints.trackers.Trackers
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.compose2.ForcedUpdateContent
import app.common.InboxNavHost
import app.inbox.InboxTopBar
import app.inbox.InboxViewModel
import com.mikepenz.aboutlibraries.entity.Library
import com.mikepenz.aboutlibraries.ui.compose.LibraryColors
import com.mikepenz.aboutlibraries.ui.compose.LibraryDefaults
import com.mikepenz.aboutlibraries.ui.compose.LibraryPadding
import app.licenses.LicenseDialogConfirmButton
import app.licenses.LicenseDialogText
import com.mikepenz.aboutlibraries.Libs
import app.licenses.defaultLibrariesBlock
import app.licenses.libraryItems
import events.SharedEvents
import app.dispatch4.DispatchAction
import app.scanner2.ScannerComponents
import app.scanner2.ProductScannerViewModel
import app.scanner.availability.StoreAvailabilityFlag
import app.scanner4.ScannerController
import app.scanner4.ScannerSetup
import app.scanner3.StoreScreenContent
import app.scanner4.ScannerState
import app.scanner3.ScannerToolbarIcon
import app.shared.util.convertQuestionsSuspend
import app.skin2.SylaRexResult
import app.skin2.SkinType
import tj.SkinCategory
import theme.AppColors
import app.theme.AppTypography
import app.navigation4.ToolbarTraversalOrder
import app.navigation4.TransparentAppBarConfig
import app.navigation4.NavigationComponents
import app.ui.common.CollectEvents
import app.ui.common.ScreenSurface
import app.ui.textmenu.DefaultTextContextMenu
import app.ui.textmenu.TextContextMenuLayout
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProvider
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuProvider
import app.work.defaultSchedulersCreator
import app.work.noBackupOpenHelperFactory
import com.talsarex.forced_update.domain.ForcedUpdateStatus
import com.talsarex.main.R
import com.talsarex.scanner.ui.navigation.StoreDestination
import com.google.crypto.tink.Parameters
import com.google.crypto.tink.internal.LegacyProtoParameters
import com.google.crypto.tink.internal.MutableSerializationRegistry
import com.google.crypto.tink.internal.ProtoParametersSerialization
import com.google.crypto.tink.proto.KeyTemplate
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite
import java.io.IOException
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.util.TreeMap
import javax.crypto.KeyGenerator
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.roundToLong
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerializationException
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Encoder

/**
 * Encoder that rejects every value type a subclass does not handle itself.
 */
@OptIn(ExperimentalSerializationApi::class)
abstract class BaseEncoder(private val typeId: Int) : Encoder, CompositeEncoder {

    /**
     * Called by every element writer here before the value is written, so a subclass records the
     * descriptor and index it is about to fill; the value call that follows carries no index of
     * its own.
     */
    abstract fun beginElement(descriptor: SerialDescriptor, index: Int)

    /**
     * encodeInlineElement calls this with the element's own descriptor, not the parent's, so the
     * subclass sees the inline (value class) type itself.
     */
    abstract override fun encodeInline(descriptor: SerialDescriptor): Encoder

    /**
     * Both serializable-element writers end here after beginElement, so the subclass alone decides
     * how nested serializers drive it.
     */
    abstract override fun <T> encodeSerializableValue(serializer: SerializationStrategy<T>, value: T)

    /**
     * Lists and maps are treated like any structure, so with the default beginStructure a
     * collection writes into this same encoder instance.
     */
    open fun beginCollection(descriptor: SerialDescriptor): BaseEncoder {
        return beginStructure(descriptor)
    }

    /**
     * If encodeBoolean is not overridden, the value call throws after beginElement has already
     * run, so a subclass must not leave half-written state in beginElement that it cannot recover.
     */
    override fun encodeBooleanElement(descriptor: SerialDescriptor, index: Int, value: Boolean) {
        beginElement(descriptor, index)
        encodeBoolean(value)
    }

    /**
     * Returns an encoder instead of writing, so the caller's inline write happens after
     * beginElement has positioned it.
     */
    override fun encodeInlineElement(descriptor: SerialDescriptor, index: Int): Encoder {
        beginElement(descriptor, index)
        return encodeInline(descriptor.getElementDescriptor(index))
    }

    override fun encodeIntElement(descriptor: SerialDescriptor, index: Int, value: Int) {
        beginElement(descriptor, index)
        encodeInt(value)
    }

    /**
     * Picks one of three paths. A nullable serializer gets the value as is; a non-nullable
     * serializer with null gives encodeNull; otherwise the value goes to encodeSerializableValue.
     * For example, a String? field whose serializer is non-nullable and whose value is null is
     * written through encodeNull.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> encodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: SerializationStrategy<T>,
        value: T?,
    ) {
        beginElement(descriptor, index)
        // A nullable serializer handles null itself, so the value, null or not, is passed
        // unchanged; the unchecked cast only widens T to T?.
        if (serializer.descriptor.isNullable) {
            encodeSerializableValue(serializer as SerializationStrategy<T?>, value)
            return
        }
        // A non-nullable serializer cannot accept null, so the null becomes an explicit
        // encodeNull, which this class leaves to the subclass through Encoder.
        if (value == null) {
            encodeNull()
            return
        }
        encodeSerializableValue(serializer, value)
    }

    override fun <T> encodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: SerializationStrategy<T>,
        value: T,
    ) {
        beginElement(descriptor, index)
        encodeSerializableValue(serializer, value)
    }

    override fun encodeStringElement(descriptor: SerialDescriptor, index: Int, value: String) {
        beginElement(descriptor, index)
        encodeString(value)
    }

    /**
     * Every primitive writer below ends here unless it is overridden. The message names the boxed
     * value's Kotlin class and the concrete encoder class, so a Double given to a subclass that
     * only stores strings reports kotlin.Double.
     */
    open fun encodeUnsupported(value: Any) {
        throw SerializationException(
            "Non-serializable ${value::class} is not supported by ${this::class} encoder"
        )
    }

    /**
     * Left empty because beginStructure returns this, so there is no nested encoder to close; a
     * subclass that tracks nesting must override both together.
     */
    override fun endStructure(descriptor: SerialDescriptor) {
    }

    /**
     * Returning this makes nested objects keep writing into the same encoder, with beginElement
     * the only marker of where each field goes.
     */
    override fun beginStructure(descriptor: SerialDescriptor): BaseEncoder {
        return this
    }

    /**
     * This and the other primitive writers reject by default, so a subclass overrides exactly the
     * kinds its format stores.
     */
    override fun encodeDouble(value: Double) {
        encodeUnsupported(value)
    }

    override fun encodeShort(value: Short) {
        encodeUnsupported(value)
    }

    override fun encodeByte(value: Byte) {
        encodeUnsupported(value)
    }

    override fun encodeBoolean(value: Boolean) {
        encodeUnsupported(value)
    }

    /**
     * A separate one-argument overload, not an override of CompositeEncoder's per-index method; it
     * answers true unless a subclass overrides it.
     */
    open fun shouldEncodeElementDefault(descriptor: SerialDescriptor): Boolean {
        return true
    }

    override fun encodeFloat(value: Float) {
        encodeUnsupported(value)
    }

    /**
     * For typeId 19 the hash comes from toString, which is the class simple name, so all instances
     * of one class with that typeId share a hash; any other typeId keeps Object's identity hash.
     */
    override fun hashCode(): Int {
        return when (typeId) {
            19 -> toString().hashCode()
            else -> super.hashCode()
        }
    }

    override fun encodeChar(value: Char) {
        encodeUnsupported(value)
    }

    /**
     * Only the ordinal index reaches encodeUnsupported, so the rejection message names kotlin.Int
     * even for an enum value.
     */
    override fun encodeEnum(enumDescriptor: SerialDescriptor, index: Int) {
        encodeUnsupported(index)
    }

    override fun encodeInt(value: Int) {
        encodeUnsupported(value)
    }

    override fun encodeLong(value: Long) {
        encodeUnsupported(value)
    }

    override fun encodeString(value: String) {
        encodeUnsupported(value)
    }

    /**
     * For typeId 19 the text is just the class simple name, which hashCode above hashes; other
     * typeIds keep Object's class-and-hash text.
     */
    override fun toString(): String {
        return when (typeId) {
            19 -> this::class.simpleName!!
            else -> super.toString()
        }
    }

    companion object {
        @JvmField
        var cachedImageVector: ImageVector? = null

        /**
         * Replaces only the primary and background roles of the surrounding color scheme and keeps
         * its other colors. Every argument passes to StoreScreenContent unchanged and in the same
         * order.
         */
        @JvmStatic
        @Composable
        fun ScannerFlow(
            isDarkToolbar: Boolean,
            navigator: SharedEvents,
            onCloseFeature: () -> Unit,
            scannerConfig: StoreAvailabilityFlag,
            productSearchViewModel: ProductScannerViewModel,
            productSearchState: ScannerComponents,
            scannerState: ScannerState,
            scannerController: ScannerController,
            scannerInit: ScannerSetup,
        ) {
            MaterialTheme(
                colorScheme = MaterialTheme.colorScheme.copy(
                    primary = AppColors.primary,
                    background = AppColors.background,
                ),
            ) {
                StoreScreenContent(
                    isDarkToolbar,
                    navigator,
                    onCloseFeature,
                    scannerConfig,
                    productSearchViewModel,
                    productSearchState,
                    scannerState,
                    scannerController,
                    scannerInit,
                )
            }
        }

        /**
         * Builds one PredictiveBackHandlerCallback for the life of this call site and keeps its
         * lambda, scope and enabled flag current without re-registering it. Registration is tied
         * to the current lifecycle owner and dispatcher, and leaving composition removes the
         * callback.
         */
        @JvmStatic
        @Composable
        fun HandleBackPress(enabled: Boolean, onBack: suspend (Flow<BackEventCompat>) -> Unit) {
            // Keeping onBack in updated state lets the callback created once below pick up the
            // newest lambda without being rebuilt.
            val currentOnBack = rememberUpdatedState(onBack)
            val onBackScope = rememberCoroutineScope()
            // Created only on first composition with the enabled value of that moment, so the
            // object registered with the dispatcher stays the same across recompositions.
            val backCallBack = remember {
                PredictiveBackHandlerCallback(enabled, onBackScope, currentOnBack.value)
            }
            // Runs during composition whenever the lambda or scope changes, writing both into the
            // existing callback before a later back event can use stale ones.
            remember(currentOnBack.value, onBackScope) {
                backCallBack.currentOnBack = currentOnBack.value
                backCallBack.onBackScope = onBackScope
            }
            // Enabled is applied in an effect, after composition commits, and again each time the
            // enabled argument changes.
            LaunchedEffect(enabled) {
                backCallBack.isEnabled = enabled
            }
            // Throws when no OnBackPressedDispatcherOwner is provided, so this must be hosted
            // under an activity or another owner that supplies one.
            val backDispatcherOwner = LocalOnBackPressedDispatcherOwner.current
                ?: throw IllegalStateException(
                    "No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner"
                )
            val onBackPressedDispatcher = backDispatcherOwner.onBackPressedDispatcher
            val lifecycleOwner = UiLocalLifecycleOwner.current
            // Registering with a lifecycle owner makes the dispatcher deliver events only while
            // that lifecycle is at least started. A change of owner or dispatcher disposes the old
            // registration before the new one is added.
            DisposableEffect(lifecycleOwner, onBackPressedDispatcher) {
                onBackPressedDispatcher.addCallback(lifecycleOwner, backCallBack)
                onDispose { backCallBack.remove() }
            }
        }

        /**
         * Publishes a text context menu provider through the given CompositionLocal, so
         * descendants that read that local get it. The content is laid out by
         * TextContextMenuLayout with a shared holder for the layout coordinates.
         */
        @JvmStatic
        @Composable
        fun ProvideTextContextMenu(
            modifier: Modifier,
            providableCompositionLocal: ProvidableCompositionLocal<TextContextMenuProvider?>,
            content: @Composable () -> Unit,
        ) {
            val contextMenu = DefaultTextContextMenu
            // neverEqualPolicy makes every write notify readers even when the same
            // LayoutCoordinates instance is written again.
            val layoutCoordinates = remember {
                mutableStateOf<LayoutCoordinates?>(null, neverEqualPolicy())
            }
            // Keyed on the menu composable, which here is always DefaultTextContextMenu, so the
            // provider is built once and kept.
            val provider = rememberTextContextMenuProvider(contextMenu)
            CompositionLocalProvider(providableCompositionLocal provides provider) {
                TextContextMenuLayout(modifier, layoutCoordinates, content, provider)
            }
        }

        /**
         * Configures a transparent toolbar for the scanner feature from four inputs: toolbar
         * darkness, whether the start destination is permanent, the route and hasCameraPermission.
         * These choose the close or up action, the title, the screen-reader description and the
         * focus-border color.
         */
        @JvmStatic
        @Composable
        fun ScannerScaffold(
            isDarkToolbar: Boolean,
            isStartDestinationPermanent: Boolean,
            onCloseFeature: () -> Unit,
            navigator: SharedEvents,
            onShowOnboardingSheet: () -> Unit,
            currentRoute: StoreDestination,
        ) {
            val traversalOrder = remember { mutableStateOf(ToolbarTraversalOrder(5)) }
            LaunchedEffect(currentRoute) {
                traversalOrder.value = ToolbarTraversalOrder(5)
            }
            val coroutineScope = rememberCoroutineScope()
            val context = LocalContext.current
            val contentColor = if (isDarkToolbar) Color.White else Color.Black
            // Emits the navigator's initialize event from a coroutine on the remembered scope,
            // because a click handler cannot wait for the emission; leaving composition cancels an
            // emission still pending.
            val onNavigateUp: () -> Unit = { coroutineScope.launch { navigator.emitInitialize() } }
            val hasCameraPermission = androidx.camera.core.d_2.E(context)
            // The condition reduces to isDarkToolbar or (isStartDestinationPermanent and not
            // hasCameraPermission). With a light toolbar and a permanent start destination,
            // hasCameraPermission false closes the feature, while true emits initialize instead.
            val onNavigationClick =
                if (isDarkToolbar || (!isStartDestinationPermanent || !hasCameraPermission) && isStartDestinationPermanent && !hasCameraPermission) {
                    onCloseFeature
                } else {
                    onNavigateUp
                }
            // A permanent start destination gets an empty title, so only the toolbar icons show.
            val title = if (isStartDestinationPermanent) "" else stringResource(R.string.onboarding_product_scanner)
            // Exhaustive over StoreDestination, so a new destination will not compile until it
            // gets a description; NoCameraPermission gets an empty one.
            val screenDescription = when (currentRoute) {
                StoreDestination.NoCameraPermission -> ""
                StoreDestination.Onboarding -> stringResource(R.string.a11y_description_onbaording_screenreader)
                StoreDestination.ScannerView -> stringResource(R.string.a11y_description_scanner_view_screenreader)
                StoreDestination.StoreDialog -> stringResource(R.string.a11y_description_store_dialog_screenreader)
            }
            // Used only as the focus-border color, and that border is drawn only when
            // isDarkToolbar is true.
            val toolbarColor = if (isDarkToolbar) AppColors.appBarTint else Color.Black
            // The up icon is hidden through hasNavigateUpIcon false, but onNavigationClick is
            // still handed over as the up action. ScannerToolbarIcon receives the packed bits of
            // contentColor as a Long and is invoked directly with the current composer.
            NavigationComponents.showSelectionMenu(
                options = title,
                contentDescription = screenDescription,
                stateHolder = TransparentAppBarConfig(
                    background = Color.Transparent,
                    contentColor = contentColor,
                    testTagTitle = "scanner_toolbar_title",
                    testTagClose = "scanner_toolbar_close_icon",
                    testTagBack = "scanner_toolbar_back_button",
                    additionalAppBarIcon = { ScannerToolbarIcon(contentColor.value.toLong(), onShowOnboardingSheet, isDarkToolbar).invoke(currentComposer, 0) },
                    shadowElevation = 0.0.dp,
                    showVisibleFocusBorder = isDarkToolbar,
                    visibleFocusBorderColor = toolbarColor,
                    hasNavigateUpIcon = false,
                    onNavigateUpClick = onNavigationClick,
                    toolbarTraversalOrder = traversalOrder.value,
                    useDefaultFocusRequester = false,
                ),
            )
        }

        /** Waits for a secondary-button press in which every pointer has just gone down. */
        @JvmStatic
        suspend fun AwaitPointerEventScope.awaitReadyResults(): PointerInputChange {
            // Reads in the Main pass and consumes nothing, so other handlers still receive the
            // same press.
            var event: PointerEvent
            do {
                event = awaitPointerEvent(PointerEventPass.Main)
            } while (!(event.buttons.isSecondaryPressed && event.changes.all { it.changedToDown() }))
            // Only the first change is returned, even when the event brought several pointers down
            // at once.
            return event.changes[0]
        }

        @JvmStatic
        suspend fun mapSkinProfile(response: app.skinmodel.SylaRexResult): SylaRexResult {
            val image = response.overviewBitmap
            // When faces is null, products stays null instead of becoming an empty list; the
            // conversion is a suspend call, so this mapper is suspend too.
            val products = response.faces?.let { convertQuestionsSuspend(it) }
            // Exhaustive mapping, so adding a SkinCategory value fails compilation until it is
            // mapped here.
            val skinType = when (response.skinType) {
                SkinCategory.UNKNOWN -> SkinType.UNKNOWN
                SkinCategory.NORMAL -> SkinType.NORMAL
                SkinCategory.DRY -> SkinType.DRY
                SkinCategory.OILY -> SkinType.OILY
                SkinCategory.COMBINATION -> SkinType.COMBINATION
                SkinCategory.NORMAL_AND_SENSITIVE -> SkinType.NORMAL_AND_SENSITIVE
                SkinCategory.DRY_AND_SENSITIVE -> SkinType.DRY_AND_SENSITIVE
                SkinCategory.OILY_AND_SENSITIVE -> SkinType.OILY_AND_SENSITIVE
                SkinCategory.COMBINATION_AND_SENSITIVE -> SkinType.COMBINATION_AND_SENSITIVE
            }
            return SylaRexResult(image, products, skinType)
        }

        @JvmStatic
        @Composable
        fun rememberTextContextMenuProvider(
            contextMenu: @Composable (TextContextMenuSession, TextContextMenuDataProvider, () -> LayoutCoordinates) -> Unit,
        ): TextContextMenuProvider {
            // Keyed on the menu composable, so a different menu yields a new provider.
            val provider = remember(contextMenu) { BasicTextContextMenuProvider(contextMenu) }
            // Cancels the provider when this leaves composition or when a new contextMenu replaces
            // it, since the DisposableEffect is keyed on the provider.
            DisposableEffect(provider) {
                onDispose { provider.cancel() }
            }
            return provider
        }

        /**
         * Collects a StateFlow into Compose state only while the lifecycle is at least started,
         * and keeps the last collected value while it is stopped.
         */
        @JvmStatic
        @Composable
        fun <T> collectAsStateWithLifecycle(stateFlow: StateFlow<T>): State<T> {
            val lifecycleOwner = LocalLifecycleOwner.current
            val minActiveState = Lifecycle.State.STARTED
            // Seeding with the flow's current value makes the first frame show real data instead
            // of a placeholder.
            val initialValue = stateFlow.value
            val lifecycle = lifecycleOwner.lifecycle
            val context = EmptyCoroutineContext
            // A new flow, lifecycle or state restarts the producer, so switching flows never
            // leaves the old one collecting.
            return produceState(initialValue, stateFlow, lifecycle, minActiveState, context) {
                // repeatOnLifecycle cancels collection below STARTED and starts it again on
                // return. Because a StateFlow replays its current value, the newest value arrives
                // right after a restart.
                lifecycle.repeatOnLifecycle(minActiveState) {
                    stateFlow.collect { value = it }
                }
            }
        }

        /** collectAsStateWithLifecycle in the form the mirror screens call it, with the composer they hold (SeldaRoScreen). */
        @JvmStatic
        fun <T> collectAsStateWithLifecycle(stateFlow: StateFlow<T>, composer: Composer): State<T> =
            app.compose.ComposerCalls.collectAsStateWithLifecycle(stateFlow, composer)

        /** The same under SeldaRoContent's name. */
        @JvmStatic
        fun <T> collectState(stateFlow: StateFlow<T>, composer: Composer): State<T> = collectAsStateWithLifecycle(stateFlow, composer)

        /**
         * Builds a WorkManagerImpl by hand from a Room WorkDatabase, trackers, a processor and
         * schedulers, in that order because each later piece takes the earlier ones. Every
         * long-lived piece gets the application context so none of them holds a shorter-lived
         * context.
         */
        @JvmStatic
        fun createWorkManager(context: Context, configuration: Configuration): WorkManagerImpl {
            // Wraps the configured executor; its serial executor becomes Room's query executor
            // below, so database queries run one at a time in submission order.
            val workTaskExecutor = WorkManagerTaskExecutor(configuration.taskExecutor)
            val applicationContext = context.applicationContext
            val serialTaskExecutor = workTaskExecutor.serialTaskExecutor
            val clock = configuration.clock
            // The resource flag selects an in-memory database that allows main-thread queries,
            // which keeps no data between process starts.
            val useTestConfiguration = context.resources.getBoolean(R.bool.workmanager_test_configuration)
            val builder = if (useTestConfiguration) {
                Room.inMemoryDatabaseBuilder(applicationContext, WorkDatabase::class.java)
                    .allowMainThreadQueries()
            } else {
                // The on-disk database uses the fixed name androidx.work.workdb and opens through
                // noBackupOpenHelperFactory.
                Room.databaseBuilder(applicationContext, WorkDatabase::class.java, "androidx.work.workdb")
                    .openHelperFactory(noBackupOpenHelperFactory(applicationContext))
            }
            builder.setQueryExecutor(serialTaskExecutor)
            // CleanupCallback is registered as a Room callback and given the configuration's
            // clock.
            builder.addCallback(CleanupCallback(clock))
            // Room keys migrations by their start and end versions and chains them at open time
            // (see collectRange), so this registration order does not matter. The
            // RescheduleMigration entries cover 2 to 3, 5 to 6 and 10 to 11.
            builder.addMigrations(Migration_1_2)
            builder.addMigrations(RescheduleMigration(applicationContext, 2, 3))
            builder.addMigrations(Migration_3_4)
            builder.addMigrations(Migration_4_5)
            builder.addMigrations(RescheduleMigration(applicationContext, 5, 6))
            builder.addMigrations(Migration_6_7)
            builder.addMigrations(Migration_7_8)
            builder.addMigrations(Migration_8_9)
            builder.addMigrations(WorkMigration9To10(applicationContext))
            builder.addMigrations(RescheduleMigration(applicationContext, 10, 11))
            builder.addMigrations(Migration_11_12)
            builder.addMigrations(Migration_12_13)
            builder.addMigrations(Migration_15_16)
            builder.addMigrations(Migration_16_17)
            // When Room finds no chain of migrations from the stored version to the current one,
            // it drops and recreates the tables instead of failing, which loses stored work rows.
            builder.fallbackToDestructiveMigration()
            val database = builder.build()
            // Trackers and the processor are created before the schedulers because
            // defaultSchedulersCreator takes both, and the same instances then go into
            // WorkManagerImpl.
            val trackers = Trackers(context.applicationContext, workTaskExecutor)
            val processor = Processor(context.applicationContext, configuration, workTaskExecutor, database)
            val schedulers = defaultSchedulersCreator(context, configuration, workTaskExecutor, database, trackers, processor)
            return WorkManagerImpl(
                context.applicationContext,
                configuration,
                workTaskExecutor,
                database,
                schedulers,
                processor,
                trackers,
            )
        }

        @JvmStatic
        fun PagerState.calculateDuration(): Long {
            val currentPageOffset = currentPage.toLong() * pageSizeWithSpacing
            return (currentPageOffsetFraction * pageSizeWithSpacing).roundToLong() + currentPageOffset
        }

        @JvmStatic
        fun hexToBytes(hex: String): ByteArray {
            // An odd length cannot be split into pairs, so it is rejected before any allocation.
            if (hex.length % 2 != 0) {
                throw IllegalArgumentException("Expected a string of even length")
            }
            val size = hex.length / 2
            val bytes = ByteArray(size)
            for (index in 0 until size) {
                val position = index * 2
                val high = Character.digit(hex[position], 16)
                val low = Character.digit(hex[position + 1], 16)
                // Character.digit returns -1 for a character that is not a hex digit, so one bad
                // character fails the whole input and no partial array is returned.
                if (high == -1 || low == -1) {
                    throw IllegalArgumentException("input is not hexadecimal")
                }
                bytes[index] = (high * 16 + low).toByte()
            }
            return bytes
        }

        @JvmStatic
        fun bytesToHex(bytes: ByteArray): String {
            val builder = StringBuilder(bytes.size * 2)
            for (byte in bytes) {
                // Masking with 0xff maps the signed byte into 0..255, so -1 becomes 255 and prints
                // as ff rather than indexing with a negative number.
                val value = byte.toInt() and 0xff
                builder.append("0123456789abcdef"[value / 16])
                builder.append("0123456789abcdef"[value % 16])
            }
            return builder.toString()
        }

        /** Escapes the bytes the way protobuf text format writes them, using octal for non-printable bytes. */
        @JvmStatic
        fun escapeBytes(input: ByteString): String {
            // The byte count is only an initial capacity, since escapes take two or four
            // characters per byte.
            val builder = StringBuilder(input.size())
            for (index in 0 until input.size()) {
                val byte = input.byteAt(index)
                // Matched on the signed value; every escape case here is non-negative, so these
                // cases behave the same as for unsigned bytes.
                when (byte.toInt()) {
                    34 -> builder.append("\\\"")
                    39 -> builder.append("\\'")
                    92 -> builder.append("\\\\")
                    7 -> builder.append("\\a")
                    8 -> builder.append("\\b")
                    9 -> builder.append("\\t")
                    10 -> builder.append("\\n")
                    11 -> builder.append("\\v")
                    12 -> builder.append("\\f")
                    13 -> builder.append("\\r")
                    else -> {
                        // The signed comparison sends every byte from 0x80 up, which is negative
                        // here, to the octal branch together with other control bytes and 127.
                        if (byte >= 32 && byte <= 126) {
                            builder.append(byte.toInt().toChar())
                        } else {
                            builder.append('\\')
                            // Three octal digits come from bits 7-6, 5-3 and 2-0, and the masks
                            // make negative bytes work: -128 gives \200, 0 gives \000 and 127
                            // gives \177.
                            builder.append(((byte.toInt() ushr 6 and 3) + 48).toChar())
                            builder.append(((byte.toInt() ushr 3 and 7) + 48).toChar())
                            builder.append(((byte.toInt() and 7) + 48).toChar())
                        }
                    }
                }
            }
            return builder.toString()
        }

        @JvmStatic
        @Throws(
            ClassNotFoundException::class,
            IllegalAccessException::class,
            NoSuchMethodException::class,
            InvocationTargetException::class,
        )
        /**
         * Loads the class through WebView's own class loader without initializing it, then calls
         * its static no-argument method with a null receiver. A result that is not an
         * InvocationHandler throws ClassCastException, and reflection failures surface as the
         * declared exceptions.
         */
        fun loadWebViewFactory(): InvocationHandler {
            return Class.forName(
                "org.chromium.support_lib_glue.SupportLibReflectionUtil",
                false,
                WebView.getWebViewClassLoader(),
            ).getDeclaredMethod("createWebViewProviderFactory").invoke(null) as InvocationHandler
        }

        /** Finds the chain of migrations from [start] to [end], or null when there is none. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun collectRange(migrationContainer: RoomDatabase.MigrationContainer, start: Int, end: Int): List<Migration>? {
            val migrations = migrationContainer.getMigrations()
            if (start == end) {
                return emptyList()
            }
            val upgrade = end > start
            val result = ArrayList<Migration>()
            var current = start
            // Each step must strictly advance current toward end, so the loop stops once the
            // target version is reached.
            while (if (upgrade) current < end else current > end) {
                val targetNodes: Pair<Map<Int, Migration>, Iterable<Int>>? = if (upgrade) {
                    // Descending keys make the first in-range target the longest jump up; on
                    // downgrade, ascending keys make it the longest jump down.
                    val targets = migrations[current] as TreeMap<Int, Migration>?
                    if (targets != null) Pair(targets, targets.descendingKeySet()) else null
                } else {
                    val targets = migrations[current] as TreeMap<Int, Migration>?
                    if (targets != null) Pair(targets, targets.keys) else null
                }
                // A version with no outgoing migrations breaks the chain, and the result is null
                // rather than a partial list.
                if (targetNodes == null) {
                    return null
                }
                val targets = targetNodes.first
                var found = false
                for (targetVersion in targetNodes.second) {
                    // On upgrade a target must lie in (current, end]; on downgrade in [end,
                    // current). Targets that skip past end or lead the wrong way are ignored.
                    val outOfRange = if (upgrade) {
                        current + 1 > targetVersion || targetVersion > end
                    } else {
                        end > targetVersion || targetVersion >= current
                    }
                    if (outOfRange) {
                        continue
                    }
                    result.add(targets[targetVersion]!!)
                    found = true
                    current = targetVersion
                    break
                }
                // Targets exist but none lies in range, so no chain exists from this version and
                // the result is null.
                if (!found) {
                    return null
                }
            }
            return result
        }

        @JvmStatic
        @Throws(
            InvalidAlgorithmParameterException::class,
            NoSuchAlgorithmException::class,
            NoSuchProviderException::class,
        )
        /**
         * Creates a 256-bit AES key for GCM without padding inside the AndroidKeyStore provider,
         * stored under keyAlias. The SecretKey that generateKey returns is not kept, so callers
         * load the key from the keystore by alias.
         */
        fun generateAesKey(keyAlias: String) {
            // Purposes 3 = encrypt | decrypt.
            val spec = KeyGenParameterSpec.Builder(keyAlias, 3)
                .setKeySize(256)
                .setBlockModes("GCM")
                .setEncryptionPaddings("NoPadding")
                .build()
            val keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore")
            keyGenerator.init(spec)
            keyGenerator.generateKey()
        }

        @JvmStatic
        fun shouldIncludeIndex(configuration: DatabaseConfiguration, fromVersion: Int, toVersion: Int): Boolean {
            if (fromVersion > toVersion && configuration.allowDestructiveMigrationOnDowngrade) {
                return false
            }
            val migrationNotRequiredFrom = configuration.migrationNotRequiredFrom
            return configuration.requireMigration &&
                (migrationNotRequiredFrom == null || !migrationNotRequiredFrom.contains(fromVersion))
        }

        /** Matches the dash, start, end, connector, other punctuation and quote categories. */
        @JvmStatic
        fun isPunctuationCategory(codePoint: Int): Boolean {
            // Character.getType takes the int code point, so supplementary characters beyond the
            // Char range are classified as well.
            val type = Character.getType(codePoint)
            return type == 23 || type == 20 || type == 22 || type == 30 || type == 29 || type == 24 || type == 21
        }

        @JvmStatic
        @Throws(GeneralSecurityException::class)
        fun parseKeyset(serializedParameters: ByteArray): Parameters {
            val template = try {
                // Any parse failure, including malformed bytes, is reported as
                // GeneralSecurityException with the IOException as cause, so callers handle one
                // exception type.
                KeyTemplate.parseFrom(serializedParameters, ExtensionRegistryLite.getEmptyRegistry())
            } catch (e: IOException) {
                throw GeneralSecurityException("Failed to parse proto", e)
            }
            val registry = MutableSerializationRegistry.globalInstance()
            val serialization = ProtoParametersSerialization.create(template)
            if (!registry.hasParserForParameters(serialization)) {
                return LegacyProtoParameters(serialization)
            }
            return registry.parseParameters(serialization)
        }

        @JvmStatic
        @Throws(GeneralSecurityException::class)
        fun serializeKeyset(parameters: Parameters): ByteArray {
            if (parameters is LegacyProtoParameters) {
                return parameters.serialization.keyTemplate.toByteArray()
            }
            return MutableSerializationRegistry.globalInstance()
                .serializeParameters(parameters, ProtoParametersSerialization::class.java)
                .keyTemplate
                .toByteArray()
        }

        @JvmStatic
        @Composable
        fun stringResource(id: Int): String {
            return LocalContext.current.resources.getString(id)
        }

        /** stringResource in the form the mirror screens call it, with the composer they hold. */
        @JvmStatic
        fun stringResource(id: Int, composer: Composer): String = app.compose.ComposerCalls.stringResource(id, composer)

        @JvmStatic
        @Composable
        fun formatStringResource(id: Int, vararg formatArgs: Any): String {
            return LocalContext.current.resources.getString(id, *formatArgs)
        }

        /** Adjusts [target] so that it stays valid after the text in [deleted] has been removed. */
        @JvmStatic
        fun coerceRange(target: TextRange, deleted: TextRange): TextRange {
            var start = target.start
            var end = target.end
            // Overlap needs strict comparisons on both sides, so a range that only touches deleted
            // at one end is treated as not overlapping. For example, a cursor at 4 with deleted
            // 2..4 shifts to 2 below, and with deleted 4..6 it stays.
            if ((deleted.start < target.end) and (target.start < deleted.end)) {
                // Target 3..5 inside deleted 2..6 becomes the empty range 2..2.
                if ((deleted.start <= target.start) and (target.end <= deleted.end)) {
                    start = deleted.start
                    end = start
                } else if ((target.start <= deleted.start) and (deleted.end <= target.end)) {
                    end -= deleted.length
                } else {
                    // Partial overlap. Target 2..6 with deleted 4..8 keeps its start and ends at
                    // 4, and target 5..9 with deleted 2..7 becomes 2..4.
                    val deletedStart = deleted.start
                    if (start >= deleted.end || deletedStart > start) {
                        end = deleted.start
                    } else {
                        start = deleted.start
                        end -= deleted.length
                    }
                }
            } else if (end > deleted.start) {
                start -= deleted.length
                end -= deleted.length
            }
            return TextRange(start, end)
        }

        @JvmStatic
        @Composable
        fun ForcedUpdateScreen(
            status: ForcedUpdateStatus?,
            storeIconRes: Int,
            onUpdateClickHandler: () -> Unit,
            onSkipClickHandler: () -> Unit,
        ) {
            ScreenSurface {
                status?.let { ForcedUpdateContent(it, storeIconRes, onUpdateClickHandler, onSkipClickHandler) }
            }
        }

        @JvmStatic
        @Composable
        fun HandleNavigation(navigator: SharedEvents, navController: NavHostController, onCloseFeature: () -> Unit) {
            CollectEvents(navigator.flow) { command ->
                DispatchAction(navController, 6, onCloseFeature).invoke(command)
            }
        }

        @JvmStatic
        @Composable
        fun HtmlText(html: String, modifier: Modifier = Modifier, color: Color) {
            AndroidView(
                factory = { context -> TextView(context).apply { setTextColor(color.toArgb()) } },
                modifier = modifier,
                update = { view -> view.text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT) },
            )
        }

        @OptIn(ExperimentalComposeUiApi::class)
        @JvmStatic
        @Composable
        fun InboxScreen(handleInboxExit: () -> Unit) {
            val navController = rememberNavController()
            val viewModel: InboxViewModel = hiltViewModel()
            val currentBackStackEntry = navController.currentBackStackEntryAsState()
            val isOverviewScreen = currentBackStackEntry.value?.destination?.route == "overview_screen"
            // Both flags test the same route, so they are always equal; one drives the title and
            // the other goes to the top bar.
            val isConsentMissingScreen =
                currentBackStackEntry.value?.destination?.route == "error_screen_consent_missing"
            val isConsentErrorShown =
                currentBackStackEntry.value?.destination?.route == "error_screen_consent_missing"
            val inboxTitle = stringResource(R.string.douglas_inbox_title)
            val messageDetailTitle = stringResource(R.string.douglas_inbox_message_detail_title)
            // Starts empty and is set in the effect below, so the first frame after a route change
            // can still show the previous title.
            val title = remember { mutableStateOf("") }
            val uiState = collectAsStateWithLifecycle(viewModel.uiState)
            // Overview and consent-missing screens show the inbox title; every other route shows
            // the message-detail title.
            LaunchedEffect(currentBackStackEntry.value) {
                title.value = if (isOverviewScreen || isConsentMissingScreen) inboxTitle else messageDetailTitle
            }
            // Formats the screen-reader text with the current unread count, so it is rebuilt
            // whenever the UI state changes.
            val unreadMessagesDescription = formatStringResource(
                R.string.a11y_inbox_number_unread_messages_screenreader,
                uiState.value.numberUnreadMessages,
            )
            // testTagsAsResourceId exposes every test tag under this scaffold as a view resource
            // id to UI Automator.
            Scaffold(
                modifier = Modifier
                    .fillMaxSize()
                    .windowInsetsPadding(WindowInsets.systemBars)
                    .semantics { testTagsAsResourceId = true },
                topBar = {
                    InboxTopBar(
                        isOverviewScreen,
                        isConsentErrorShown,
                        handleInboxExit,
                        navController,
                        title,
                        unreadMessagesDescription,
                        uiState,
                    )
                },
            ) { paddingValues ->
                InboxNavHost(viewModel, paddingValues, navController, handleInboxExit)
            }
        }

        @OptIn(ExperimentalFoundationApi::class)
        @JvmStatic
        @Composable
        fun LazyList(
            modifier: Modifier,
            state: LazyListState,
            contentPadding: PaddingValues,
            isVertical: Boolean,
            flingBehavior: FlingBehavior,
            userScrollEnabled: Boolean,
            overscrollEffect: OverscrollEffect?,
            horizontalAlignment: Alignment.Horizontal? = null,
            verticalArrangement: Arrangement.Vertical? = null,
            verticalAlignment: Alignment.Vertical? = null,
            horizontalArrangement: Arrangement.Horizontal? = null,
            content: LazyListScope.() -> Unit,
        ) {
            // Updated state lets the provider built once per list state see the newest content
            // lambda.
            val latestContent = rememberUpdatedState(content)
            // Rebuilt only when the list state changes. It returns a property reference, so each
            // invocation reads the derived provider and tracks that read wherever measure or
            // semantics call it.
            val itemProviderLambda = remember(state) {
                val itemScope = LazyItemScopeImpl()
                // Referential equality recreates the interval content only when a new content
                // lambda is seen, not on every recomposition.
                val intervalContentState = derivedStateOf(referentialEqualityPolicy()) {
                    LazyListIntervalContent(latestContent.value)
                }
                // Recomputed when the interval content or the state's nearestRange changes, which
                // rebuilds the key-to-index map for items near the viewport.
                val itemProviderState = derivedStateOf(referentialEqualityPolicy()) {
                    LazyListItemProviderImpl(state, intervalContentState.value, itemScope, androidx.compose.foundation.lazy.layout.NearestRangeKeyIndexMap(state.nearestRange, intervalContentState.value))
                }
                itemProviderState::value
            }
            // Semantics state follows the list state and orientation, so accessibility scroll
            // actions address the right axis.
            val semanticState = remember(state, isVertical) { LazyLayoutSemanticState(state, isVertical) }
            val coroutineScope = rememberCoroutineScope()
            val graphicsContext = LocalGraphicsContext.current
            // During scroll capture sticky items get no placement (null), so they are not pinned
            // to the top.
            val stickyItemsPlacement =
                if (!LocalScrollCaptureInProgress.current) StickyItemsPlacement.StickToTopPlacement else null
            // The constant false and 0 keys never change, so the policy is rebuilt only when one
            // of the other keys changes.
            val measurePolicy = remember(
                state,
                contentPadding,
                false,
                isVertical,
                0,
                horizontalAlignment,
                verticalAlignment,
                horizontalArrangement,
                verticalArrangement,
                graphicsContext,
                stickyItemsPlacement,
            ) {
                createLazyListMeasurePolicy(
                    state,
                    isVertical,
                    contentPadding,
                    itemProviderLambda,
                    verticalArrangement,
                    horizontalArrangement,
                    coroutineScope,
                    graphicsContext,
                    stickyItemsPlacement,
                    horizontalAlignment,
                    verticalAlignment,
                )
            }
            val orientation = if (isVertical) Orientation.Vertical else Orientation.Horizontal
            // Beyond-bounds layout, which keeps items past the viewport composed for focus search,
            // is added only when the user can scroll.
            val beyondBoundsModifier = if (userScrollEnabled) {
                val beyondBoundsState = remember(state, 0) { LazyListBeyondBoundsState(state, 0) }
                Modifier.lazyLayoutBeyondBoundsModifier(beyondBoundsState, state.beyondBoundsInfo, false, orientation)
            } else {
                Modifier
            }
            // The modifier order stacks remeasurement, layout waiting, semantics, beyond-bounds,
            // item animation and finally scrolling; the prefetch state lets the layout precompose
            // items before they scroll in.
            LazyLayout(
                itemProviderLambda,
                modifier
                    .then(state.remeasurementModifier)
                    .then(state.awaitLayoutModifier)
                    .lazyLayoutSemantics(itemProviderLambda, semanticState, orientation, userScrollEnabled, false)
                    .then(beyondBoundsModifier)
                    .then(state.itemAnimator.modifier)
                    .scrollingContainer(
                        state,
                        orientation,
                        userScrollEnabled,
                        false,
                        flingBehavior,
                        state.internalInteractionSource,
                        false,
                        overscrollEffect,
                        null,
                    ),
                state.prefetchState,
                measurePolicy,
            )
        }

        @JvmStatic
        @Composable
        fun LibrariesList(
            libraries: List<Library>,
            modifier: Modifier = Modifier,
            lazyListState: LazyListState = rememberLazyListState(),
            contentPadding: PaddingValues = PaddingValues(0.dp),
            showAuthor: Boolean = true,
            showVersion: Boolean = true,
            showLicenseBadges: Boolean = true,
            colors: LibraryColors = LibraryDefaults.libraryColors(),
            padding: LibraryPadding = LibraryDefaults.libraryPadding(),
            itemContentPadding: PaddingValues = LibraryDefaults.ContentPadding,
            onLibraryClick: ((Library) -> Unit)? = null,
            header: (LazyListScope.() -> Unit)? = null,
        ) {
            // Holds at most one library at a time, so selecting another replaces the dialog's
            // content rather than stacking dialogs.
            val openDialog = remember { mutableStateOf<Library?>(null) }
            LazyColumn(modifier = modifier, state = lazyListState, contentPadding = contentPadding) {
                libraryItems(
                    onLibraryClick = onLibraryClick,
                    libraries = libraries,
                    showAuthor = showAuthor,
                    showVersion = showVersion,
                    showLicenseBadges = showLicenseBadges,
                    colors = colors,
                    padding = padding,
                    itemContentPadding = itemContentPadding,
                    header = header,
                    openDialog = openDialog,
                )
            }
            // Read after the list so the dialog appears over it and closes when the value returns
            // to null.
            val library = openDialog.value
            if (library != null) {
                LicenseDialog(library, colors) { openDialog.value = null }
            }
        }

        @JvmStatic
        @Composable
        fun LibrariesContainer(
            modifier: Modifier,
            lazyListState: LazyListState = rememberLazyListState(),
            contentPadding: PaddingValues = PaddingValues(0.dp),
            librariesBlock: (Context) -> Libs = defaultLibrariesBlock,
            showAuthor: Boolean = true,
            showVersion: Boolean = true,
            showLicenseBadges: Boolean = true,
            colors: LibraryColors,
            padding: LibraryPadding = LibraryDefaults.libraryPadding(),
            itemContentPadding: PaddingValues = LibraryDefaults.ContentPadding,
        ) {
            val libraries = remember { mutableStateOf<Libs?>(null) }
            val context = LocalContext.current
            // The key is the remembered state holder, which never changes, so librariesBlock runs
            // once each time this enters composition.
            LaunchedEffect(libraries) {
                libraries.value = librariesBlock(context)
            }
            // A loaded Libs whose library list is null still draws nothing.
            val libs = libraries.value?.libraries
            if (libs != null) {
                LibrariesList(
                    libs,
                    modifier,
                    lazyListState,
                    contentPadding,
                    showAuthor,
                    showVersion,
                    showLicenseBadges,
                    colors,
                    padding,
                    itemContentPadding,
                    null,
                    null,
                )
            }
        }

        @JvmStatic
        @Composable
        fun LicenseDialog(library: Library, colors: LibraryColors, onDismiss: () -> Unit) {
            val scrollState = rememberScrollState()
            AlertDialog(
                onDismissRequest = { onDismiss() },
                confirmButton = { LicenseDialogConfirmButton(onDismiss) },
                text = { LicenseDialogText(scrollState, library, colors) },
                backgroundColor = colors.backgroundColor,
                contentColor = colors.contentColor,
            )
        }
    }
}
