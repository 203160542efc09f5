/*
 * Compose content for one of two scanner dialogs, chosen by kind. Kind 0 shows the article-number
 * entry dialog. There, confirmed text becomes an EanCode, the dialog hides, and the view model's
 * onProductScanned receives the code. Cancel pauses scanning and hides the dialog. Kind 1 shows a
 * no-network error dialog whose reload hides the dialog, clears the busy flag and retries the
 * selected EAN. Both branches read and write remembered slots in a fixed order. Each callback is
 * rebuilt only when a key it depends on changes instance or value. When nothing changed and the
 * composer is skipping, the previous output is kept.
 */
package app.scanner2;

import android.content.res.Configuration;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.window.DialogProperties;
import androidx.compose.ui.window.SecureFlagPolicy;

import app.coroutines.DialogButtonSpec;
import app.coroutines.InputDialogConfirmSpec;
import app.coroutines.InputValidationSpec;
import app.coroutines.ProductScannerDialogs;
import app.coroutines.StringResData;
import app.digits.EanCode;
import app.error.ErrorComponentsKt;
import app.scanner.TwelveDigitValidator;

import com.talsarex.main.R;

import kotlin.Unit;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;

public final class ScanScreenContent implements Function2 {
  /**
   * Set only by the constructors, to 0 or 1. Only value 0 reaches the entry dialog, and anything
   * else falls to the error dialog.
   */
  public final int kind;
  public final MutableState $dialogVisible;
  public final ScannerComponents $this_run;

