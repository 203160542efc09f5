package app.actions

import androidx.compose.runtime.a1_2
import androidx.compose.runtime.l_2
import app.seldaro.ui.SeldaRoComposables
import app.callbacks.CallbackComposables
import app.coroutine.DispatchAction
import coroutine.ViewModelOwnerUtils
import app.di.ViewModelResolver
import app.events.EventAction
import app.lifecycle.EmptyViewModelExtras
import app.lifecycle.ViewModelExtras
import app.lifecycle.ViewModelStoreOwners
import app.makeup.viewmodel.MakeupViewModel
import app.makeup2.MakeupPresets
import app.navigation.FeedbackViewModel
import app.navigation.NavigateAction
import app.theme.AppThemeHolder
import app.ui.screens.BaseEncoder
import app.util2.AppUtils
import com.talsarex.main.R
import discover.LookOfTheMonthUiState
import java.util.Locale

class SeldaRoScreen(
	val contentScope: AppThemeHolder,
	val presenter: MakeupPresets,
	val navigator: FeedbackViewModel,
	val onBackClick: () -> Unit,
	val onRetryClick: () -> Unit,
	val onCloseClick: (Any?) -> Unit,
	val sliderPosition: a1_2,
) : (androidx.compose.foundation.layout.s_2, androidx.compose.runtime.s_2, Int) -> Unit {

	override fun invoke(
		scope: androidx.compose.foundation.layout.s_2,
		composer: androidx.compose.runtime.s_2,
		changed: Int,
	) {
		// The second argument is false only when the 0x11 bits of changed equal 16. For example,
		// changed=16 gives false and changed=17 gives true.
		if (composer.O(changed and 1, (changed and 0x11) != 16)) {
			// The two Y calls are matched by the two q(false) calls after resolve, so keep them
			// paired.
			composer.Y(1890788296)
			// This throws IllegalStateException when no owner is available, so the content cannot
			// run without one.
			val owner = ViewModelStoreOwners.current(composer)
				?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
			val viewModelScope = ViewModelOwnerUtils.scopeFor(owner, composer)
			composer.Y(1729797275)
			// Owners that are not n_2 get EmptyViewModelExtras instead of their default extras.
			val extras: ViewModelExtras = if (owner is androidx.lifecycle.n_2) {
				owner.getDefaultViewModelCreationExtras()
			} else {
				EmptyViewModelExtras.INSTANCE
			}
			val resolved = ViewModelResolver.resolve(MakeupViewModel::class.java, owner, viewModelScope, extras, composer)
			composer.q(false)
			composer.q(false)
			val viewModel = resolved as MakeupViewModel
			val uiState = BaseEncoder.collectAsStateWithLifecycle(viewModel.readOnlyState, composer)
			// Locale.ROOT keeps the uppercase title the same under every device locale, including
			// Turkish, where i maps to a dotted capital.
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
			// setupToolbar captures presenter, title, description, colorValue, navigator and
			// onBack, and a change in any of them rebuilds it.
			val changed1 = composer.h(presenter) or composer.f(title) or composer.f(description) or composer.e(colorValue)
			val navigator = this.navigator
			val changed2 = changed1 or composer.h(navigator)
			val onBack = onBackClick
			val changed3 = changed2 or composer.f(onBack)
			var setupToolbar = composer.L()
			val empty = l_2.a
			if (changed3 || setupToolbar === empty) {
				setupToolbar = SkinCareTaskAction(presenter, title, description, colorValue, navigator, onBack, 0)
				composer.i0(setupToolbar)
			}
			CallbackComposables.OnEnterTransition(enterTransition, setupToolbar as () -> Unit, composer, 0)
			// With a null state only the enter transition runs. The rest appears once the state
			// holds a value.
			val state = uiState.value as LookOfTheMonthUiState?
			if (state == null) {
				composer.X(1632036486)
			} else {
				composer.X(1632036487)
				// onRetryClick is the handler passed to TransitionBackHandler here.
				CallbackComposables.TransitionBackHandler(colors.chain(), onRetryClick, composer, 0)
				CallbackComposables.ToolbarEffect(onCloseClick, true, composer, 48)
				val exitTransition = colors.chain()
				// DispatchAction captures both presenter and viewModel, so either one changing
				// rebuilds onExit.
				val invalidExit = composer.h(presenter) or composer.h(viewModel)
				var onExit = composer.L()
				if (invalidExit || onExit === empty) {
					onExit = DispatchAction(presenter, 29, viewModel)
					composer.i0(onExit)
				}
				CallbackComposables.OnExitTransition(exitTransition, onExit as () -> Unit, composer, 0)

				val position = sliderPosition
				// MultiActionHandler captures navigator and sliderPosition, so either one changing
				// rebuilds onOpen.
				val invalidOpen = composer.f(position) or composer.h(navigator)
				var onOpen = composer.L()
				if (invalidOpen || onOpen === empty) {
					onOpen = MultiActionHandler(navigator, 0, position)
					composer.i0(onOpen)
				}
				val onOpenMirror = onOpen as () -> Unit

				val invalidNavigate = composer.h(navigator)
				var onNavigate = composer.L()
				if (invalidNavigate || onNavigate === empty) {
					onNavigate = NavigateAction(navigator, 10)
					composer.i0(onNavigate)
				}
				val onNavigateAction = onNavigate as () -> Unit

				val events = viewModel.readOnlyEvents
				val invalidRetry = composer.h(viewModel)
				var onRetry = composer.L()
				if (invalidRetry || onRetry === empty) {
					onRetry = viewModel::retry
					composer.i0(onRetry)
				}
				val retry = onRetry as () -> Unit

				val invalidEvent = composer.h(viewModel)
				var onEvent = composer.L()
				if (invalidEvent || onEvent === empty) {
					onEvent = EventAction(viewModel, 19)
					composer.i0(onEvent)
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
			// This pairs with whichever X call ran above.
			composer.q(false)
		} else {
			com.talsarex.main.R()
		}
	}
}
