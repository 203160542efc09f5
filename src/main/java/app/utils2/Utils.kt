/*
 * Gathers unrelated helpers in the companion object of an abstract base class whose abstract
 * members are hooks a subclass fills in for capturing, clamping, releasing and tracking a dragged
 * view. The helpers cover lazily created executor singletons, int codes for BackoffPolicy,
 * NetworkType, OutOfQuotaPolicy and State, URL query rewriting, Bundle building, decoding content
 * URI triggers, closing SQLite statements, Hilt component lookup, Tink key templates, OkHttp
 * protocol parsing and cursor column lookup. The Compose helpers cover activity results,
 * navigation, focus borders, a snackbar host, a camera permission screen and a wishlist heart
 * icon. The helpers mostly stand alone: rememberHostController builds through
 * createHostController, and WishlistToggle drives WishlistTransitionIcon or AnimatedWishlistIcon,
 * which both draw through FilledWishlistIcon and OutlinedWishlistIcon.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.utils2

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Parcelable
import android.provider.Settings
import android.util.Log
import android.util.Size
import android.util.SizeF
import android.view.View
import androidx.activity.compose.ActivityResultLauncherHolder
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalActivityResultRegistryOwner
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.Applier
import androidx.compose.runtime.getValue
import androidx.compose.runtime.k2_2
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.content.res.ResourcesCompat
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.sqlite.SQLiteStatement
import kotlin.collections.builders.SetBuilder
import com.talsarex.main.R
import com.zenvoto.core.di.CoreComponent
import com.google.firebase.components.Component
import com.google.firebase.platforminfo.LibraryVersionComponent
import com.google.crypto.tink.KeyTemplate
import com.google.crypto.tink.Parameters
import kotlinx.serialization.descriptors.capturedKClass
import di.ComponentContainer
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponent
import events.HandleUiEvents
import events.UiEventFlow
import executors.CachedExecutor
import executors.HandlerExecutor
import executors.MainExecutorHolder
import executors.SharedExecutor
import executors.SingletonExecutor
import okhttp3.Protocol
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.Serializable
import java.security.GeneralSecurityException
import java.util.Collections
import java.util.UUID
import kotlin.reflect.KClass
import kotlinx.serialization.descriptors.SerialDescriptor
import links.UrlPatterns
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator
import androidx.navigation.compose.ComposeNavGraphNavigator
import com.google.crypto.tink.internal.MutableParametersRegistry
import app.error.ErrorDialog
import app.error.ErrorScreenTestTags
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import okhttp3.internal.concurrent.Task
import okhttp3.internal.concurrent.TaskQueue
import okhttp3.internal.concurrent.TaskRunner
import theme.AppColors
import androidx.work.Constraints
import com.google.firebase.platforminfo.LibraryVersionComponent.VersionExtractor
import androidx.compose.foundation.pager.PagerLayoutInfo
import wishlist.FilledState
import wishlist.FillingState
import wishlist.OutlinedState
import wishlist.WishlistIconState

/**
 * A subclass must implement every abstract hook; getViewCount and getViewVerticalDragRange default
 * to 0 and onViewPositionChanged to doing nothing, so overriding them is optional.
 */
abstract class Utils {

    abstract fun clampViewPositionHorizontal(view: View, left: Int): Int
    abstract fun clampViewPositionVertical(view: View, top: Int): Int

    abstract fun tryCaptureView(child: View, pointerId: Int): Boolean

    abstract fun onViewCaptured(capturedChild: View, x: Int, y: Int)

    abstract fun setPeekEnabled(enabled: Boolean)

    abstract fun setDragEnabled(enabled: Boolean)

    abstract fun onViewReleased(view: View, xvel: Float, yvel: Float)

    abstract fun onStateChanged(state: Int)

    abstract fun onEdgeTouched(edgeFlags: Int)

    open fun getViewCount(): Int {
        return 0
    }

    open fun getViewVerticalDragRange(child: View): Int = 0

