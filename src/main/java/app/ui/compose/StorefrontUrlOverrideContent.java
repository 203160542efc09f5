/*
 * Builds the storefront URL override screen for its activity in two stages that share this class.
 * Variant 0 wraps a new variant 1 instance as a tracked composable lambda and hands it to
 * urlOverrideTheme as content. Variant 1 sets default system bars and obtains a
 * StorefrontSettingsViewModel through a Hilt factory on the current ViewModelStoreOwner. It then
 * reads the current UI state, builds seven remembered callbacks that forward user actions to the
 * view model or finish the activity, and passes everything to urlOverrideScreen. Both variants
 * skip their body when the flags' low two bits are 2 and the composer allows skipping.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.talsarex.main.ui.settings.url_override.StorefrontUrlOverrideActivity;

import kotlin.Unit;

import com.talsarex.base.debug.CustomStorefrontConfig;
import com.talsarex.base.locale.AppLocale;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;

import androidx.lifecycle.viewmodel.compose.ViewModelKt;

import androidx.hilt.navigation.compose.HiltViewModelKt;

import app.theme2.ColorPalette;

import coroutine.ViewModelOwnerUtils;


public final class StorefrontUrlOverrideContent implements Function2 {

  // 0: themed wrapper around the screen, 1: the storefront URL override screen itself
  public final int variant;
  /**
   * Shared by both variants. Variant 0 hands it to the inner instance it creates, and variant 1
   * closes over it in the finish callback.
   */
  public final StorefrontUrlOverrideActivity activity;

  public StorefrontUrlOverrideContent(StorefrontUrlOverrideActivity storefrontUrlOverrideActivity, int i) {
    this.variant = i;
    this.activity = storefrontUrlOverrideActivity;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    Composer composer = (Composer) obj;
    Unit unit = Unit.INSTANCE;
    // forceExecute is always false, so variant 0's condition reduces to the same skip test variant
    // 1 uses.
    boolean forceExecute = false;
    switch (this.variant) {
      case 0: {
        int intValue = ((Integer) obj2).intValue();
        int defaultValue = StorefrontUrlOverrideActivity.DEFAULT_VALUE;
        // Flags 6 with a skipping composer give 6 & 3 = 2, so the wrapper is skipped. Flags 3 give
        // 3, so it recomposes.
        if ((intValue & 3) != 2 ? true : forceExecute || !composer.getSkipping()) {
            // The inner instance is always variant 1, so the themed wrapper's content is the
            // screen itself and never another wrapper.
            UrlSettingsKt.urlOverrideTheme((Function2) ComposableLambdaKt.composableLambda(composer, 49325760, true, new StorefrontUrlOverrideContent(this.activity, 1)), composer, 6);
        } else {
            composer.skipToGroupEnd();
        }
        return unit;
      }
      default: {
        int intValue2 = ((Integer) obj2).intValue();
        int defaultValue = StorefrontUrlOverrideActivity.DEFAULT_VALUE;
        if ((intValue2 & 3) != 2 || !composer.getSkipping()) {
            ViewModelOwnerUtils.DefaultSystemBars(composer, 0);
            // This group and the one opened with key 1729797275 enclose the view model lookup and
            // are closed by the two endReplaceGroup calls after it.
            composer.startReplaceableGroup(1890788296);
            ViewModelStoreOwner owner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, 6);
            // Without an owner there is no store to hold the view model, so composition stops here
            // with IllegalStateException.
            if (owner == null) {
                throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
            }
            // The Hilt factory is built from the same owner, so the view model is created through
            // Hilt and kept in that owner's store.
            ViewModelProvider.Factory viewModelScope = HiltViewModelKt.createHiltViewModelFactory(owner, composer, 8);
            composer.startReplaceableGroup(1729797275);
            // An owner that implements HasDefaultViewModelProviderFactory supplies its own
            // creation extras. Any other owner gets CreationExtras.Empty.
            CreationExtras creationExtras = owner instanceof HasDefaultViewModelProviderFactory
                    ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            // With a null key, the provider looks the view model up by class. Later compositions
            // under the same owner therefore get the same instance.
            ViewModel resolvedViewModel = ViewModelKt.viewModel(StorefrontSettingsViewModel.class, owner, null, viewModelScope, creationExtras, composer, 0, 0);
            // These two endReplaceGroup calls match the two startReplaceableGroup calls made before
            // the lookup. Keep the counts equal when editing this block.
            composer.endReplaceGroup();
            composer.endReplaceGroup();
            StorefrontSettingsViewModel storefrontSettingsViewModel = (StorefrontSettingsViewModel) resolvedViewModel;
            // The current UI state is read here and handed to urlOverrideScreen as a single value.
            StorefrontSettingsUiState storefrontSettingsUiState = (StorefrontSettingsUiState) storefrontSettingsViewModel.getUiState().getValue();
            // The seven remember blocks below read composer slots in sequence, so their order and
            // count must stay fixed. Adding, removing or reordering one shifts every later slot.
            boolean changed = composer.changedInstance(storefrontSettingsViewModel);
            Object rememberedValue = composer.rememberedValue();
            Object emptyMarker = androidx.compose.runtime.Composer.Companion.getEmpty();
            // Each reference is reused from the composer and rebuilt only when changedInstance
            // reports a change or the stored value is emptyMarker. The callbacks passed down
            // therefore keep their identity across runs that use the same view model.
            if (changed || rememberedValue == emptyMarker) {
                // Each callback calls its view model method directly (the same job as the merged
                // ActionHandler / FunctionReferenceInvoker references it replaces).
                Function1<String, Unit> actionHandler = url -> { storefrontSettingsViewModel.onUrlInput(url); return Unit.INSTANCE; };
                composer.updateRememberedValue(actionHandler);
                rememberedValue = actionHandler;
            }
            Function1 urlInputReference = (Function1) rememberedValue;
            StorefrontUrlOverrideActivity storefrontUrlOverrideActivity = this.activity;
            // Only the finish callback is keyed on the activity rather than the view model, so it
            // is rebuilt whenever a different activity instance arrives.
            boolean changed2 = composer.changedInstance(storefrontUrlOverrideActivity);
            Object rememberedValue2 = composer.rememberedValue();
            if (changed2 || rememberedValue2 == emptyMarker) {
                rememberedValue2 = (Function0<Unit>) () -> { storefrontUrlOverrideActivity.finish(); return Unit.INSTANCE; };
                composer.updateRememberedValue(rememberedValue2);
            }
            Function0 finishReference = (Function0) rememberedValue2;
            boolean changed3 = composer.changedInstance(storefrontSettingsViewModel);
            Object rememberedValue3 = composer.rememberedValue();
            if (changed3 || rememberedValue3 == emptyMarker) {
                // applyAndRestart and, below, resetAndRestartIfNeeded are each wrapped as a
                // Function0 and passed as the third and fourth actions.
                rememberedValue3 = (Function0<Unit>) () -> { storefrontSettingsViewModel.applyAndRestart(); return Unit.INSTANCE; };
                composer.updateRememberedValue(rememberedValue3);
            }
            Function0 applyReference = (Function0) rememberedValue3;
            boolean changed4 = composer.changedInstance(storefrontSettingsViewModel);
            Object rememberedValue4 = composer.rememberedValue();
            if (changed4 || rememberedValue4 == emptyMarker) {
                Function0<Unit> functionReferenceInvoker = () -> { storefrontSettingsViewModel.resetAndRestartIfNeeded(); return Unit.INSTANCE; };
                composer.updateRememberedValue(functionReferenceInvoker);
                rememberedValue4 = functionReferenceInvoker;
            }
            Function0 resetReference = (Function0) rememberedValue4;
            boolean changed5 = composer.changedInstance(storefrontSettingsViewModel);
            Object rememberedValue5 = composer.rememberedValue();
            if (changed5 || rememberedValue5 == emptyMarker) {
                Function1<AppLocale, Unit> actionHandler2 = locale -> { storefrontSettingsViewModel.onLocaleSelectionUpdated(locale); return Unit.INSTANCE; };
                composer.updateRememberedValue(actionHandler2);
                rememberedValue5 = actionHandler2;
            }
            Function1 localeReference = (Function1) rememberedValue5;
            boolean changed6 = composer.changedInstance(storefrontSettingsViewModel);
            Object rememberedValue6 = composer.rememberedValue();
            if (changed6 || rememberedValue6 == emptyMarker) {
                // Delete and select both take a CustomStorefrontConfig. Their positions in the
                // urlOverrideScreen call must stay in the callee's parameter order, because
                // swapping them still compiles.
                Function1<CustomStorefrontConfig, Unit> actionHandler3 = config -> { storefrontSettingsViewModel.deleteFromHistory(config); return Unit.INSTANCE; };
                composer.updateRememberedValue(actionHandler3);
                rememberedValue6 = actionHandler3;
            }
            Function1 deleteReference = (Function1) rememberedValue6;
            boolean changed7 = composer.changedInstance(storefrontSettingsViewModel);
            Object rememberedValue7 = composer.rememberedValue();
            if (changed7 || rememberedValue7 == emptyMarker) {
                Function1<CustomStorefrontConfig, Unit> actionHandler4 = config -> { storefrontSettingsViewModel.selectFromHistory(config); return Unit.INSTANCE; };
                composer.updateRememberedValue(actionHandler4);
                rememberedValue7 = actionHandler4;
            }
            // The seventh remembered value, the select-from-history callback, is passed without a
            // named local, and 0 is passed as the flags.
            UrlSettingsKt.urlOverrideScreen(storefrontSettingsUiState, (Function1) urlInputReference, (Function0) finishReference, (Function0) applyReference, (Function0) resetReference, (Function1) localeReference, (Function1) deleteReference, (Function1) rememberedValue7, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return unit;
      }
    }
  }
}
