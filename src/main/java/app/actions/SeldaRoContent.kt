/*
 * Composes the content of a bottom sheet in one of three forms, fixed by which constructor built
 * the object and stored in kind: a looks list, a discover-products list, or product variants. Each
 * form runs the same sequence. It checks whether composition can be skipped, shows toolbar,
 * dismiss, selection and refresh effects, resolves a view model, and collects its state flows. It
 * then remembers one callback per action and hands them all to a screen composable. Every changed,
 * rememberedValue and group or node call reads or writes composer slots by position, so their
 * order must stay identical across recompositions. The file-level suppressions let this code call
 * internal Compose members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.actions

import androidx.compose.foundation.layout.u1_2
import androidx.compose.runtime.Updater
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.runtime.Composer
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import app.main.bridge.ActionTask
import app.callbacks.BeautyButtons
import colors.ColorResources
import com.talsarex.main.R
import coroutine.ViewModelOwnerUtils
import discover.DiscoverProductsUiState
import discover.LooksUiState
import discover.ProductVariantsUiState
import app.discover.DiscoverProductsViewModel
import app.ui.SwitchLambda
import java.util.Locale
import app.lambdas.DispatchingLambda
import app.ui.compose2.LookSelectionScreen
import app.ui.compose.invokeComposable
import app.ui.compose2.LooksViewModel
import app.makeup2.MakeupPresets
import app.makeup2.ProductViewModel
import node.ComposeNodeCompanion
import nodeutils.ComposeNodes
import app.coroutine.FunctionReferenceInvoker
import resolver.ViewModelResolver
import app.ui.screens.BaseEncoder
import app.compose.screens.NavigatorAction as FeedbackNavigationAction
import androidx.compose.animation.AnimatedContentScope
import app.theme.colors
import app.theme.modifierChain
import app.deeplink.AlignmentCompanion
import app.deeplink.ComposeModifierFactory
import app.deeplink.ModifierCompanion
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

/**
 * Content of the beauty mirror sheet; [kind] selects the looks (0),
 * discover products (1) or product variants (2) screen.
 */
class SeldaRoContent : (Any?, Any?, Any?) -> Any? {
    /**
     * Set to 0, 1 or 2 by the constructor that ran and never reassigned; invoke branches on it,
     * and any value other than 0 or 1 takes the NavBackStackEntry path.
     */
    val kind: Int
    /**
     * Only its colors are read; each branch calls modifierChain() on them separately for the
     * toolbar, dismiss and refresh effects.
     */
    val appTheme: AnimatedContentScope
    /**
     * Serves as a remember key through changedInstance and is captured by the MirrorScreenAction
     * and ScreenCommand callbacks, so passing a new instance rebuilds those callbacks on the next
     * recomposition.
     */
    val session: MakeupPresets
    /**
     * Captured by the toolbar action and the state and feedback callbacks; a different controller
     * instance makes changedInstance true and rebuilds each of them.
     */
    val navigation: NavHostController
    /**
     * Kind 0 passes this to DismissEffect, while kinds 1 and 2 capture it in the toolbar's
     * MirrorScreenAction and use it as one of that action's keys.
     */
    val onClose: () -> Unit
    /**
     * Used the opposite way to onClose: kind 0 captures it in the toolbar action, and kinds 1 and
     * 2 pass it to DismissEffect.
     */
    val onDismiss: () -> Unit
    /**
     * Handed to SelectionEffect together with true in every branch; in kind 1 this happens only
     * while the products state is non-null.
     */
    val onSelect: (Boolean) -> Unit
    /**
     * Holds an a1_2 state for kinds 0 and 1 and a NavBackStackEntry entry for kind 2. invoke casts it
     * according to kind, so the pairing must stay in sync.
     */
    val owner: Any?
    val onRetry: () -> Unit
    /**
     * Read through value during composition in every branch and passed to the screen as
     * retryState, so a change to it makes this content recompose.
     */
    val isBusy: androidx.compose.runtime.State<Boolean>

