/*
 * Renders one of five navigation destinations as a four-argument composable lambda: the
 * constructor used fixes caseIndex and stores its inputs, and invoke casts them back and draws the
 * matching screen with the Composer passed as the third argument. Each branch wraps its callbacks
 * in objects kept in the Composer's remembered values and rebuilt only when the inputs they
 * capture change, then hands them to the screen composable. Only the two products branches read
 * the first and second arguments, only case 2 reads the fourth, and every call returns Unit.
 */
package app.compose.screens

import androidx.compose.foundation.layout.k1_2
import androidx.lifecycle.asLiveData
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.b_2
import androidx.compose.runtime.State
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import coroutine.ViewModelOwnerUtils
import app.anim.ScreenScope
import app.effects.EffectAction
import app.extras.EmptyModelExtras
import app.handlers.PairHandler
import app.inbox.InboxViewModel
import app.inbox.actions.InboxAction
import app.inbox.actions.InboxHandler
import app.inbox.state.InboxState
import app.inbox.ui.ShowContainer
import app.install.AppStoreLinks
import app.lambdas.PairAction
import app.launch.LaunchTask
import app.layout.BaseModifier
import app.lifecycleutil.LocalStoreOwner
import app.mirror.MirrorOptions
import app.nav.AppNavigator
import app.nav.RouteEntry
import app.onboarding.FeedbackOnboarding
import app.products.ProductsViewModel
import app.products.actions.ProductsAction
import app.products.actions.ProductsHandler
import app.products.actions.ProductsSelection
import app.products.state.ProductsState
import app.products.ui.ProductsScreen
import app.productsnav.ProductsContent
import app.callbacks.BeautyButtons
import app.routes.ProductsRoute
import app.routes.TransitionEffect
import app.runtimeutil.composableContent
import app.shop.ShopSession
import app.skin.screen.NavigationHandlers
import app.state.FlowStates
import app.viewmodel.ViewModelAction
import app.viewmodels.ViewModelResolver

// Each constructor selects which destination's content this instance renders.
class NavGraphScreens : (Any?, Any?, Any?, Any?) -> Any {

    /**
     * Fixed by the constructor: 0 app-store links, 1 mirror options, 2 and 3 the two ShopSession
     * forms, 4 the inbox; invoke sends 4, like any value outside 0 to 3, to the else branch.
     */
    val caseIndex: Int
    /**
     * Shared by every branch, both as a screen input and as an identity key that rebuilds
     * remembered callbacks when a different instance arrives.
     */
    val navigator: AppNavigator
    /**
     * Untyped slots whose meaning depends on caseIndex; invoke casts them back, so a slot of the
     * wrong type fails only when the screen is drawn.
     */
    val arg1: Any?
    val arg2: Any?
    val arg3: Any?

    constructor(
        f: State<*>,
        g: InboxViewModel,
        e: AppNavigator,
        h: k1_2
    ) {
        // Inbox form: the InboxState holder, its view model and the k1_2 value handed to
        // ShowContainer as is.
        this.caseIndex = 4
        this.arg1 = f
        this.arg2 = g
        this.navigator = e
        this.arg3 = h
    }

    constructor(
        f: AppStoreLinks,
        e: AppNavigator,
        g: () -> Unit,
        h: MutableState<*>
    ) {
        // Feedback onboarding form; g is later compared by equals, and h is captured by two of the
        // three remembered actions.
        this.caseIndex = 0
        this.navigator = e
        this.arg1 = f
        this.arg2 = g
        this.arg3 = h
    }

    /**
     * This and the caseIndex 2 overload both take a ShopSession and a navigator, and only
     * parameter order and types choose between them. Here arg3 is an MutableState, not a function.
     */
    constructor(
        f: ShopSession,
        h: MutableState<*>,
        e: AppNavigator,
        g: () -> Unit
    ) {
        // h must hold a Boolean, because case 3 reads its value as the loading flag.
        this.caseIndex = 3
        this.arg1 = f
        this.arg3 = h
        this.navigator = e
        this.arg2 = g
    }

    constructor(
        e: AppNavigator,
        f: MirrorOptions,
        g: (Any?) -> Unit,
        h: NavigationHandlers
    ) {
        // Case 1 passes these through unremembered, taking only onDismiss from the handlers.
        this.caseIndex = 1
        this.navigator = e
        this.arg1 = f
        this.arg2 = g
        this.arg3 = h
    }