    abstract fun onIdleState(state: Int)

    open fun onViewPositionChanged(changedView: View, top: Int) {
    }

    companion object {

        @JvmField
        var appContext: Context? = null

        @JvmField
        var cachedFlag: Boolean? = null

        // The low 32 bits of the packed size for vertical layouts, the high 32 bits otherwise.
        @JvmStatic
        fun mainAxisViewportSize(info: PagerLayoutInfo): Int {
            // Compose packs an IntSize with width in the high half and height in the low half, so
            // a 1080 by 2340 viewport gives 2340 for a vertical pager and 1080 for a horizontal
            // one.
            return (if (info.orientation == Orientation.Vertical) info.viewportSize.packedValue and 0xffffffffL
            else info.viewportSize.packedValue shr 32).toInt()
        }

        @JvmStatic
        fun sharedExecutor(): SharedExecutor {
            // Double-checked creation: the unlocked check serves the common case, and the second
            // check under the class lock keeps two racing threads from both constructing an
            // instance.
            if (SharedExecutor.instance != null) {
                return SharedExecutor.instance
            }
            synchronized(SharedExecutor::class.java) {
                if (SharedExecutor.instance == null) {
                    SharedExecutor.instance = SharedExecutor(0)
                }
            }
            return SharedExecutor.instance
        }

        @JvmStatic
        fun intToBackoffPolicy(value: Int): Int = when (value) {
            0 -> 1
            1 -> 2
            else -> throw IllegalArgumentException("Could not convert $value to BackoffPolicy")
        }

        @JvmStatic
        fun intToNetworkType(value: Int): Int = when (value) {
            // Inputs 0 to 4 map to 1 to 5; the else branch accepts only 5, and only on API 30 or
            // higher, returning 6, so 5 on API 29 throws just like 7 on any level.
            0 -> 1
            1 -> 2
            2 -> 3
            3 -> 4
            4 -> 5
            else -> {
                if (Build.VERSION.SDK_INT < 30 || value != 5) {
                    throw IllegalArgumentException("Could not convert $value to NetworkType")
                }
                6
            }
        }

        @JvmStatic
        fun intToOutOfQuotaPolicy(value: Int): Int = when (value) {
            0 -> 1
            1 -> 2
            else -> throw IllegalArgumentException("Could not convert $value to OutOfQuotaPolicy")
        }

        @JvmStatic
        fun intToState(value: Int): Int = when (value) {
            0 -> 1
            1 -> 2
            2 -> 3
            3 -> 4
            4 -> 5
            5 -> 6
            else -> throw IllegalArgumentException("Could not convert $value to State")
        }

        @JvmStatic
        fun singletonExecutor(): SingletonExecutor {
            // Same double-checked creation as sharedExecutor, locked on the SingletonExecutor
            // class.
            if (SingletonExecutor.instance != null) {
                return SingletonExecutor.instance
            }
            synchronized(SingletonExecutor::class.java) {
                if (SingletonExecutor.instance == null) {
                    SingletonExecutor.instance = SingletonExecutor()
                }
            }
            return SingletonExecutor.instance
        }

        @JvmStatic
        fun mainThreadExecutor(): HandlerExecutor {
            // The HandlerExecutor wraps a Handler on the main Looper, so every task it receives
            // runs on the main thread; creation uses the same double-checked lock as the other
            // executors.
            if (MainExecutorHolder.instance != null) {
                return MainExecutorHolder.instance
            }
            synchronized(MainExecutorHolder::class.java) {
                if (MainExecutorHolder.instance == null) {
                    MainExecutorHolder.instance = HandlerExecutor(Handler(Looper.getMainLooper()))
                }
            }
            return MainExecutorHolder.instance
        }

        @JvmStatic
        fun endGroupsUntilParentOf(writer: k2_2, applier: Applier<*>, index: Int) {
            while (true) {
                val parent = writer.v
                if (index > parent && index < writer.u || parent == 0 && index == 0) {
                    return
                }
                writer.L()
                if (writer.x(writer.v)) {
                    applier.up()
                }
                writer.j()
            }
        }

        // Replaces the value of every query parameter whose key matches one of the patterns.
        @JvmStatic
        fun replaceQueryParameters(url: String, value: String, keyPatterns: List<Regex>): String {
            // Group 1 of UrlPatterns.QUERY_REGEX is taken as the query text; when the regex finds
            // nothing, the url is returned unchanged.
            val query = UrlPatterns.QUERY_REGEX.find(url)?.groupValues?.get(1) ?: return url
            // Each parameter is split at its first '=' only, so "k=a=b" has key "k" and old value
            // "a=b". A key matches when any pattern is found anywhere inside it: with the pattern
            // "tok" and the value "X", "a=1&token=xyz&flag" becomes "a=1&token=X&flag".
            val parameters = query.split("&").map { parameter ->
                val parts = parameter.split("=", limit = 2)
                val key = parts.getOrNull(0)
                val oldValue = parts.getOrNull(1)
                if (key != null && oldValue != null) {
                    if (keyPatterns.any { it.find(key) != null }) {
                        "$key=$value"
                    } else {
                        "$key=$oldValue"
                    }
                } else {
                    // Segments without '=', including the empty segment between "&&", are kept
                    // exactly as written, so parameter count and order do not change.
                    parameter
                }
            }
            return url.replace(query, parameters.joinToString("&"))
        }

        @Composable
        @JvmStatic
        fun <I, O> rememberActivityLauncher(
            contract: ActivityResultContract<I, O>,
            onResult: (O) -> Unit
        ): ManagedActivityResultLauncher<I, O> {
            // rememberUpdatedState lets the registered callback always reach the latest onResult
            // and the launcher the latest contract, without registering again on each
            // recomposition.
            val currentContract = rememberUpdatedState(contract)
            val currentOnResult = rememberUpdatedState(onResult)
            // rememberSaveable keeps the same registry key across activity recreation, so a result
            // that arrives after recreation reaches the newly registered callback.
            val key = rememberSaveable { UUID.randomUUID().toString() }
            // Throws IllegalStateException when no ActivityResultRegistryOwner is provided.
            val activityResultRegistry = checkNotNull(LocalActivityResultRegistryOwner.current) {
                "No ActivityResultRegistryOwner was provided via LocalActivityResultRegistryOwner"
            }.activityResultRegistry
            val holder = remember { ActivityResultLauncherHolder<I>() }
            // The launcher is created once and reaches the current registration through the
            // holder, so callers keep a stable object even when the effect below registers again.
            val launcher = remember { ManagedActivityResultLauncher(holder, currentContract) }
            // The registration is redone whenever the registry, the key or the contract changes,
            // and onDispose unregisters the old one first, so each key has at most one live
            // registration.
            DisposableEffect(activityResultRegistry, key, contract) {
                holder.launcher = activityResultRegistry.register(key, contract) {
                    currentOnResult.value(it)
                }
                onDispose {
                    holder.unregister()
                }
            }
            return launcher
        }

        @Composable
        @JvmStatic
        fun rememberHostController(vararg navigators: Navigator<*>): NavHostController {
            val context = LocalContext.current
            // The navigators are the rememberSaveable inputs, so passing a different set creates a
            // fresh controller. On restore a new controller is built with the default navigators
            // and then receives the saved Bundle.
            val controller = rememberSaveable(
                *navigators,
                saver = Saver<NavHostController, Bundle>(
                    save = { it.saveState() },
                    restore = { createHostController(context).apply { restoreState(it) } }
                )
            ) {
                createHostController(context)
            }
            // Runs on every composition, so extra navigators are also present on a controller
            // restored from saved state.
            for (navigator in navigators) {
                controller.navigatorProvider.addNavigator(navigator)
            }
            return controller
        }

        @JvmStatic
        fun <T> singletonSet(element: T): Set<T> {
            return Collections.singleton(element)
        }

        // States are encoded as ordinal + 1, the same way intToState returns them.
        @JvmStatic
        fun stateToInt(state: Int): Int = when (state) {
            // Unlike intToState, an unknown code here throws NoWhenBranchMatchedException rather
            // than IllegalArgumentException.
            1 -> 0
            2 -> 1
            3 -> 2
            4 -> 3
            5 -> 4
            6 -> 5
            else -> throw NoWhenBranchMatchedException()
        }

        @Composable
        @JvmStatic
        fun Modifier.visibleFocusBorder(
            color: Color = AppColors.focusBorder,
            width: Dp = 2.dp,
            padding: Dp = 0.dp,
            shape: Shape = RectangleShape
        ): Modifier {
            // The border is always drawn with the given width and shape, and only its color
            // switches between the given color and Transparent as focus changes. Because padding
            // follows border in the chain, the padding sits inside the border.
            val borderColor = remember { mutableStateOf(Color.Transparent) }
            return onFocusChanged { focusState ->
                borderColor.value = if (focusState.isFocused) color else Color.Transparent
            }.border(width, borderColor.value, shape).padding(padding)
        }

        @Composable
        @JvmStatic
        fun WishlistTransitionIcon(
            modifier: Modifier,
            state: WishlistIconState,
            onAnimationFinished: (WishlistIconState) -> Unit
        ) {
            // Both icons are stacked at the same animated size and cross-faded;
            // onAnimationFinished is tied to the width animation alone.
            val durationMillis = state.durationMillis
            val width by animateDpAsState(
                targetValue = state.width,
                animationSpec = tween(durationMillis),
                finishedListener = { onAnimationFinished(state) }
            )
            val height by animateDpAsState(targetValue = state.height, animationSpec = tween(durationMillis))
            // Outlined is opaque only in OutlinedState, and filled is opaque in FillingState and
            // FilledState. The fade lasts durationMillis only when the target is FillingState;
            // every other change jumps at once. For example, Outlined to Filling fades outlined
            // from 1 to 0 and filled from 0 to 1, while Filling to Filled changes no alpha.
            val outlinedAlpha by animateFloatAsState(
                targetValue = if (state == OutlinedState) 1f else 0f,
                animationSpec = tween(if (state == FillingState) durationMillis else 0)
            )
            val filledAlpha by animateFloatAsState(
                targetValue = if (state == OutlinedState) 0f else 1f,
                animationSpec = tween(if (state == FillingState) durationMillis else 0)
            )
            OutlinedWishlistIcon(modifier, outlinedAlpha, width, height)
            FilledWishlistIcon(modifier, filledAlpha, width, height)
        }

        @Composable
        @JvmStatic
        fun BoxScope.RetrySnackbarHost(
            uiEvents: UiEventFlow,
            onRetry: () -> Unit,
            modifier: Modifier = Modifier
        ) {
            // The host state is remembered so queued snackbars survive recomposition; align comes
            // from the BoxScope receiver and pins the host to the bottom center of the enclosing
            // Box.
            val snackbarState = remember { SnackbarHostState() }
            HandleUiEvents(uiEvents, snackbarState, onRetry)
            SnackbarHost(snackbarState, modifier.align(Alignment.BottomCenter))
        }

        @Composable
        @JvmStatic
        fun PermissionSettingsScreen(
            modifier: Modifier = Modifier,
            onBackFromSettings: () -> Unit,
            onBackNavigated: () -> Unit
        ) {
            val context = LocalContext.current
            // The result is ignored: onBackFromSettings runs whenever the settings activity
            // returns, whatever its result code.
            val settingsLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { onBackFromSettings() }
            val openSettings: () -> Unit = remember {
                {
                    // A "package" URI built from this app's package name opens the system details
                    // page for this app.
                    settingsLauncher.launch(
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", context.packageName, null)
                        )
                    )
                }
            }
            // onBackNavigated is passed both to the system back handler and to the dialog, so both
            // routes lead to the same callback.
            BackHandler { onBackNavigated() }
            ErrorDialog(
                modifier,
                stringResource(R.string.no_camera_permission_title),
                stringResource(R.string.no_camera_permission_body),
                stringResource(R.string.open_settings),
                { openSettings() },
                onBackNavigated,
                ErrorScreenTestTags()
            )
        }

