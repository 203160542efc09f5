/*
 * Box content for the mirror start screen: it obtains the MakeupViewModel from the current
 * ViewModelStoreOwner, collects its state, and sets up the toolbar, back, exit and navigation
 * callbacks. It shows SeldaRoStartContent once a state is present. Callbacks are built from the
 * presenter, navigator and view model, kept in positional composer slots, and each is rebuilt only
 * when one of its inputs changes. While the collected state is null, nothing below the
 * enter-transition setup is drawn.
 */
package app.actions

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import app.callbacks.CallbackComposables
import app.coroutine.DispatchAction
import coroutine.ViewModelOwnerUtils
import app.di.ViewModelResolver
import app.events.EventAction
import app.lifecycle.EmptyViewModelExtras
import app.lifecycle.ViewModelStoreOwners
import app.makeup.viewmodel.MakeupViewModel
import app.makeup2.MakeupPresets
import androidx.navigation.NavHostController
import app.compose.screens.NavigatorAction as NavigateAction
import androidx.compose.animation.AnimatedContentScope
import app.theme.chain
import app.theme.colors
import app.ui.screens.BaseEncoder
import app.util2.AppUtils
import com.talsarex.main.R
import discover.LookOfTheMonthUiState
import java.util.Locale
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras

class SeldaRoScreen(
	val contentScope: AnimatedContentScope,
	val presenter: MakeupPresets,
	val navigator: NavHostController,
	val onBackClick: () -> Unit,
	val onRetryClick: () -> Unit,
	val onCloseClick: (Any?) -> Unit,
	val sliderPosition: MutableState<Any?>,
) : (androidx.compose.foundation.layout.BoxScope, androidx.compose.runtime.Composer, Int) -> Unit {

	override fun invoke(
		scope: androidx.compose.foundation.layout.BoxScope,
		composer: androidx.compose.runtime.Composer,
		changed: Int,
	) {
		// Same skip test as the other box content: the body is skipped only when the change bits
		// report nothing new and the composer allows skipping.
		if ((changed and 0x11) != 16 || !composer.skipping) {
			composer.startReplaceableGroup(1890788296)
			// Throws IllegalStateException when no owner is provided, so this content must be
			// placed under a ViewModelStoreOwner.
			val owner = ViewModelStoreOwners.current(composer)
				?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
			val viewModelScope = ViewModelOwnerUtils.scopeFor(owner, composer)
			composer.startReplaceableGroup(1729797275)
			// Owners with a default factory supply their own creation extras; any other owner gets
			// the empty set.
			val extras: CreationExtras = if (owner is HasDefaultViewModelProviderFactory) {
				owner.defaultViewModelCreationExtras
			} else {
				EmptyViewModelExtras.INSTANCE
			}
			val resolved = ViewModelResolver.resolve(MakeupViewModel::class.java, owner, viewModelScope, extras, composer)
			// The two groups opened above are closed here, in reverse order, before anything else
			// is emitted; leaving them unbalanced would break the composition's group structure.
			composer.endReplaceGroup()
			composer.endReplaceGroup()
			val viewModel = resolved as MakeupViewModel
			val uiState = BaseEncoder.collectAsStateWithLifecycle(viewModel.readOnlyState, composer)
			// Locale.ROOT keeps the uppercase mapping independent of the device language, so
			// locale-specific case rules do not change the title.
			val title = BaseEncoder.stringResource(R.string.beauty_mirror, composer)
				.uppercase(Locale.ROOT)
			val description = BaseEncoder.stringResource(
				R.string.a11y_beauty_mirror_start_screen_content_description_screenreader,
				composer
			)
			val colorValue = AppUtils.getColorValue(R.color.beauty_mirror_toolbar_color, composer)
			val colors = contentScope.colors
			val enterTransition = colors.chain()
			val presenter = this.presenter
			// The toolbar setup action is rebuilt when any of its six inputs changes; presenter
			// and navigator are compared by identity, and title, description, colour and onBack by
			// equality.
			val changed1 = composer.changedInstance(presenter) or composer.changed(title) or composer.changed(description) or composer.changed(colorValue)
			val navigator = this.navigator
			val changed2 = changed1 or composer.changedInstance(navigator)
			val onBack = onBackClick
			val changed3 = changed2 or composer.changed(onBack)
			var setupToolbar = composer.rememberedValue()
			val empty = Composer.Empty
			if (changed3 || setupToolbar === empty) {
				setupToolbar = MirrorScreenAction(presenter, title, description, colorValue, navigator, onBack, 0)
				composer.updateRememberedValue(setupToolbar)
			}
			CallbackComposables.OnEnterTransition(enterTransition, setupToolbar as () -> Unit, composer, 0)
			// A null state opens an empty group with its own key, so the slots used when a state
			// is present stay separate.
			val state = uiState.value as LookOfTheMonthUiState?
			if (state == null) {
				composer.startReplaceGroup(1632036486)
			} else {
				composer.startReplaceGroup(1632036487)
				// onRetryClick is the callback handed to the back handler, while onCloseClick
				// goes, with true, to ToolbarEffect.
				CallbackComposables.TransitionBackHandler(colors.chain(), onRetryClick, composer, 0)
				CallbackComposables.ToolbarEffect(onCloseClick, true, composer, 48)
				val exitTransition = colors.chain()
				val invalidExit = composer.changedInstance(presenter) or composer.changedInstance(viewModel)
				var onExit = composer.rememberedValue()
				if (invalidExit || onExit === empty) {
					onExit = DispatchAction(presenter, 29, viewModel)
					composer.updateRememberedValue(onExit)
				}
				CallbackComposables.OnExitTransition(exitTransition, onExit as () -> Unit, composer, 0)

				val position = sliderPosition
				// sliderPosition is compared with changed rather than changedInstance, so the open
				// action is rebuilt when the state compares unequal to the one recorded.
				val invalidOpen = composer.changed(position) or composer.changedInstance(navigator)
				var onOpen = composer.rememberedValue()
				if (invalidOpen || onOpen === empty) {
					onOpen = MultiActionHandler(navigator, 0, position)
					composer.updateRememberedValue(onOpen)
				}
				val onOpenMirror = onOpen as () -> Unit

				val invalidNavigate = composer.changedInstance(navigator)
				var onNavigate = composer.rememberedValue()
				if (invalidNavigate || onNavigate === empty) {
					onNavigate = NavigateAction(navigator, 10)
					composer.updateRememberedValue(onNavigate)
				}
				val onNavigateAction = onNavigate as () -> Unit

				val events = viewModel.readOnlyEvents
				val invalidRetry = composer.changedInstance(viewModel)
				var onRetry = composer.rememberedValue()
				if (invalidRetry || onRetry === empty) {
					onRetry = viewModel::retry
					composer.updateRememberedValue(onRetry)
				}
				val retry = onRetry as () -> Unit

				val invalidEvent = composer.changedInstance(viewModel)
				var onEvent = composer.rememberedValue()
				if (invalidEvent || onEvent === empty) {
					onEvent = EventAction(viewModel, 19)
					composer.updateRememberedValue(onEvent)
				}
				SeldaRoComposables.SeldaRoStartContent(
					null,
					state,
					onOpenMirror,
					onNavigateAction,
					events,
					retry,
					onEvent as () -> Unit,
					composer,
					0
				)
			}
			composer.endReplaceGroup()
		} else {
			composer.skipToGroupEnd()
		}
	}
}