  /**
   * Argument order alone separates this constructor from the other one. State first selects kind
   * 1, the error dialog.
   */
  public ScanScreenContent(MutableState dialogVisible, ScannerComponents components) {
    this.kind = 1;
    this.$dialogVisible = dialogVisible;
    this.$this_run = components;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    switch (this.kind) {
      case 0:
        {
          Composer composer = (Composer) composerArg;
          // The changed flags arrive boxed, so they are unboxed before the bit test.
          int changed = (Integer) changedArg;
          // When the low two changed bits equal 2, no argument changed, and the composer may then
          // skip the body.
          if ((changed & 3) != 2 || !composer.getSkipping()) {
            // The dialog is 85% of the screen width. For example, a 360 dp screen gives 306 dp: the
            // dialog window is not held to the platform width, so it spans the screen. (Java cannot
            // call Modifier.width(Dp), whose name is mangled.)
            Modifier modifier = SizeKt.fillMaxWidth(Modifier.Companion, 0.85F);
            DialogProperties dialogProperties = new DialogProperties(true, true, SecureFlagPolicy.Inherit, false, true, "");
            StringResData stringResData = new StringResData();
            // Each rememberedValue() read pairs with one remembered slot. The value is created once
            // when the slot is empty and stored with updateRememberedValue. Slots are positional,
            // so the reads must keep this order.
            Object confirmTransformSlot = composer.rememberedValue();
            Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            if (confirmTransformSlot == empty) {
              // The accepted text becomes an EanCode.
              confirmTransformSlot = (Function1<Object, Object>) text -> new EanCode((String) text);
              composer.updateRememberedValue(confirmTransformSlot);
            }
            Function1 confirmTransform = (Function1) confirmTransformSlot;
            MutableState dialogVisible = this.$dialogVisible;
            // Every changed call runs on every composition because the flags are joined with a
            // plain |. The calls must stay in step with the slot table, so || would skip some of
            // them.
            boolean visibleChanged = composer.changed(dialogVisible);
            ScannerComponents components = this.$this_run;
            // The confirm action captures both the state and components. It is keyed on both so a
            // replaced instance never receives writes through an old lambda.
            boolean confirmChanged = visibleChanged | composer.changedInstance(components);
            Object confirmActionSlot = composer.rememberedValue();
            if (confirmChanged || confirmActionSlot == empty) {
              // Visibility is cleared before the code is handed on, so the search runs with the
              // dialog already hidden.
              confirmActionSlot = (Function1<Object, Object>) ean -> {
                dialogVisible.setValue(false);
                components.getViewModel().getValue().onProductScanned((EanCode) ean);
                return Unit.INSTANCE;
              };
              composer.updateRememberedValue(confirmActionSlot);
            }
            Function1 confirmAction = (Function1) confirmActionSlot;
            InputDialogConfirmSpec confirmSpec = new InputDialogConfirmSpec(confirmTransform, confirmAction);
            // This filter captures nothing, so it has no key and is created only once.
            Object inputFilterSlot = composer.rememberedValue();
            if (inputFilterSlot == empty) {
              // True for an empty string too, else only when the text starts with a digit.
              inputFilterSlot = (Function1<Object, Object>) text ->
                  ((String) text).isEmpty() || Character.isDigit(((String) text).charAt(0));
              composer.updateRememberedValue(inputFilterSlot);
            }
            Function1 inputFilter = (Function1) inputFilterSlot;
            // The check is rebuilt whenever components is a different instance.
            boolean componentsChanged = composer.changedInstance(components);
            Object inputCheckSlot = composer.rememberedValue();
            if (componentsChanged || inputCheckSlot == empty) {
              // A code counts as valid when parsing it as an EAN throws no IllegalArgumentException.
              inputCheckSlot = (Function1<Object, Object>) code -> {
                try {
                  new EanCode((String) code);
                  return true;
                } catch (IllegalArgumentException e) {
                  return false;
                }
              };
              composer.updateRememberedValue(inputCheckSlot);
            }
            Function1 inputCheck = (Function1) inputCheckSlot;
            // The validator is keyed on its own, so replacing
            // components.wrapUniversalProductCodeUseCase rebuilds the run reference even if
            // components stays the same.
            TwelveDigitValidator validator = components.getWrapUniversalProductCodeUseCase();
            boolean validatorChanged = composer.changedInstance(validator);
            Object validateSlot = composer.rememberedValue();
            if (validatorChanged || validateSlot == empty) {
              // Function reference to TwelveDigitValidator::run
              validateSlot = (Function1<Object, Object>) text -> validator.run((String) text);
              composer.updateRememberedValue(validateSlot);
            }
            Function1 validate = (Function1) validateSlot;
            InputValidationSpec validationSpec = new InputValidationSpec(inputFilter, inputCheck, validate);
            // Both checks run every time. Cancel is rebuilt if either the components or the
            // visibility state changes.
            boolean cancelChanged = composer.changedInstance(components) | composer.changed(dialogVisible);
            Object cancelSlot = composer.rememberedValue();
            if (cancelChanged || cancelSlot == empty) {
              // Kind 1 pauses the text code scanner first and then hides the dialog.
              cancelSlot = new SearchRetryAction(components, dialogVisible, 1);
              composer.updateRememberedValue(cancelSlot);
            }
            Function0 onCancel = (Function0) cancelSlot;
            // The cancel label comes from the platform's own string resources.
            DialogButtonSpec cancelButton = new DialogButtonSpec(android.R.string.cancel, onCancel);
            KeyboardOptions keyboardOptions = ProductScannerDialogs.ArticleNumberKeyboardOptions;
            // Reading the state here ties this composition to it, so a change in visibility
            // recomposes the dialog.
            boolean visible = (Boolean) dialogVisible.getValue();
            ProductScannerDialogs.INSTANCE.EnterArtNumDialog(modifier, dialogProperties, validationSpec,
                confirmSpec, cancelButton, stringResData, keyboardOptions, null, null, 0L, 13, visible,
                composer, 0, 0, 896);
          } else {
            // With nothing changed, the dialog already drawn is reused as it is.
            composer.skipToGroupEnd();
          }
          return Unit.INSTANCE;
        }
      default:
        {
          Composer composer = (Composer) composerArg;
          int changed = (Integer) changedArg;
          if ((changed & 3) != 2 || !composer.getSkipping()) {
            // Strings are resolved through the composer on each composition, so they follow the
            // current configuration.
            String title = StringResources_androidKt.stringResource(R.string.error_no_network, composer, 0);
            String message = StringResources_androidKt.stringResource(R.string.error_check_your_connection, composer, 0);
            String reloadLabel = StringResources_androidKt.stringResource(R.string.reload, composer, 0);
            MutableState dialogVisible = this.$dialogVisible;
            boolean visibleChanged = composer.changed(dialogVisible);
            ScannerComponents components = this.$this_run;
            // Reload captures both the state and components, so it is rebuilt when either changes.
            boolean reloadChanged = visibleChanged | composer.changedInstance(components);
            Object reloadSlot = composer.rememberedValue();
            Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            if (reloadChanged || reloadSlot == empty) {
              // This two-argument form fixes kind 0. It hides the dialog, clears busy and retries
              // the selected EAN, throwing IllegalStateException if none is selected.
              reloadSlot = new SearchRetryAction(dialogVisible, components);
              composer.updateRememberedValue(reloadSlot);
            }
            Function0 onReload = (Function0) reloadSlot;
            boolean componentsChanged = composer.changedInstance(components);
            Object dismissSlot = composer.rememberedValue();
            // The dismiss callback is rebuilt whenever components is a different instance.
            if (componentsChanged || dismissSlot == empty) {
              dismissSlot = new ScannerContentLambda(components, 1);
              composer.updateRememberedValue(dismissSlot);
            }
            ErrorComponentsKt.ErrorDialog(null, title, message, reloadLabel, onReload, (Function0) dismissSlot, null,
                composer, 0, 65);
          } else {
            composer.skipToGroupEnd();
          }
          return Unit.INSTANCE;
        }
    }
  }

  /**
   * Components first selects kind 0, the article-number entry dialog.
   */
  public ScanScreenContent(ScannerComponents components, MutableState dialogVisible) {
    this.kind = 0;
    this.$this_run = components;
    this.$dialogVisible = dialogVisible;
  }
}