        @Composable
        @JvmStatic
        @JvmName("AnimatedWishlistIcon")
        fun AnimatedWishlistIcon(
            modifier: Modifier,
            isWishlisted: Boolean,
            width: Dp,
            height: Dp
        ) {
            // Static icon at full opacity; no animation and no completion callback.
            if (isWishlisted) {
                FilledWishlistIcon(modifier, 1f, width, height)
            } else {
                OutlinedWishlistIcon(modifier, 1f, width, height)
            }
        }

        @Composable
        @JvmStatic
        fun WishlistToggle(
            modifier: Modifier,
            isWishlisted: Boolean,
            animate: Boolean,
            clicked: (Boolean) -> Unit,
            animationFinished: (Boolean) -> Unit
        ) {
            // A click reports the current isWishlisted, that is the value before any toggle;
            // deciding the new value is left to the caller.
            Box(modifier = modifier.fillMaxSize().clickable { clicked(isWishlisted) }) {
                // remember has no key, so only the first isWishlisted seeds the state; later
                // changes are handled by the transitions below.
                val iconState = remember {
                    mutableStateOf<WishlistIconState>(if (isWishlisted) FilledState else OutlinedState)
                }
                if (animate) {
                    // When the width animation finishes while wishlisted, the icon settles in
                    // FilledState.
                    WishlistTransitionIcon(Modifier.align(Alignment.Center), iconState.value) {
                        if (isWishlisted) {
                            iconState.value = FilledState
                        }
                    }
                    // Trace: isWishlisted turns true while Outlined gives Filling, which then
                    // animates; after the animation Filled is reached, and every composition that
                    // sees wishlisted with Filled calls animationFinished(true). Turning false
                    // while Filled calls animationFinished(false) at once and sets Outlined, so
                    // the alphas jump and the size animates to the outlined size.
                    val nextState: WishlistIconState? =
                        if (isWishlisted && iconState.value == OutlinedState) {
                            FillingState
                        } else if (!isWishlisted && iconState.value == FilledState) {
                            animationFinished(isWishlisted)
                            OutlinedState
                        } else {
                            if (isWishlisted && iconState.value == FilledState) {
                                animationFinished(isWishlisted)
                            }
                            null
                        }
                    if (nextState != null) {
                        iconState.value = nextState
                    }
                } else {
                    // Without animation the size comes straight from the state objects matching
                    // isWishlisted.
                    AnimatedWishlistIcon(
                        Modifier.align(Alignment.Center),
                        isWishlisted,
                        if (isWishlisted) FilledState.width else OutlinedState.width,
                        if (isWishlisted) FilledState.height else OutlinedState.height
                    )
                }
            }
        }