    constructor(
        e: AppNavigator,
        g: () -> Unit,
        f: ShopSession,
        h: (Any?) -> Unit
    ) {
        // Case 2 hands the session and both callbacks to ProductsContent without caching anything
        // itself.
        this.caseIndex = 2
        this.navigator = e
        this.arg2 = g
        this.arg1 = f
        this.arg3 = h
    }

    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?
    ): Any {

        val composer = p3 as Composer

        when (caseIndex) {
            0 -> {
                val arg = arg1 as AppStoreLinks
                val callback = arg2 as () -> Unit
                val viewModelStore = arg3 as MutableState<*>

                // Remembered-value slots are read in call order, so these three read-then-update
                // blocks must keep their order; moving or dropping one shifts every later slot and
                // hands a cached object of the wrong kind to the casts below.
                val argChanged = composer.changedInstance(arg)
                var a = composer.rememberedValue()
                if (argChanged || a == Composer.Empty) {
                    // Keyed only on arg: a different viewModelStore alone does not rebuild this
                    // action, which keeps the state object it first captured.
                    a = PairAction(arg, 9, viewModelStore)
                    composer.updateRememberedValue(a)
                }
                val navigatorChanged = composer.changedInstance(navigator)
                var b = composer.rememberedValue()
                if (navigatorChanged || b == Composer.Empty) {
                    b = NavigatorAction(navigator, 3)
                    composer.updateRememberedValue(b)
                }
                // changed compares with equals while changedInstance compares identity, so an
                // equal but distinct callback keeps the cached action.
                val callbackChanged = composer.changed(callback)
                var c = composer.rememberedValue()
                if (callbackChanged || c == Composer.Empty) {
                    c = CallbackAction(callback, viewModelStore, 0)
                    composer.updateRememberedValue(c)
                }

                FeedbackOnboarding(
                    BaseModifier.EMPTY,
                    a as () -> Unit,
                    b as () -> Unit,
                    c as () -> Unit,
                    composer,
                    6
                )
            }

            1 -> {
                val f = arg1 as MirrorOptions
                val g = arg2 as (Any?) -> Unit
                val h = arg3 as NavigationHandlers
                // Nothing is cached here, so each recomposition passes exactly the objects stored
                // in this instance.
                BeautyButtons(navigator, f, g, h.onDismiss, composer, 0)
            }

            2 -> {
                val g = arg2 as () -> Unit
                val f = arg1 as ShopSession
                val h = arg3 as (Any?) -> Unit
                // This branch and case 3 read the first two arguments as the screen scope and the
                // route entry.
                val scope = p1 as ScreenScope
                val entry = p2 as RouteEntry
                val changed = p4 as Int
                // The flags keep only the caller's bits under 0xe and add 0x30; for example
                // changed = 0x17 gives 0x06, then 0x06 or 0x30 = 0x36.
                ProductsRoute(
                    scope,
                    composableContent(-2100474630, ProductsContent(entry, navigator, g, scope, f, h), composer),
                    composer,
                    (changed and 0xe) or 0x30
                )
            }

            3 -> {
                val f = arg1 as ShopSession
                val h = arg3 as MutableState<*>
                val g = arg2 as () -> Unit
                val scope = p1 as ScreenScope
                val args = p2 as RouteEntry

                // The two replace groups nest, so the two endReplaceGroup calls below close them
                // in reverse order of opening.
                composer.startReplaceGroup(1890788296)
                val owner = LocalStoreOwner.current(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val factory = ViewModelOwnerUtils.createFactory(owner, composer)
                composer.startReplaceGroup(1729797275)
                // Owners that supply a default factory also supply their creation extras; any
                // other owner gets the empty extras.
                val extras = if (owner is HasDefaultViewModelProviderFactory) {
                    owner.defaultViewModelCreationExtras
                } else {
                    EmptyModelExtras.INSTANCE
                }
                val model = ViewModelResolver.resolve(ProductsViewModel::class.java, owner, factory, extras, composer)
                composer.endReplaceGroup()
                composer.endReplaceGroup()
                val vm = model as ProductsViewModel
                // uiState is a State whose current value is cast to ProductsState further down on
                // each recomposition.
                val uiState = FlowStates.collect(vm.uiState, composer)

                // Each key falls back to an empty string when the entry has no arguments or lacks
                // that key.
                val category = args.arguments()?.getString("category") ?: ""
                val color = args.arguments()?.getString("color") ?: ""
                val displayName = args.arguments()?.getString("displayName") ?: ""

                val transition = scope.transition.currentState()
                // The effect's keys are f and navigator by identity and h and g by equals; the
                // bitwise or runs every check even after one reports a change, so each still
                // records its slot, which || would skip.
                val sessionChanged = composer.changedInstance(f) or composer.changed(h)
                val effectChanged = composer.changedInstance(navigator) or sessionChanged or composer.changed(g)
                var effect = composer.rememberedValue()
                if (effectChanged || effect == Composer.Empty) {
                    effect = EffectAction(f, navigator, g, h, 3)
                    composer.updateRememberedValue(effect)
                }
                // Driven by the scope transition's current state, with the remembered effect
                // capturing session, navigator and both callbacks.
                TransitionEffect(transition, effect as () -> Unit, composer, 0)

                // Throws ClassCastException unless h currently holds a Boolean.
                val isLoading = h.value as Boolean
                val value = uiState.value as ProductsState

                // ProductsAction captures navigator, g and h, so a change to any of them rebuilds
                // it; the next five cached objects depend on vm alone.
                val actionChanged = composer.changedInstance(navigator) or composer.changed(g) or composer.changed(h)
                var a = composer.rememberedValue()
                if (actionChanged || a == Composer.Empty) {
                    a = ProductsAction(navigator, g, h, 0)
                    composer.updateRememberedValue(a)
                }
                // The three ProductsHandler objects differ only in their integer argument, and
                // each holds its own slot, so their order must stay fixed.
                val selectionChanged = composer.changedInstance(vm)
                var selection = composer.rememberedValue()
                if (selectionChanged || selection == Composer.Empty) {
                    selection = ProductsSelection(vm, 0)
                    composer.updateRememberedValue(selection)
                }
                val firstHandlerChanged = composer.changedInstance(vm)
                var firstHandler = composer.rememberedValue()
                if (firstHandlerChanged || firstHandler == Composer.Empty) {
                    firstHandler = ProductsHandler(vm, 0)
                    composer.updateRememberedValue(firstHandler)
                }
                val secondHandlerChanged = composer.changedInstance(vm)
                var secondHandler = composer.rememberedValue()
                if (secondHandlerChanged || secondHandler == Composer.Empty) {
                    secondHandler = ProductsHandler(vm, 1)
                    composer.updateRememberedValue(secondHandler)
                }
                val modelActionChanged = composer.changedInstance(vm)
                var modelAction = composer.rememberedValue()
                if (modelActionChanged || modelAction == Composer.Empty) {
                    modelAction = ViewModelAction(vm, 21)
                    composer.updateRememberedValue(modelAction)
                }
                val thirdHandlerChanged = composer.changedInstance(vm)
                var thirdHandler = composer.rememberedValue()
                if (thirdHandlerChanged || thirdHandler == Composer.Empty) {
                    thirdHandler = ProductsHandler(vm, 2)
                    composer.updateRememberedValue(thirdHandler)
                }
                val results = vm.results.asLiveData()
                val events = vm.events
                val retryChanged = composer.changedInstance(vm)
                var retry = composer.rememberedValue()
                if (retryChanged || retry == Composer.Empty) {
                    // A bound reference yields a new object each time it is evaluated, so caching
                    // it passes the same function instance to ProductsScreen until vm changes.
                    retry = vm::retry
                    composer.updateRememberedValue(retry)
                }

                ProductsScreen(
                    null,
                    isLoading,
                    value,
                    category,
                    color,
                    displayName,
                    a as () -> Unit,
                    selection as (Any?, Any?) -> Unit,
                    firstHandler as (Any?) -> Unit,
                    secondHandler as (Any?) -> Unit,
                    modelAction as () -> Unit,
                    thirdHandler as (Any?) -> Unit,
                    results,
                    events,
                    retry as () -> Unit,
                    composer,
                    0
                )

            }

            else -> {

                // Reached for caseIndex 4 and for any value outside 0 to 3.
                val f = arg1 as State<*>
                val g = arg2 as InboxViewModel
                val h = arg3 as k1_2

                // The launch task is rebuilt when navigator or g is a different instance or f is
                // no longer equal.
                val launchChanged = composer.changedInstance(navigator) or
                    (composer.changed(f) or composer.changedInstance(g))
                var launch = composer.rememberedValue()
                if (launchChanged || launch == Composer.Empty) {
                    launch = LaunchTask(g, f, navigator, null, 13)
                    composer.updateRememberedValue(launch)
                }
                // Called with Unit and the remembered task, which captures the view model, the
                // state holder and the navigator.
                b_2.f(composer, Unit, launch as (Any?, Any?) -> Any?)

                // Cast on each recomposition; anything other than an InboxState in f throws here.
                val value = f.value as InboxState
                val contentChanged = composer.changedInstance(g) or composer.changedInstance(navigator)
                var navigateToContent = composer.rememberedValue()
                if (contentChanged || navigateToContent == Composer.Empty) {
                    // Only this callback depends on navigator as well as g; the other three
                    // capture just the view model and are rebuilt when it changes.
                    navigateToContent = PairHandler(g, 16, navigator)
                    composer.updateRememberedValue(navigateToContent)
                }
                val firstChanged = composer.changedInstance(g)
                var firstHandler = composer.rememberedValue()
                if (firstChanged || firstHandler == Composer.Empty) {
                    firstHandler = InboxHandler(g, 0)
                    composer.updateRememberedValue(firstHandler)
                }
                val actionChanged = composer.changedInstance(g)
                var action = composer.rememberedValue()
                if (actionChanged || action == Composer.Empty) {
                    action = InboxAction(g, 0)
                    composer.updateRememberedValue(action)
                }
                val secondChanged = composer.changedInstance(g)
                var secondHandler = composer.rememberedValue()
                if (secondChanged || secondHandler == Composer.Empty) {
                    secondHandler = InboxHandler(g, 1)
                    composer.updateRememberedValue(secondHandler)
                }

                ShowContainer(
                    value,
                    h,
                    navigateToContent as (Any?) -> Unit,
                    firstHandler as (Any?) -> Unit,
                    action as () -> Unit,
                    secondHandler as (Any?) -> Unit,
                    composer,
                    0
                )
            }
        }

        return Unit

    }
}