    /**
     * Builds kind 0. Its argument types differ by position from the kind 1 constructor, because
     * here the second parameter is a () -> Unit and there it is MakeupPresets, so the order of
     * arguments at the call site picks the kind.
     */
    constructor(
        appTheme: AnimatedContentScope,
        onClose: () -> Unit,
        onSelect: (Boolean) -> Unit,
        session: MakeupPresets,
        navigation: NavHostController,
        onDismiss: () -> Unit,
        selectionState: androidx.compose.runtime.MutableState<*>,
        onRetry: () -> Unit,
        isBusy: androidx.compose.runtime.State<Boolean>
    ) {
        this.kind = 0
        this.appTheme = appTheme
        this.onClose = onClose
        this.onSelect = onSelect
        this.session = session
        this.navigation = navigation
        this.onDismiss = onDismiss
        // Kind 0 casts this back to MutableState and uses it both as a remember key and as an
        // input to the state callback.
        this.owner = selectionState
        this.onRetry = onRetry
        this.isBusy = isBusy
    }

    /**
     * Builds kind 1, which starts with the scope followed by session and navigation; the selection
     * state ends up as the dialogVisible key inside invoke.
     */
    constructor(
        appTheme: AnimatedContentScope,
        session: MakeupPresets,
        navigation: NavHostController,
        onClose: () -> Unit,
        onDismiss: () -> Unit,
        onSelect: (Boolean) -> Unit,
        selectionState: androidx.compose.runtime.MutableState<*>,
        onRetry: () -> Unit,
        isBusy: androidx.compose.runtime.State<Boolean>
    ) {
        this.kind = 1
        this.appTheme = appTheme
        this.session = session
        this.navigation = navigation
        this.onClose = onClose
        this.onDismiss = onDismiss
        this.onSelect = onSelect
        this.owner = selectionState
        this.onRetry = onRetry
        this.isBusy = isBusy
    }

    /**
     * Builds kind 2, the only form that takes a NavBackStackEntry first and no MutableState, so
     * owner holds the entry instead.
     */
    constructor(
        entry: NavBackStackEntry,
        appTheme: AnimatedContentScope,
        session: MakeupPresets,
        navigation: NavHostController,
        onClose: () -> Unit,
        onDismiss: () -> Unit,
        onSelect: (Boolean) -> Unit,
        onRetry: () -> Unit,
        isBusy: androidx.compose.runtime.State<Boolean>
    ) {
        this.kind = 2
        // invoke casts this back to NavBackStackEntry and resolves the product view model against
        // it.
        this.owner = entry
        this.appTheme = appTheme
        this.session = session
        this.navigation = navigation
        this.onClose = onClose
        this.onDismiss = onDismiss
        this.onSelect = onSelect
        this.onRetry = onRetry
        this.isBusy = isBusy
    }