        @Composable
        @JvmStatic
        @JvmName("FilledWishlistIcon")
        fun FilledWishlistIcon(modifier: Modifier, alpha: Float, width: Dp, height: Dp) {
            // contentDescription is null, so accessibility services treat the image as decorative;
            // alpha is applied before size.
            Image(
                painter = painterResource(R.drawable.ic_wishlist_filled),
                contentDescription = null,
                modifier = modifier.alpha(alpha).size(width, height)
            )
        }

        @Composable
        @JvmStatic
        @JvmName("OutlinedWishlistIcon")
        fun OutlinedWishlistIcon(modifier: Modifier, alpha: Float, width: Dp, height: Dp) {
            Image(
                painter = painterResource(R.drawable.ic_wishlist_outlined),
                contentDescription = null,
                modifier = modifier.alpha(alpha).size(width, height)
            )
        }

        @JvmStatic
        fun createHostController(context: Context): NavHostController {
            // Registers the graph, composable and dialog navigators on the provider; the graph
            // navigator receives the same provider it is registered on.
            val controller = NavHostController(context)
            val navigators = controller.navigatorProvider
            navigators.addNavigator(ComposeNavGraphNavigator(navigators))
            controller.navigatorProvider.addNavigator(ComposeNavigator())
            controller.navigatorProvider.addNavigator(DialogNavigator())
            return controller
        }

