/*
 * Renders one of three navigation destinations, chosen by the constructor used. Kinds 0 and 1 wrap
 * SeldaRoContent in a keyed composable lambda and pass it to HiddenFromAccessibilityWhileExiting.
 * Kind 2 shows ScannerScreen only while a remembered granted flag is true, and it also makes a
 * call that uses the camera permission name. Each dependency sits in an Any? field whose real type
 * depends on kind, and invoke casts it back, so a field is only meaningful together with the kind
 * its constructor set.
 */
package app.actions

import androidx.compose.foundation.lazy.layout.c0_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.b_2
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import app.callbacks.CallbackComposables
import app.camera.CameraPermissionHandler
import app.camera.PermissionDeniedAction
import app.camera.PermissionRequestGate
import app.compose.ComposableLambdaFactory
import app.coroutines.CompositionScope
import app.flow.CoroutineTask
import app.makeup2.MakeupPresets
import androidx.navigation.NavHostController
import app.navigation.NavBackStackEntry
import app.scanner.ScannerActions
import app.scanner.ScannerNavigation
import app.scanner.ScannerScreen
import app.scanner4.ScannerState
import app.scanner.config.ScannerAnalytics
import app.scanner.config.ScannerConfig
import app.sheets.BottomSheets
import androidx.compose.animation.AnimatedContentScope
import instore.question.QuestionAction

/**
 * Content of several navigation destinations; [kind] selects which one this instance renders.
 */
class ScreenContentLambda : (AnimatedContentScope, NavBackStackEntry, androidx.compose.runtime.Composer, Int) -> Unit {
    /**
     * Set to 0, 1 or 2 by the constructor chosen; invoke handles 0 and 1 explicitly and treats any
     * other value as the scanner destination.
     */
    val kind: Int
    val onBack: () -> Unit
    /**
     * These six fields are typed Any? because each kind stores different types in them; for
     * example, handler is a CameraPermissionHandler for kind 2 but a () -> Unit for kinds 0 and 1.
     */
    val handler: Any?
    val gate: Any?
    val config: Any?
    val presenter: Any?
    val navigation: Any?
    val holder: Any?
    val state: Any?