    /**
     * Receives the BoxScope receiver, the Composer and the Int change bits as Any?; each cast
     * throws ClassCastException if the caller passes other types. It always returns Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composerValue: Any?, changedValue: Any?): Any? {
        when (this.kind) {
            0 -> {
                val lookSelectionState = this.owner as androidx.compose.runtime.MutableState<*>
                scope as androidx.compose.foundation.layout.BoxScope
                val composer = composerValue as androidx.compose.runtime.Composer
                val changed = changedValue as Int

                // The body runs unless the change bits masked with 17 equal 16 and the composer is
                // skipping. For example, changed = 16 gives 16, so with skipping set it jumps to
                // the group end; changed = 17 gives 17, so it composes.
                if ((changed and 17) != 16 || !composer.skipping) {
                    val themeColors = this.appTheme.colors
                    // Kind 0 wires onClose to the dismiss effect and onDismiss to the toolbar
                    // action, which is the reverse of kinds 1 and 2.
                    BeautyButtons.DismissEffect(themeColors.modifierChain(), this.onClose, composer, 0)
                    BeautyButtons.SelectionEffect(this.onSelect, true, composer, 48)
                    // Locale.ROOT keeps the uppercasing free of language-specific case rules such
                    // as dotted and dotless i, so the result does not depend on the device locale.
                    val locale = Locale.ROOT
                    val title = BaseEncoder.stringResource(R.string.beauty_mirror_select_looks_headline, composer).uppercase(locale)
                    // Only kind 0 uppercases the content description; kinds 1 and 2 pass it
                    // through unchanged.
                    val uppercase = BaseEncoder.stringResource(R.string.a11y_beauty_mirror_select_looks_content_description_screenreader, composer).uppercase(locale)
                    val color = ColorResources.colorResource(R.color.beauty_mirror_toolbar_color, composer)
                    val chain = themeColors.modifierChain()
                    val f = this.session
                    // The keys are joined with the non-short-circuit or, so every changed call
                    // runs on every pass and each consumes its slot. If || were used, a changed
                    // title would skip changed(uppercase) and shift every later slot.
                    val changed44 = composer.changedInstance(f) or composer.changed(title) or composer.changed(uppercase)
                    val changed2 = composer.changed(color) or changed44
                    val changed3 = composer.changedInstance(this.navigation) or changed2
                    val changed4 = composer.changed(this.onDismiss) or changed3
                    // This is the remember pattern. L() reads the current slot and Composer.Empty marks an
                    // empty slot. A new action is built and stored with i0 only when a key changed
                    // or nothing was stored yet.
                    var rememberedValue = composer.rememberedValue()
                    val factory = Composer.Empty
                    if (changed4 || rememberedValue == factory) {
                        // Built only when a key changed or the slot was empty, so ToolbarEffect
                        // receives the same instance across recompositions until session, the
                        // texts, the color, navigation or onDismiss change.
                        rememberedValue = MirrorScreenAction(f, title, uppercase, color, this.navigation, this.onDismiss, 2)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    BeautyButtons.ToolbarEffect(chain, rememberedValue as () -> Unit, composer, 0)

                    // Opens the outer group for view model lookup; the inner group at the next
                    // start is closed first, then this one, and the ends must mirror the starts.
                    composer.startReplaceableGroup(1890788296)
                    val current = q6.a_2.a(composer)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val extras = ViewModelOwnerUtils.createFactory(current, composer)
                    composer.startReplaceableGroup(1729797275)
                    // Owners without a default factory fall back to CreationExtras.Empty.
                    val factory2 = if (current is HasDefaultViewModelProviderFactory) current.defaultViewModelCreationExtras else CreationExtras.Empty
                    // Resolves a LooksViewModel for the current owner using the created factory
                    // and the creation extras, so recompositions under the same owner get the same
                    // instance.
                    val viewModelResolved = ViewModelResolver.resolve(LooksViewModel::class.java, current, extras, factory2, composer)
                    composer.endReplaceGroup()
                    composer.endReplaceGroup()

                    val looksViewModel = viewModelResolved as LooksViewModel
                    // Turns the uiState flow into a Compose State; reading its value later in this
                    // composition subscribes the body to new emissions.
                    val uiState = BaseEncoder.collectState(looksViewModel.uiState, composer)
                    val chain2 = themeColors.modifierChain()
                    val changedLooks = composer.changedInstance(looksViewModel)
                    // Each rememberedValue call reads the next positional slot, so these remember
                    // blocks must run in the same order and count on every pass.
                    val looksCallback = composer.rememberedValue()
                    if (changedLooks || looksCallback == factory) {
                        // Keyed only on the view model instance, so the refresh action is rebuilt
                        // when a different LooksViewModel is resolved.
                        val action = ActionTask(looksViewModel, 20)
                        composer.updateRememberedValue(action)
                        rememberedValue = action
                    } else {
                        rememberedValue = looksCallback
                    }

                    BeautyButtons.RefreshEffect(chain2, rememberedValue as () -> Unit, composer, 0)

                    // Requires the state to hold a non-null LooksUiState, because the non-null
                    // cast throws otherwise; kind 1 is the only branch with a null case.
                    val looksUiState = uiState.value as LooksUiState
                    val changedViewModel = composer.changedInstance(looksViewModel)
                    var interactionCallback = composer.rememberedValue()
                    if (changedViewModel || interactionCallback == factory) {
                        val callback = SwitchLambda(looksViewModel, 24)
                        composer.updateRememberedValue(callback)
                        interactionCallback = callback
                    }

                    // changed(uiState) compares the State holder returned by collectState rather
                    // than its current value, so new emissions alone do not rebuild the state
                    // callback.
                    val changedState = composer.changed(uiState)
                    val state = composer.changed(lookSelectionState)
                    val changedNav = composer.changedInstance(this.navigation)
                    var stateCallback = composer.rememberedValue()
                    if (changedState || state || changedNav || stateCallback == factory) {
                        stateCallback = androidx.compose.runtime.m_2(this.navigation, 16, uiState, lookSelectionState)
                        composer.updateRememberedValue(stateCallback)
                    }

                    val changedSession = composer.changedInstance(this.session)
                    var sessionCallback = composer.rememberedValue()
                    if (changedSession || sessionCallback == factory) {
                        val callback = SwitchLambda(this.session, 25)
                        composer.updateRememberedValue(callback)
                        sessionCallback = callback
                    }

                    // Keyed on session alone, like the session callback just above it, but each
                    // remember block still occupies its own slot.
                    val retryState = this.isBusy.value
                    val changedRetry = composer.changedInstance(this.session)
                    var retryCallback = composer.rememberedValue()
                    if (changedRetry || retryCallback == factory) {
                        val callback = ScreenCommand(this.session, 2)
                        composer.updateRememberedValue(callback)
                        retryCallback = callback
                    }

                    // The events flow is passed through uncollected; the screen receives the flow
                    // itself.
                    val flow = looksViewModel.events
                    val changedViewModel2 = composer.changedInstance(looksViewModel)
                    var interactionCallback2 = composer.rememberedValue()
                    if (changedViewModel2 || interactionCallback2 == factory) {
                        // Bound to looksViewModel and describing LooksViewModel's retry method
                        // with signature retry()V; it is rebuilt only when the view model instance
                        // changes.
                        val reference = FunctionReferenceInvoker(0, looksViewModel, LooksViewModel::class.java, "retry", "retry()V", 0, 0, 25)
                        composer.updateRememberedValue(reference)
                        interactionCallback2 = reference
                    }

                    // Passes the plain Modifier companion as the screen's modifier and places
                    // every remembered callback at its position; the casts assume each remembered
                    // value has the stated function type.
                    invokeComposable(composer) { LookSelectionScreen(looksUiState, interactionCallback as (Any?) -> Unit, androidx.compose.ui.Modifier, stateCallback as () -> Unit, sessionCallback as (Any?) -> Unit, retryState, this.onRetry, retryCallback as () -> Unit, flow, interactionCallback2 as () -> Unit) }
                } else {
                    // Reached only when the skip test holds; the slots stay as last composed.
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                // In kind 1 the MutableState from the constructor serves as the dialogVisible key
                // for the observer callback.
                val dialogVisible = this.owner as androidx.compose.runtime.MutableState<*>
                scope as androidx.compose.foundation.layout.BoxScope
                val composer = composerValue as androidx.compose.runtime.Composer
                val changed = changedValue as Int

                if ((changed and 17) != 16 || !composer.skipping) {
                    composer.startReplaceableGroup(1890788296)
                    val current = q6.a_2.a(composer)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val extras = ViewModelOwnerUtils.createFactory(current, composer)
                    composer.startReplaceableGroup(1729797275)
                    val factory = if (current is HasDefaultViewModelProviderFactory) current.defaultViewModelCreationExtras else CreationExtras.Empty
                    // Same lookup as kind 0, with the same paired groups, but it resolves a
                    // DiscoverProductsViewModel from the composition's owner.
                    val viewModelResolved = ViewModelResolver.resolve(DiscoverProductsViewModel::class.java, current, extras, factory, composer)
                    composer.endReplaceGroup()
                    composer.endReplaceGroup()

                    val discoverViewModel = viewModelResolved as DiscoverProductsViewModel
                    val uiState = BaseEncoder.collectState(discoverViewModel.uiStateFlow, composer)
                    // A second flow is collected, and its State object, not its value, is passed
                    // to DiscoverProductsContent.
                    val discoverState = BaseEncoder.collectState(discoverViewModel.discoverState, composer)
                    val title = BaseEncoder.stringResource(R.string.beauty_mirror_test_products_title, composer).uppercase(Locale.ROOT)
                    val uppercase = BaseEncoder.stringResource(R.string.a11y_beauty_mirror_select_color_content_description_screenreader, composer)
                    val color = ColorResources.colorResource(R.color.beauty_mirror_toolbar_color, composer)
                    val themeColors = this.appTheme.colors
                    val chain = themeColors.modifierChain()
                    val f = this.session
                    val changed44 = composer.changedInstance(f) or composer.changed(title) or composer.changed(uppercase)
                    val changed2 = composer.changed(color) or changed44
                    val changed3 = composer.changedInstance(this.navigation) or changed2
                    val changed4 = composer.changed(this.onClose) or changed3
                    var rememberedValue = composer.rememberedValue()
                    val factory2 = Composer.Empty
                    if (changed4 || rememberedValue == factory2) {
                        // The toolbar action is built before the null check on the products state,
                        // so the toolbar is set up even while no products state exists yet.
                        rememberedValue = MirrorScreenAction(f, title, uppercase, color, this.navigation, this.onClose, 3)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    BeautyButtons.ToolbarEffect(chain, rememberedValue as () -> Unit, composer, 0)

                    // Unlike the other kinds, the state may be null here, and the cast keeps that.
                    val productUiState = uiState.value as DiscoverProductsUiState?
                    if (productUiState == null) {
                        // The null case still opens and closes an empty group with its own key, so
                        // switching between null and non-null swaps whole groups instead of
                        // reusing mismatched slots.
                        composer.startReplaceGroup(-443455666)
                        composer.endReplaceGroup()
                    } else {
                        // Everything inside this group, including the dismiss, selection and
                        // refresh effects and the layout node, composes only while a products
                        // state exists.
                        composer.startReplaceGroup(-443455665)
                        val modifier = themeColors.modifierChain()
                        BeautyButtons.DismissEffect(modifier, this.onDismiss, composer, 0)
                        BeautyButtons.SelectionEffect(this.onSelect, true, composer, 48)
                        val chainBack = themeColors.modifierChain()
                        val changedSession = composer.changedInstance(this.session)
                        var rememberedBack = composer.rememberedValue()
                        if (changedSession || rememberedBack == factory2) {
                            val callback = ScreenCommand(this.session, 3)
                            composer.updateRememberedValue(callback)
                            rememberedBack = callback
                        }
                        BeautyButtons.RefreshEffect(chainBack, rememberedBack as () -> Unit, composer, 0)

                        // Box filling the whole sheet
                        val rowModifier = u1_2.c(ModifierCompanion.instance, 1.0F)
                        val rowPolicy = androidx.compose.foundation.layout.o_2.d(AlignmentCompanion.defaultAlignment, false)
                        // compoundKeyHash is already an Int, so hashCode returns the same number;
                        // it becomes the node's key hash below.
                        val compCurrent = composer.compoundKeyHash.hashCode()
                        // The current composition locals are captured here and written onto the
                        // node through setLocals.
                        val localMap = composer.currentCompositionLocalMap
                        // Materializes the fill-size modifier against this composer before the
                        // node opens; it is applied as the node's last property.
                        val applyModifier = ComposeModifierFactory.materialize(composer, rowModifier)
                        val setup = ComposeNodeCompanion.create
                        // b0 opens a node. When composer.inserting is set, a new node is created through
                        // the create factory. Otherwise l0 keeps the existing node.
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(setup)
                        } else {
                            composer.useNode()
                        }
                        // Updater.set writes the measure policy and locals only when inserting or
                        // when the stored value differs.
                        Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeNodeCompanion.setMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(localMap, ComposeNodeCompanion.setLocals)
                        val setKeyHash = ComposeNodeCompanion.setKeyHash
                        // The key hash is written on first insertion or when the stored hash
                        // differs; on a recomposition with the same hash, this step is skipped.
                        if (composer.inserting || composer.rememberedValue() != compCurrent) {
                            ComposeNodes.updateKeyHash(compCurrent, composer, compCurrent, setKeyHash)
                        }
                        Updater<ComposeUiNode>(composer).set(applyModifier, ComposeNodeCompanion.setModifier)

                        // Four callbacks follow, all keyed on the view model: two filter handlers
                        // and two category updaters. Each holds its own slot even though the keys
                        // are identical.
                        val changedHandler = composer.changedInstance(discoverViewModel)
                        var interactionCallback = composer.rememberedValue()
                        if (changedHandler || interactionCallback == factory2) {
                            val handler = FilterSelectionHandler(discoverViewModel, 0)
                            composer.updateRememberedValue(handler)
                            interactionCallback = handler
                        }

                        val changedHandler2 = composer.changedInstance(discoverViewModel)
                        var filterCallback = composer.rememberedValue()
                        if (changedHandler2 || filterCallback == factory2) {
                            val handler = FilterSelectionHandler(discoverViewModel, 1)
                            composer.updateRememberedValue(handler)
                            filterCallback = handler
                        }

                        val changedUpdater = composer.changedInstance(discoverViewModel)
                        var updaterCallback = composer.rememberedValue()
                        if (changedUpdater || updaterCallback == factory2) {
                            val updater = CategoryListUpdater(discoverViewModel, 0)
                            composer.updateRememberedValue(updater)
                            updaterCallback = updater
                        }

                        val productsCallback = composer.changedInstance(discoverViewModel)
                        var productsCallback2 = composer.rememberedValue()
                        if (productsCallback || productsCallback2 == factory2) {
                            val updater = CategoryListUpdater(discoverViewModel, 1)
                            composer.updateRememberedValue(updater)
                            productsCallback2 = updater
                        }

                        // The observer is rebuilt when the dialog state, the navigation controller
                        // or the products state instance changes; changedInstance on
                        // productUiState means each new state object rebuilds it.
                        val changedState = composer.changed(dialogVisible)
                        val nav = composer.changedInstance(this.navigation)
                        val data = composer.changedInstance(productUiState)
                        var observer = composer.rememberedValue()
                        if (changedState || nav || data || observer == factory2) {
                            observer = androidx.compose.runtime.m_2(this.navigation, 17, productUiState, dialogVisible)
                            composer.updateRememberedValue(observer)
                        }

                        val retryState = this.isBusy.value
                        val session = this.session
                        val changedRetry = composer.changedInstance(session)
                        var dismissCallback = composer.rememberedValue()
                        if (changedRetry || dismissCallback == factory2) {
                            val callback = ScreenCommand(session, 4)
                            composer.updateRememberedValue(callback)
                            dismissCallback = callback
                        }

                        // The shared events flow is handed to the content uncollected.
                        val flow = discoverViewModel.sharedEvents
                        val changedViewModel = composer.changedInstance(discoverViewModel)
                        var interactionCallback2 = composer.rememberedValue()
                        if (changedViewModel || interactionCallback2 == factory2) {
                            // Describes DiscoverProductsViewModel's retry method with signature
                            // retry()V, bound to discoverViewModel.
                            val reference = FunctionReferenceInvoker(0, discoverViewModel, DiscoverProductsViewModel::class.java, "retry", "retry()V", 0, 0, 26)
                            composer.updateRememberedValue(reference)
                            interactionCallback2 = reference
                        }

                        // Passes null as the second argument and 0 as the change bits; the
                        // callback casts assume the remembered types match.
                        SeldaRoComposables.DiscoverProductsContent(productUiState, null, interactionCallback as (Any?, Any?) -> Unit, filterCallback as (Any?, Any?) -> Unit, updaterCallback as (Any?) -> Unit, productsCallback2 as (Any?) -> Unit, discoverState, observer as () -> Unit, retryState, this.onRetry, dismissCallback as () -> Unit, flow, interactionCallback2 as () -> Unit, composer, 0)
                        // Closes the node before the replace group, because the node was opened
                        // inside that group.
                        composer.endNode()
                        composer.endReplaceGroup()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Every kind other than 0 and 1 lands here, so owner must hold a NavBackStackEntry
                // or the cast throws.
                val entry = this.owner as NavBackStackEntry
                scope as androidx.compose.foundation.layout.BoxScope
                val composer = composerValue as androidx.compose.runtime.Composer
                val changed = changedValue as Int

                if ((changed and 17) != 16 || !composer.skipping) {
                    // No composition-local owner is looked up; the back stack entry is used as the
                    // owner, so the ProductViewModel belongs to that navigation entry.
                    composer.startReplaceableGroup(1890788296)
                    val extras = ViewModelOwnerUtils.createFactory(entry, composer)
                    composer.startReplaceableGroup(1729797275)
                    // A null entry falls back to CreationExtras.Empty.
                    val factory = if (entry != null) entry.defaultViewModelCreationExtras else CreationExtras.Empty
                    val viewModelResolved = ViewModelResolver.resolve(ProductViewModel::class.java, entry, extras, factory, composer)
                    composer.endReplaceGroup()
                    composer.endReplaceGroup()

                    val productViewModel = viewModelResolved as ProductViewModel
                    // Its value is read below and cast to a non-null ProductVariantsUiState, so an
                    // emitted null would throw there.
                    val uiState = BaseEncoder.collectState(productViewModel.stateFlow, composer)
                    val title = BaseEncoder.stringResource(R.string.beauty_mirror_test_products_title, composer).uppercase(Locale.ROOT)
                    val uppercase = BaseEncoder.stringResource(R.string.a11y_beauty_mirror_select_color_content_description_screenreader, composer)
                    val color = ColorResources.colorResource(R.color.beauty_mirror_toolbar_color, composer)
                    val themeColors = this.appTheme.colors
                    val chain = themeColors.modifierChain()
                    val f = this.session
                    val changed44 = composer.changedInstance(f) or composer.changed(title) or composer.changed(uppercase)
                    val changed2 = composer.changed(color) or changed44
                    val changed3 = composer.changedInstance(this.navigation) or changed2
                    val changed4 = composer.changed(this.onClose) or changed3
                    var rememberedValue = composer.rememberedValue()
                    val factory2 = Composer.Empty
                    if (changed4 || rememberedValue == factory2) {
                        rememberedValue = MirrorScreenAction(f, title, uppercase, color, this.navigation, this.onClose, 1)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    BeautyButtons.ToolbarEffect(chain, rememberedValue as () -> Unit, composer, 0)

                    // In this kind the dismiss, selection and refresh effects run on every
                    // composed pass, with no state check.
                    val modifier = themeColors.modifierChain()
                    BeautyButtons.DismissEffect(modifier, this.onDismiss, composer, 0)
                    BeautyButtons.SelectionEffect(this.onSelect, true, composer, 48)
                    val chainBack = themeColors.modifierChain()
                    val changedSession = composer.changedInstance(this.session)
                    var rememberedBack = composer.rememberedValue()
                    if (changedSession || rememberedBack == factory2) {
                        val callback = ScreenCommand(this.session, 0)
                        composer.updateRememberedValue(callback)
                        rememberedBack = callback
                    }
                    BeautyButtons.RefreshEffect(chainBack, rememberedBack as () -> Unit, composer, 0)

                    val productState = uiState.value as ProductVariantsUiState
                    val retryState = this.isBusy.value
                    val changedViewModel = composer.changedInstance(productViewModel)
                    var interactionCallback = composer.rememberedValue()
                    if (changedViewModel || interactionCallback == factory2) {
                        // Keyed on the product view model only; it is rebuilt when a different
                        // instance is resolved for the entry.
                        val callback = DispatchingLambda(productViewModel, 29)
                        composer.updateRememberedValue(callback)
                        interactionCallback = callback
                    }

                    val session = this.session
                    val changedSession2 = composer.changedInstance(session)
                    var sessionCallback = composer.rememberedValue()
                    if (changedSession2 || sessionCallback == factory2) {
                        sessionCallback = ScreenCommand(session, 1)
                        composer.updateRememberedValue(sessionCallback)
                    }

                    val changedVM2 = composer.changedInstance(productViewModel)
                    var requestIdCallback = composer.rememberedValue()
                    if (changedVM2 || requestIdCallback == factory2) {
                        // Three CartAction callbacks share the same view model key but each takes
                        // its own slot, so none may be removed without changing the slot order.
                        val callback = CartAction(productViewModel, 0)
                        composer.updateRememberedValue(callback)
                        requestIdCallback = callback
                    }

                    val changedVM3 = composer.changedInstance(productViewModel)
                    var cartCallback = composer.rememberedValue()
                    if (changedVM3 || cartCallback == factory2) {
                        cartCallback = CartAction(productViewModel, 1)
                        composer.updateRememberedValue(cartCallback)
                    }

                    val changedNav = composer.changedInstance(this.navigation)
                    var feedbackCallback = composer.rememberedValue()
                    if (changedNav || feedbackCallback == factory2) {
                        // Captures only the navigation controller, so it survives view model
                        // changes.
                        val callback = FeedbackNavigationAction(this.navigation, 11)
                        composer.updateRememberedValue(callback)
                        feedbackCallback = callback
                    }

                    val changedVM4 = composer.changedInstance(productViewModel)
                    var feedbackCallback2 = composer.rememberedValue()
                    if (changedVM4 || feedbackCallback2 == factory2) {
                        feedbackCallback2 = CartAction(productViewModel, 2)
                        composer.updateRememberedValue(feedbackCallback2)
                    }

                    // Passes null before the composer and 0 as the change bits; the callback
                    // arguments follow the remembered order above.
                    SeldaRoComposables.ProductVariantsContent(productState, interactionCallback as (Any?, Any?) -> Unit, retryState, this.onRetry, sessionCallback as () -> Unit, requestIdCallback as () -> Unit, cartCallback as () -> Unit, feedbackCallback as () -> Unit, feedbackCallback2 as () -> Unit, null, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        // The function type needs a value, so invoke returns Unit on every path, including the
        // skipped ones.
        return Unit
    }
}