        @JvmStatic
        fun logTask(task: Task, group: TaskQueue, message: String) {
            // "%-22s" pads the message on the right to 22 characters so task names line up: queue
            // "Q1", message "scheduled" and task "T1" log "Q1 scheduled" followed by 13 spaces,
            // then ": T1". The text is logged at FINE level.
            TaskRunner.logger.fine(group.name + " " + String.format("%-22s", message) + ": " + task.name)
        }

        @JvmStatic
        internal fun finishSet(builder: SetBuilder<*>): Set<*> {
            // The stdlib builder's build() seals its backing map and returns the builder itself, or
            // its shared empty set when nothing was added (its backing map is private).
            return builder.build()
        }

        @JvmStatic
        fun createBundle(vararg pairs: Pair<String, Any?>): Bundle {
            // The Bundle is presized to the pair count. The when order matters: Bundle is tested
            // before Parcelable, and CharSequence, which includes String, before Parcelable, so a
            // value that is both Parcelable and Serializable is stored as Parcelable.
            val bundle = Bundle(pairs.size)
            for ((key, value) in pairs) {
                when (value) {
                    // A null value is stored through putString, so the key is present and reads
                    // back as null.
                    null -> bundle.putString(key, null)
                    is Boolean -> bundle.putBoolean(key, value)
                    is Byte -> bundle.putByte(key, value)
                    is Char -> bundle.putChar(key, value)
                    is Double -> bundle.putDouble(key, value)
                    is Float -> bundle.putFloat(key, value)
                    is Int -> bundle.putInt(key, value)
                    is Long -> bundle.putLong(key, value)
                    is Short -> bundle.putShort(key, value)
                    is Bundle -> bundle.putBundle(key, value)
                    is CharSequence -> bundle.putCharSequence(key, value)
                    is Parcelable -> bundle.putParcelable(key, value)
                    is BooleanArray -> bundle.putBooleanArray(key, value)
                    is ByteArray -> bundle.putByteArray(key, value)
                    is CharArray -> bundle.putCharArray(key, value)
                    is DoubleArray -> bundle.putDoubleArray(key, value)
                    is FloatArray -> bundle.putFloatArray(key, value)
                    is IntArray -> bundle.putIntArray(key, value)
                    is LongArray -> bundle.putLongArray(key, value)
                    is ShortArray -> bundle.putShortArray(key, value)
                    is Array<*> -> {
                        // The array's runtime component type decides the branch, not its elements:
                        // an Array<Any> holding only Strings still throws. String is tested before
                        // CharSequence, and an Array<Int>, with component Integer, is stored whole
                        // as a Serializable.
                        val componentType = value::class.java.componentType!!
                        @Suppress("UNCHECKED_CAST")
                        when {
                            Parcelable::class.java.isAssignableFrom(componentType) ->
                                bundle.putParcelableArray(key, value as Array<Parcelable>)
                            String::class.java.isAssignableFrom(componentType) ->
                                bundle.putStringArray(key, value as Array<String>)
                            CharSequence::class.java.isAssignableFrom(componentType) ->
                                bundle.putCharSequenceArray(key, value as Array<CharSequence>)
                            Serializable::class.java.isAssignableFrom(componentType) ->
                                bundle.putSerializable(key, value as Serializable)
                            else -> {
                                val valueType = componentType.canonicalName
                                throw IllegalArgumentException(
                                    "Illegal value array type $valueType for key \"$key\""
                                )
                            }
                        }
                    }
                    is Serializable -> bundle.putSerializable(key, value)
                    is IBinder -> bundle.putBinder(key, value)
                    is Size -> bundle.putSize(key, value)
                    is SizeF -> bundle.putSizeF(key, value)
                    else -> {
                        // Reached for anything that matches none of the branches, for example a
                        // plain object that implements none of the listed types.
                        val valueType = value.javaClass.canonicalName
                        throw IllegalArgumentException("Illegal value type $valueType for key \"$key\"")
                    }
                }
            }
            return bundle
        }