    constructor(
        onBack: () -> Unit,
        handler: CameraPermissionHandler,
        gate: PermissionRequestGate,
        config: ScannerConfig,
        presenter: ScannerAnalytics,
        navigation: ScannerNavigation,
        holder: ScannerActions,
        state: ScannerState,
    ) : super() {
        // All three constructors take eight arguments and are told apart by parameter types: this
        // one has CameraPermissionHandler second, kind 0 has (Any?) -> Unit second, and kind 1
        // starts with MakeupPresets.
        this.kind = 2
        this.onBack = onBack
        this.handler = handler
        this.gate = gate
        this.config = config
        this.presenter = presenter
        this.navigation = navigation
        this.holder = holder
        this.state = state
    }

    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
    ) {
        // Kinds 0 and 1 differ only in the lambda key and in the argument order given to
        // SeldaRoContent.
        when (kind) {
            0 -> {
                // These casts mirror the kind 0 constructor's parameter types; storing a different
                // type for this kind would make them throw ClassCastException here.
                val config = this.config as (Any?) -> Unit
                val presenter = this.presenter as MakeupPresets
                val navigation = this.navigation as NavHostController
                val handler = this.handler as () -> Unit
                val holder = this.holder as MutableState<Any?>
                val gate = this.gate as () -> Unit
                val state = this.state as State<Any?>
                val content = ComposableLambdaFactory.composableLambda(
                    -1286427658,
                    SeldaRoContent(scope, onBack, config, presenter, navigation, handler, holder, gate, state),
                    composer
                )
                // (changed and 0xe) keeps only the change bits that describe scope, and 0x30 sets
                // the bits for the content argument so it is treated as not changing.
                CallbackComposables.HiddenFromAccessibilityWhileExiting(scope, content, composer, (changed and 0xe) or 0x30)
            }
            1 -> {
                val presenter = this.presenter as MakeupPresets
                val navigation = this.navigation as NavHostController
                val handler = this.handler as () -> Unit
                val config = this.config as (Any?) -> Unit
                val holder = this.holder as MutableState<Any?>
                val gate = this.gate as () -> Unit
                val state = this.state as State<Any?>
                val content = ComposableLambdaFactory.composableLambda(
                    657544247,
                    SeldaRoContent(scope, presenter, navigation, onBack, handler, config, holder, gate, state),
                    composer
                )
                CallbackComposables.HiddenFromAccessibilityWhileExiting(scope, content, composer, (changed and 0xe) or 0x30)
            }
            else -> {
                val handler = this.handler as CameraPermissionHandler
                val gate = this.gate as PermissionRequestGate
                val config = this.config as ScannerConfig
                val analytics = this.presenter as ScannerAnalytics
                val navigation = this.navigation as ScannerNavigation
                val actions = this.holder as ScannerActions
                val state = this.state as ScannerState
                val onBack = this.onBack
                // The back action is rebuilt whenever onBack differs from the value last recorded,
                // so HandleBack does not keep an old callback; the first composition finds Empty
                // and builds it too.
                val invalidBack = composer.changed(onBack)
                var backAction = composer.rememberedValue()
                val empty = Composer.Empty
                if (invalidBack || backAction === empty) {
                    backAction = QuestionAction(5, onBack)
                    composer.updateRememberedValue(backAction)
                }
                BottomSheets.HandleBack(false, backAction as () -> Unit, composer, 0, 1)

                // This slot has no key, so the scope object is created on the first composition
                // and reused for as long as this content stays in composition.
                var scopeValue = composer.rememberedValue()
                if (scopeValue === empty) {
                    scopeValue = b_2.o(composer)
                    composer.updateRememberedValue(scopeValue)
                }
                val coroutineScope = scopeValue as CompositionScope

                var grantedValue = composer.rememberedValue()
                // The flag starts false on first composition, so ScannerScreen stays out until it
                // turns true; in this method only the callback built on the next line receives it.
                if (grantedValue === empty) {
                    grantedValue = mutableStateOf(false)
                    composer.updateRememberedValue(grantedValue)
                }
                val permissionGranted = grantedValue as MutableState<Any?>

                var onGranted = composer.rememberedValue()
                if (onGranted === empty) {
                    onGranted = c0_2(permissionGranted, 13)
                    composer.updateRememberedValue(onGranted)
                }
                val onPermissionGranted = onGranted as () -> Unit

                // changedInstance compares by identity, so a new coroutine scope or handler object
                // rebuilds the denied callback even if it would compare equal.
                val invalidDenied = composer.changedInstance(coroutineScope) or composer.changedInstance(handler)
                var onDenied = composer.rememberedValue()
                if (invalidDenied || onDenied === empty) {
                    onDenied = PermissionDeniedAction(coroutineScope, handler, 1)
                    composer.updateRememberedValue(onDenied)
                }
                // The result of this call, made with the camera permission name and both
                // callbacks, keys the launch task below, so a different result rebuilds that task.
                val requestPermission = androidx.camera.core.d_2.J(
                    "android.permission.CAMERA",
                    onPermissionGranted,
                    onDenied as () -> Unit,
                    composer,
                    54
                )

                val invalidLaunch = composer.changed(requestPermission) or composer.changedInstance(gate)
                var launch = composer.rememberedValue()
                if (invalidLaunch || launch === empty) {
                    launch = CoroutineTask(requestPermission, gate, null, 13)
                    composer.updateRememberedValue(launch)
                }
                b_2.f(composer, Unit, launch as Function2<Any?, Any?, Any?>)

                // Both branches open a replace group with their own key and share the
                // endReplaceGroup below, so the two layouts get separate slot groups; the
                // not-granted branch emits nothing.
                if (permissionGranted.value as Boolean) {
                    composer.startReplaceGroup(-617044934)
                    ScannerScreen(config, analytics, navigation, actions, null, state, composer, 0)
                } else {
                    composer.startReplaceGroup(-629680658)
                }
                composer.endReplaceGroup()
            }
        }
    }

    constructor(
        onBack: () -> Unit,
        config: (Any?) -> Unit,
        presenter: MakeupPresets,
        navigation: NavHostController,
        handler: () -> Unit,
        holder: MutableState<Any?>,
        gate: () -> Unit,
        state: State<Any?>,
    ) : super() {
        this.kind = 0
        this.onBack = onBack
        this.config = config
        this.presenter = presenter
        this.navigation = navigation
        this.handler = handler
        this.holder = holder
        this.gate = gate
        this.state = state
    }

    /**
     * This is the only constructor whose first argument is MakeupPresets, which lets overload
     * resolution pick it over the kind 0 form.
     */
    constructor(
        presenter: MakeupPresets,
        navigation: NavHostController,
        onBack: () -> Unit,
        handler: () -> Unit,
        config: (Any?) -> Unit,
        holder: MutableState<Any?>,
        gate: () -> Unit,
        state: State<Any?>,
    ) : super() {
        this.kind = 1
        this.presenter = presenter
        this.navigation = navigation
        this.onBack = onBack
        this.handler = handler
        this.config = config
        this.holder = holder
        this.gate = gate
        this.state = state
    }
}
