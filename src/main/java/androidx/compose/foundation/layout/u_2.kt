/*
 * Runs one of many lambda bodies from a single Function2 object, choosing the body by switchId and
 * using first and second as its captured values. switchId is fixed at construction, so an instance
 * always runs the same body, and the third constructor always selects body 11. In most bodies p1
 * is the Composer and p2 the changed flags, and the body either passes its captures to a
 * composable or emits groups itself. Bodies 0 and 1 instead take a subcompose measure scope and
 * constraints and return a measure result, body 2 takes a group index and a removed slot value,
 * and body 12 takes floats. Every other body returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(InternalComposeApi::class, ExperimentalFoundationApi::class, ExperimentalComposeUiApi::class)

package androidx.compose.foundation.layout

import app.ui.compose.invokeComposable
import actions.ActivityDismissAction
import app.coroutine.FunctionReferenceInvoker
import app.coroutine.DispatchAction
import analysis.CountryState
import app.skin2.DistanceState
import app.skin2.FaceAnalysisCondition
import app.skin2.LightState
import android.graphics.drawable.Drawable
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScopeImpl
import androidx.compose.runtime.Updater
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.runtime.RememberObserverHolder
import androidx.compose.runtime.ComposeNodeLifecycleCallback
import androidx.compose.runtime.SlotWriter
import androidx.compose.runtime.ReusableRememberObserver
import androidx.compose.runtime.RememberManager
import androidx.compose.runtime.removeSlotData
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.State
import app.util2.AppUtils
import androidx.compose.foundation.contextmenu.ContextMenuColors
import androidx.compose.foundation.contextmenu.ContextMenuScope
import app.scan.criteria.ContentCard
import app.scan.criteria.DistanceFeedback
import app.scan.criteria.LightingFeedback
import app.theme2.ColorPalette
import com.talsarex.appstart.WebAppStartError
import com.talsarex.forced_update.domain.ForcedUpdateStatus.UpdateRecommended
import com.talsarex.forced_update.domain.ForcedUpdateStatus
import com.talsarex.forced_update.ui.BelgiumForcedUpdateActivity
import com.talsarex.forced_update.ui.ForcedUpdateActivity
import com.talsarex.main.R
import com.talsarex.main.ui.settings.AppInfo
import com.talsarex.main.ui.settings.SettingsUiState
import com.talsarex.skin_care.ui.SkinCareActivity
import common.CommonComposables
import talsatra.TalsaTraUiState
import app.skin.screen.ScreenDestination
import app.error.ErrorScreenTestTags
import androidx.navigation.NavHostController
import kotlinx.coroutines.flow.Flow
import effects.ObserveAsEvents
import androidx.compose.foundation.clickable
import androidx.compose.material3.Icon
import androidx.compose.ui.res.painterResource
import instore.question.InStoreQuestionViewModel
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.materialize
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.navigation4.NavigationComponents
import app.navigation4.TransparentAppBarConfig
import onboarding.OnboardingData
import onboarding.OnboardingDescription
import onboarding.OnboardingSheetContent
import placeholders.WebAppPlaceholder
import providers.WebViewProvider
import app.util2.showModeContent
import app.webapp.render
import app.scan.criteria.ContentCardKt
import app.skin.screen.SylaRexResultScreen
import androidx.compose.foundation.gestures.ScrollScope
import app.shared.util.InStoreQuestionRoute
import app.tordelio.SylaRexViewModel
import app.zenmetor.SylaRexScreen
import search.StringPrefixMatcher
import theme.PrimaryTextColor
import app.theme2.TypographyStyles
import app.makeup2.ToolbarUiState
import androidx.compose.ui.unit.Constraints
import app.compose2.ForcedUpdateContent
import app.compose2.ForcedUpdateViewModel
import app.compose2.UpdateRecommendedContent
import androidx.compose.foundation.text.contextmenu.internal.iconBox
import app.webapp.WebAppLauncher
import app.error.ErrorDialog
import androidx.compose.ui.res.stringResource
import app.topbar.RequestGate
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProvider
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.material3.Text
import kotlin.jvm.internal.Ref

/**
 * Several lambda bodies merged into one class: [switchId] selects the body that
 * [invoke] runs, with [first] and [second] as its captured values.
 */
class u_2 : Function2<Any?, Any?, Any?> {
  /**
   * Set once by a constructor and never changed; any value outside 0 to 28, negative ones
   * included, reaches the final else body.
   */
  val switchId: Int
  val first: Any?
  val second: Any?