        @JvmStatic
        fun byteArrayToUriTriggers(bytes: ByteArray): LinkedHashSet<Constraints.ContentUriTrigger> {
            // The expected layout is an int count, then a UTF string and a boolean for each
            // trigger. An empty array returns an empty set before ObjectInputStream is created,
            // since that constructor needs a stream header.
            val triggers = LinkedHashSet<Constraints.ContentUriTrigger>()
            if (bytes.isEmpty()) {
                return triggers
            }
            ByteArrayInputStream(bytes).use { byteStream ->
                try {
                    ObjectInputStream(byteStream).use { objectStream ->
                        repeat(objectStream.readInt()) {
                            val uri = Uri.parse(objectStream.readUTF())
                            val triggerForDescendants = objectStream.readBoolean()
                            triggers.add(Constraints.ContentUriTrigger(uri, triggerForDescendants))
                        }
                    }
                } catch (e: IOException) {
                    // On an IOException the triggers read so far are kept, so a truncated array
                    // yields a partial set rather than an error. The LinkedHashSet keeps read
                    // order and collapses equal triggers.
                    e.printStackTrace()
                }
            }
            return triggers
        }

        @JvmStatic
        fun closeFinally(statement: SQLiteStatement?, cause: Throwable?) {
            // A null statement is a no-op. When a cause exists, a failure in close is attached to
            // it as suppressed, so the original exception is the one that propagates; without a
            // cause, any exception from close propagates.
            if (statement != null) {
                if (cause != null) {
                    try {
                        statement.close()
                    } catch (closeException: Throwable) {
                        cause.addSuppressed(closeException)
                    }
                    return
                }
                statement.close()
            }
        }