  constructor(first: Any?, switchId: Int, second: Any?) {
    this.switchId = switchId
    this.first = first
    this.second = second
  }

  /**
   * Makes the same assignments as the first constructor, with the arguments in a different order.
   */
  constructor(first: Any?, second: Any?, extra: Int, switchId: Int) {
    this.switchId = switchId
    this.first = first
    this.second = second
  }

  /**
   * The first argument is stored in second, so in body 11 it is the slot emitted before the shared
   * card; the second argument, stored in first, is emitted after the card.
   */
  constructor(second: (Composer, Int?) -> Unit, first: (Composer, Int?) -> Unit) {
    this.switchId = 11
    this.second = second
    this.first = first
  }

  /**
   * Each body casts p1, p2, first and second to the types it needs, so an instance built for one
   * body and called with another body's arguments fails with ClassCastException.
   */
  override fun invoke(p1: Any?, p2: Any?): Any? {
    when (switchId) {
      0 -> {
        // Measures the content slot composed with a scope that knows the incoming constraints.
        val body = first as MeasurePolicy
        val content = second as @Composable BoxWithConstraintsScope.() -> Unit
        val scope = p1 as SubcomposeMeasureScope
        val constraints = p2 as Constraints
        // The scope is built from this pass's constraints, so content that reads them sees the
        // values of the current measure.
        val boxScope = BoxWithConstraintsScopeImpl(scope, constraints)
        return with(body) {
          // Using Unit as the slot id keeps one subcomposition across measure passes, so the
          // content is recomposed in place rather than composed anew.
          scope.measure(
          scope.subcompose(Unit) { content(boxScope) },
          constraints,
        ) }
      }

      1 -> {
        val item = first as LazyLayoutItemContentFactory
        val spec = second as LazyLayoutMeasureScope.(Constraints) -> MeasureResult
        val scope = p1 as SubcomposeMeasureScope
        val constraints = p2 as Constraints
        // A new measure scope that wraps the item factory and the subcompose scope is built on
        // each call, and whatever the spec returns becomes this body's result.
        return spec(LazyLayoutMeasureScopeImpl(item, scope), constraints)
      }

      2 -> {
        // Handles one value removed from a slot table.
        val entry = first as RememberManager
        val state = second as SlotWriter
        val groupKey = p1 as Int
        // The node callback check comes first. A holder whose wrapped observer is reusable is
        // skipped, and any value of another type is ignored, while Unit is still returned.
        if (p2 is ComposeNodeLifecycleCallback) {
          // Node callbacks are only deactivated and keep their slot data, whereas holders and
          // scopes are removed from the slot first.
          entry.deactivating(p2)
        } else if (p2 is RememberObserverHolder) {
          if (p2.wrapped !is ReusableRememberObserver) {
            // The slot is cleared before the value's own callback, for holders as well as scopes.
            state.removeSlotData(groupKey, p2)
            entry.forgetting(p2)
          }
        } else if (p2 is RecomposeScopeImpl) {
          state.removeSlotData(groupKey, p2)
          p2.release()
        }
        return Unit
      }

      // Like the other bodies that only cast p2, this one makes no skip check of its own, so any
      // skipping is left to the called composable.
      3 -> {
        val layoutFactory = first as ContextMenuScope
        val container = second as ContextMenuColors
        val composer = p1 as Composer
        p2 as Int
        invokeComposable(composer) { layoutFactory.Content(container) }
        return Unit
      }

      4 -> {
        // Shows the clear icon while the input holds text.
        val extraValue = first as Ref.ObjectRef<*>
        val onClearClick = second as (Any?) -> Unit
        val composer = p1 as Composer
        val groupKey = p2 as Int
        // Worked case for this skip test: flags 6 give 6 and 3 = 2, so while the composer is
        // skipping the whole group is jumped. Flags 7 give 3, so the body runs.
        if ((groupKey and 3) != 2 || !composer.skipping) {
          // The cast accepts a null element, so a null input reaches isNullOrEmpty the same way
          // empty text does.
          if (!(extraValue.element as CharSequence?).isNullOrEmpty()) {
            // Each branch calls startReplaceGroup with its own constant, and endReplaceGroup
            // follows either one, so the two calls stay paired on both paths.
            composer.startReplaceGroup(-1220182119)
            // The action and the clickable modifier are created again on every run of this branch
            // and are not remembered.
            val clearAction = DispatchAction(extraValue, 6, onClearClick)
            val clearModifier = Modifier.clickable { clearAction() }
            invokeComposable(composer) { Icon(painterResource(R.drawable.ic_close), "Delete input", clearModifier) }
          } else {
            composer.startReplaceGroup(-1229444082)
          }
          composer.endReplaceGroup()
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }

      5 -> {
        val layoutFactory = first as BasicTextContextMenuProvider
        val container = second as () -> LayoutCoordinates
        val composer = p1 as Composer
        p2 as Int
        invokeComposable(composer) { layoutFactory.ContextMenu(container) }
        return Unit
      }

      6 -> {
        val layoutFactory = first as BasicTextContextMenuProvider
        val container = second as () -> LayoutCoordinates
        val composer = p1 as Composer
        p2 as Int
        invokeComposable(composer) { layoutFactory.ContextMenu(container) }
        return Unit
      }

      7 -> {
        val layoutFactory = first as SkinCareActivity
        val container = second as NavHostController
        val composer = p1 as Composer
        p2 as Int
        invokeComposable(composer) { layoutFactory.SkinCareContent(container) }
        return Unit
      }

      8 -> {
        val container = first as String
        val extraValue = second as String
        val composer = p1 as Composer
        val groupKey = p2 as Int
        // Example: first "A" and second "B" give the text "A (B)", and an empty second still gives
        // "A ()".
        if ((groupKey and 3) != 2 || !composer.skipping) {
          val sb2 = StringBuilder()
          sb2.append(container)
          sb2.append(" (")
          sb2.append(extraValue)
          sb2.append(')')
          val displayText = sb2.toString()
          val style = TypographyStyles.TextStyle09
          invokeComposable(composer) { Text(
            displayText,
            color = PrimaryTextColor,
            style = style,
          ) }
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }

      9 -> {
        val container = first as Modifier
        val extraValue = second as SettingsUiState
        val composer = p1 as Composer
        p2 as Int
        invokeComposable(composer) { AppInfo(container, extraValue) }
        return Unit
      }

      10 -> {
        val container = first as Modifier
        val extraValue = second as CountryState
        val composer = p1 as Composer
        p2 as Int
        invokeComposable(composer) { AppUtils.showModeContent(container, extraValue) }
        return Unit
      }

      11 -> {
        // Emits one layout node holding the leading slot, the shared card content and the trailing slot.
        val window = second as (Composer, Int?) -> Unit
        val snap = first as (Composer, Int?) -> Unit
        val composer = p1 as Composer
        val groupKey = p2 as Int
        // This 0 is passed as the flags to all three children, so none of them gets change
        // information from the caller.
        val debounceRoot: Int? = 0
        if ((groupKey and 3) != 2 || !composer.skipping) {
          // columnMeasurePolicy(Arrangement.Top, Alignment.Start) is the default column policy.
          val axisAlignment = DefaultColumnMeasurePolicy
          // The compound key hash is read before the node starts and is written to the node only
          // when it differs from the remembered copy, as checked further down.
          val stableHandle = composer.compoundKeyHash.hashCode()
          val upstreamKey = composer.currentCompositionLocalMap
          // Resolves any composed elements of the modifier against this composer before the
          // modifier is set on the node; here the input is the empty Modifier.
          val moduleFilter = composer.materialize(Modifier)
          val incoming = ComposeUiNode.Constructor
          composer.startReusableNode()
          // While inserting, a new node is created from the constructor. Otherwise the node
          // already at this position is reused, and the setters below update it.
          if (composer.inserting) {
            composer.createNode(incoming)
          } else {
            composer.useNode()
          }
          // Updater.set writes and applies a value only when inserting or when it differs from the
          // stored one, so repeated passes with the same policy and locals apply nothing.
          Updater<ComposeUiNode>(composer).set(axisAlignment, ComposeUiNode.SetMeasurePolicy)
          Updater<ComposeUiNode>(composer).set(upstreamKey, ComposeUiNode.SetResolvedCompositionLocals)
          val setContentFn = ComposeUiNode.SetCompositeKeyHash
          // The remembered slot holds the last applied hash. A first insertion or a changed hash
          // both store it and apply SetCompositeKeyHash.
          if (composer.inserting || composer.rememberedValue() != stableHandle) {
            composer.updateRememberedValue(stableHandle)
            composer.apply(stableHandle, setContentFn)
          }
          Updater<ComposeUiNode>(composer).set(moduleFilter, ComposeUiNode.SetModifier)
          // The children run between startReusableNode and endNode, so they become children of the
          // node just emitted, in this order: second, then the card, then first.
          window.invoke(composer, debounceRoot)
          ContentCardKt.content.invoke(composer, debounceRoot)
          snap.invoke(composer, debounceRoot)
          // endNode closes the node only after all three children have been emitted.
          composer.endNode()
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }

      12 -> {
        // Scrolls by the distance still missing to the target and records what was consumed.
        val holder = first as Ref.FloatRef
        val scroller = second as ScrollScope
        val target = p1 as Float
        p2 as Float
        // Example: with the holder at 30 and a target of 100, 70 is requested. If scrollBy
        // consumes 50, the holder becomes 80, and a later call with target 100 requests only 20.
        val delta = target - holder.element
        val consumed = scroller.scrollBy(delta)
        holder.element += consumed
        return Unit
      }

      13 -> {
        val modifierChain = first as Modifier
        val condition = second as FaceAnalysisCondition
        val composer = p1 as Composer
        p2 as Int
        invokeComposable(composer) { ContentCard(modifierChain, condition) }
        return Unit
      }

      14 -> {
        val lightState = first as LightState
        val modifierChain = second as Modifier
        val composer = p1 as Composer
        p2 as Int
        invokeComposable(composer) { LightingFeedback(lightState, modifierChain) }
        return Unit
      }

      15 -> {
        val distanceState = first as DistanceState
        val modifierChain = second as Modifier
        val composer = p1 as Composer
        p2 as Int
        invokeComposable(composer) { DistanceFeedback(distanceState, modifierChain) }
        return Unit
      }

      16 -> {
        val status = first as UpdateRecommended
        val activity = second as BelgiumForcedUpdateActivity
        val composer = p1 as Composer
        val flags = p2 as Int
        if ((flags and 3) != 2 || !composer.skipping) {
          // The store id is resolved again on every run that is not skipped and is not remembered.
          val blocking = activity.dependencies.resolve().storeId
          // changedInstance compares the activity by identity with the one from the previous
          // composition, so a new activity instance rebuilds both callbacks.
          val handlingState = composer.changedInstance(activity)
          var chainHandle = composer.rememberedValue()
          // A new reference is built and stored with updateRememberedValue when changedInstance
          // reports a change or the slot still holds Composer.Empty. Otherwise the stored reference
          // read by rememberedValue is reused.
          if (handlingState || chainHandle === Composer.Empty) {
            val onSyncError =
              FunctionReferenceInvoker(
                0,
                activity,
                BelgiumForcedUpdateActivity::class.java,
                "openGooglePlayListing",
                "openGooglePlayListing()V",
                0,
                0,
                8,
              )
            composer.updateRememberedValue(onSyncError)
            chainHandle = onSyncError
          }
          val onOpenListing = chainHandle as () -> Unit
          // The activity is checked a second time instead of reusing handlingState, because each
          // changedInstance and rememberedValue call is paired with its own slot in order. The two
          // callbacks must keep this order on every pass.
          val dismissState = composer.changedInstance(activity)
          var dismissHandle = composer.rememberedValue()
          if (dismissState || dismissHandle === Composer.Empty) {
            dismissHandle = ActivityDismissAction(activity, 21)
            composer.updateRememberedValue(dismissHandle)
          }
          val onDismiss = dismissHandle as () -> Unit
          invokeComposable(composer) { UpdateRecommendedContent(status, blocking, onOpenListing, onDismiss) }
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }

      17 -> {
        val container = first as ForcedUpdateStatus
        val activity = second as ForcedUpdateActivity
        val composer = p1 as Composer
        val groupKey = p2 as Int
        if ((groupKey and 3) != 2 || !composer.skipping) {
          // dependencyProvider must be set before this content composes; otherwise the !! throws
          // NullPointerException.
          val maxView = activity.dependencyProvider!!.resolve().storeId
          val updater = activity.forceUpdater
          // These callbacks are keyed on the view model rather than the activity, so they are
          // rebuilt only when forceUpdater is a different instance.
          val handlingState = composer.changedInstance(updater)
          var chainHandle = composer.rememberedValue()
          if (handlingState || chainHandle === Composer.Empty) {
            val openStore =
              FunctionReferenceInvoker(
                0,
                updater,
                ForcedUpdateViewModel::class.java,
                "openAppStore",
                "openAppStore()V",
                0,
                0,
                9,
              )
            composer.updateRememberedValue(openStore)
            chainHandle = openStore
          }
          val onOpenStore = chainHandle as () -> Unit
          // forceUpdater is read again for the skip callback, which gets its own changedInstance
          // and remembered slots after those of the store callback.
          val skipUpdater = activity.forceUpdater
          val skipState = composer.changedInstance(skipUpdater)
          var skipHandle = composer.rememberedValue()
          if (skipState || skipHandle === Composer.Empty) {
            val skipUpdate =
              FunctionReferenceInvoker(
                0,
                skipUpdater,
                ForcedUpdateViewModel::class.java,
                "skipUpdateAndExit",
                "skipUpdateAndExit()V",
                0,
                0,
                10,
              )
            composer.updateRememberedValue(skipUpdate)
            skipHandle = skipUpdate
          }
          val onSkip = skipHandle as () -> Unit
          invokeComposable(composer) { ForcedUpdateContent(container, maxView, onOpenStore, onSkip) }
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }

      18 -> {
        val viewModel = first as InStoreQuestionViewModel
        val container = second as () -> Unit
        val composer = p1 as Composer
        p2 as Int
        // The route is called directly with the composer instead of through invokeComposable, and
        // it gets flags from updateChangedFlags rather than from p2.
        InStoreQuestionRoute(viewModel, container, composer, updateChangedFlags(1))
        return Unit
      }

      19 -> {
        val container = first as OnboardingData
        val extraValue = second as () -> Unit
        val composer = p1 as Composer
        p2 as Int
        invokeComposable(composer) { OnboardingSheetContent(container, extraValue) }
        return Unit
      }

      20 -> {
        val container = first as String
        val extraValue = second as @Composable () -> Unit
        val composer = p1 as Composer
        p2 as Int
        invokeComposable(composer) { OnboardingDescription(container, extraValue) }
        return Unit
      }

      21 -> {
        val entry = first as RequestGate
        val modifierChain = second as Modifier
        val composer = p1 as Composer
        p2 as Int
        invokeComposable(composer) { CommonComposables.ClickableRow(entry, modifierChain) }
        return Unit
      }

      22 -> {
        val container = first as SylaRexViewModel
        val extraValue = second as () -> Unit
        val composer = p1 as Composer
        val groupKey = p2 as Int
        if ((groupKey and 3) != 2 || !composer.skipping) {
          // The screen receives only whether the status is the result screen, not the status itself.
          invokeComposable(composer) { SylaRexScreen(container.resolveScreenState() == SylaRexResultScreen.instance, extraValue) }
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }

      23 -> {
        val container = first as ErrorScreenTestTags
        val extraValue = second as () -> Unit
        val composer = p1 as Composer
        val groupKey = p2 as Int
        if ((groupKey and 3) != 2 || !composer.skipping) {
          // The bar takes Color01 as its background and Color02 as its content color, each
          // converted into a Color through toULong.
          val background = ColorPalette.Color02
          val foreground = ColorPalette.Color01
          val title = container.closeButton
          invokeComposable(composer) { NavigationComponents.showSelectionMenu(
            stateHolder = TransparentAppBarConfig(
              background = Color(foreground.toULong()),
              contentColor = Color(background.toULong()),
              testTagClose = title,
              hasNavigateUpIcon = false,
              hasCustomLeadingIcon = true,
              // The leading icon is never shown, since hasNavigateUpIcon is false.
              customLeadingIcon = {},
            ),
            onMenuClick = extraValue,
          ) }
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }

      24 -> {
        val veryLowAudioSampleCollector = first as Flow<Any?>
        val subscriberManager = second as (Any?) -> Unit
        val composer = p1 as Composer
        p2 as Int
        invokeComposable(composer) { ObserveAsEvents(veryLowAudioSampleCollector, subscriberManager) }
        return Unit
      }

      25 -> {
        val container = first as WebAppPlaceholder
        val extraValue = second as WebViewProvider
        val composer = p1 as Composer
        p2 as Int
        invokeComposable(composer) { WebAppLauncher.render(container, extraValue) }
        return Unit
      }

      26 -> {
        // first must be non-null; if it is null, the !! throws NullPointerException before
        // anything is drawn.
        val painter = first!!
        val drawable = second as Drawable
        val composer = p1 as Composer
        p2 as Int
        // iconBox is called directly with the composer, and its flags come from updateChangedFlags
        // rather than from p2.
        painter.iconBox(drawable, composer, updateChangedFlags(49))
        return Unit
      }

      27 -> {
        val buffer = first as ToolbarUiState
        val onAction = second as () -> Unit
        val composer = p1 as Composer
        val extra = p2 as Int
        if ((extra and 3) != 2 || !composer.skipping) {
          // A hidden toolbar still opens and closes a replace group, so the group structure keeps
          // the same shape on both paths.
          if (buffer.isVisible) {
            composer.startReplaceGroup(1526273608)
            val title = buffer.title
            val override = buffer.contentDescription
            val config = buffer.config
            val closeCallback = buffer.onCloseClick
            // When the state's onCloseClick is null, the captured onAction is used instead, so the
            // menu always gets a handler.
            val onClose = closeCallback ?: onAction
            invokeComposable(composer) { NavigationComponents.showSelectionMenu(options = title, contentDescription = override, stateHolder = config, onMenuClick = onClose) }
          } else {
            composer.startReplaceGroup(1525267751)
          }
          composer.endReplaceGroup()
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }

      28 -> {
        // Top bar titled with the chosen language, or the generic shop title when none is chosen.
        val onBack = first as () -> Unit
        val selectionState = second as State<*>
        val composer = p1 as Composer
        val groupKey = p2 as Int
        if ((groupKey and 3) != 2 || !composer.skipping) {
          // Reading value here subscribes this body to the state, so a new value recomposes it;
          // the cast fails if the state holds another type.
          val value = selectionState.value as TalsaTraUiState
          val language = value.selectedLanguage
          // A language whose screenTitle is null falls back to the same shop title as having no
          // language.
          var title: String? = if (language != null) language.screenTitle else null
          if (title == null) {
            // The fallback branch reads the string in its own replace group, keyed apart from the
            // other branch's empty group.
            composer.startReplaceGroup(532635930)
            invokeComposable(composer) { title = stringResource(R.string.shop_select_title) }
            composer.endReplaceGroup()
          } else {
            composer.startReplaceGroup(532634907)
            composer.endReplaceGroup()
          }
          // The title is copied to a val so that the lambda below captures a fixed value instead
          // of the var.
          val barTitle = title
          invokeComposable(composer) { AppUtils.SelectionTopBar(
            null,
            barTitle,
            AppUtils.rememberBarState(selectionState.value as TalsaTraUiState),
            onBack,
          ) }
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }

      else -> {
        // Error screen with a reload action, shown while the start error is visible.
        val viewModel = first as WebAppLauncher
        // Every switchId outside 0 to 28, negative values included, reaches this body.
        val error = second as WebAppStartError
        val composer = p1 as Composer
        val groupKey = p2 as Int
        if ((groupKey and 3) != 2 || !composer.skipping) {
          // showError is read on every pass.
          if (viewModel.showError.value) {
            composer.startReplaceGroup(-1746289110)
            // Both remembered lambdas are keyed on the launcher instance, so a new launcher
            // rebuilds the reload action that captures it.
            val primaryChanged = composer.changedInstance(viewModel)
            var primaryAction = composer.rememberedValue()
            if (primaryChanged || primaryAction === Composer.Empty) {
              primaryAction = { viewModel.webAppStartup.reloadPlugins(true) }
              composer.updateRememberedValue(primaryAction)
            }
            val onReload = primaryAction as () -> Unit
            val secondaryChanged = composer.changedInstance(viewModel)
            var secondaryAction = composer.rememberedValue()
            if (secondaryChanged || secondaryAction === Composer.Empty) {
              // The dialog turns both dismissals off, so this request never comes.
              secondaryAction = {}
              composer.updateRememberedValue(secondaryAction)
            }
            val onSecondary = secondaryAction as () -> Unit
            invokeComposable(composer) {
              // The strings are looked up from the error's resource ids during composition, so a
              // different error gives a different title and message on the next pass.
              val title = stringResource(error.titleResId)
              val message = stringResource(error.messageResId)
              val reload = stringResource(R.string.reload)
              ErrorDialog(title = title, message = message, buttonLabel = reload, onButtonClick = onReload, onDismissRequest = onSecondary)
            }
          } else {
            // With the error hidden, a replace group with nothing inside is opened, so the
            // endReplaceGroup below is paired on both paths.
            composer.startReplaceGroup(-1748192789)
          }
          composer.endReplaceGroup()
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }
    }
  }
}