        @Composable
        @JvmStatic
        fun getColorValue(colorResId: Int): Color {
            val context = LocalContext.current
            val resources = context.resources
            // Passing the current theme lets theme-dependent color resources resolve; an unknown
            // id throws Resources.NotFoundException.
            return Color(ResourcesCompat.getColor(resources, colorResId, context.theme))
        }

        @JvmStatic
        fun requireCoreComponent(): CoreComponent {
            // ComponentContainer.container must be set before the first call, or this throws
            // IllegalStateException.
            return ComponentContainer.container
                ?: throw IllegalStateException("DependencyContainer has to be setup first!")
        }

        @JvmStatic
        fun libraryComponent(name: String, version: String): Component<*> {
            // The library version class is package-private in firebase-common, so its component is built there.
            return LibraryVersionComponent.create(name, version)
        }

        @JvmStatic
        fun cachedExecutor(): CachedExecutor {
            // Same double-checked creation as sharedExecutor, locked on the CachedExecutor class.
            if (CachedExecutor.instance != null) {
                return CachedExecutor.instance
            }
            synchronized(CachedExecutor::class.java) {
                if (CachedExecutor.instance == null) {
                    CachedExecutor.instance = CachedExecutor(0)
                }
            }
            return CachedExecutor.instance
        }

        @JvmStatic
        fun formatDuration(ns: Long): String {
            // The value is rounded half away from zero into the unit, and each unit switches at
            // 999.5 of the smaller one, so nothing prints as 1000. For example, 999_499 ns gives
            // "999 µs", 999_500 ns gives (999_500 + 500_000) / 1_000_000 = "1 ms", -1_500 ns gives
            // "-2 µs", and 0 gives "0 µs". Seconds carry a trailing space so every unit takes two
            // characters.
            val s = when {
                ns <= -999_500_000L -> "${(ns - 500_000_000) / 1_000_000_000} s "
                ns <= -999_500L -> "${(ns - 500_000) / 1_000_000} ms"
                ns <= 0L -> "${(ns - 500) / 1000} \u00b5s"
                ns < 999_500L -> "${(ns + 500) / 1000} \u00b5s"
                ns < 999_500_000L -> "${(ns + 500_000) / 1_000_000} ms"
                else -> "${(ns + 500_000_000) / 1_000_000_000} s "
            }
            // %6s left-pads to six characters, so "1 ms" becomes "  1 ms"; longer text is not cut.
            return String.format("%6s", s)
        }

        @JvmStatic
        fun contextLibraryComponent(name: String, extractor: VersionExtractor<Context>): Component<*> {
            // Unlike libraryComponent, the version comes from the extractor applied to a Context
            // rather than from a fixed string.
            return LibraryVersionComponent.fromContext(name, extractor)
        }

        @JvmStatic
        fun <T> getComponent(type: Class<T>, holder: Any): T {
            // A holder that is a GeneratedComponentManager is unwrapped recursively until a GeneratedComponent
            // is reached. type.cast throws ClassCastException if that marker is not a T.
            if (holder is GeneratedComponent) {
                return type.cast(holder)
            }
            // Any holder that is neither a component nor a manager throws, naming the holder's
            // class.
            if (holder !is GeneratedComponentManager<*>) {
                throw IllegalStateException(
                    "Given component holder " + holder.javaClass.toString() + " does not implement " +
                        GeneratedComponent::class.java.toString() + " or " + GeneratedComponentManager::class.java.toString()
                )
            }
            return getComponent(type, holder.generatedComponent())
        }

        @JvmStatic
        @Throws(GeneralSecurityException::class)
        fun keyTemplate(name: String): KeyTemplate {
            val registry = MutableParametersRegistry.globalInstance()
            // The registry's get checks the name and reads it under its lock, so the two see the
            // same map state. An unknown name throws GeneralSecurityException("Name ... does not exist").
            val parameters: Parameters = synchronized(registry) {
                registry.get(name)
            }
            return KeyTemplate.createFrom(parameters)
        }

        /**
         * Matching is exact and case-sensitive, so "HTTP/1.1" or " h2" throws IOException; "h2"
         * maps to HTTP_2, while "h2_prior_knowledge" has its own constant.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun protocolFromString(protocol: String): Protocol = when (protocol) {
            "http/1.0" -> Protocol.HTTP_1_0
            "http/1.1" -> Protocol.HTTP_1_1
            "h2_prior_knowledge" -> Protocol.H2_PRIOR_KNOWLEDGE
            "h2" -> Protocol.HTTP_2
            "spdy/3.1" -> Protocol.SPDY_3
            "quic" -> Protocol.QUIC
            else -> throw IOException("Unexpected protocol: $protocol")
        }

        @JvmStatic
        // The contextual descriptor is private in kotlinx-serialization: its public capturedKClass
        // unwraps a nullable wrapper and reads the contextual descriptor's class, or gives null.
        fun SerialDescriptor.capturedClass(): KClass<*>? = capturedKClass

        @JvmStatic
        fun columnIndexOrThrow(c: Cursor, name: String): Int {
            // Tries the exact name first, then the same name wrapped in backticks.
            var index = c.getColumnIndex(name)
            if (index < 0) {
                index = c.getColumnIndex("`$name`")
                if (index < 0) {
                    index = -1
                }
            }
            if (index >= 0) {
                return index
            }
            // The column list is only for the error message; if collecting it fails, that failure
            // is logged at debug level and "unknown" is used, so the thrown error still names the
            // missing column. For example, asking for "id" on columns _id and title reports
            // "Available columns: _id, title".
            val availableColumns = try {
                c.columnNames.joinToString()
            } catch (e: Exception) {
                Log.d("RoomCursorUtil", "Cannot collect column names for debug purposes", e)
                "unknown"
            }
            throw IllegalArgumentException("column '$name' does not exist. Available columns: $availableColumns")
        }
    }
}
