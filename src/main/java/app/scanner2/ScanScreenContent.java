package app.scanner2;

import android.content.res.Configuration;

import androidx.compose.foundation.layout.u1_2;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.v0_2;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.coroutine.ActionHandler;
import app.coroutines.DialogButtonSpec;
import app.coroutines.InputDialogConfirmSpec;
import app.coroutines.InputValidationSpec;
import app.coroutines.ProductScannerDialogs;
import app.coroutines.StringResData;
import app.dispatch4.DispatchAction;
import app.scanner.TwelveDigitValidator;
import app.ui.SwitchLambda;
import app.ui.compose2.SemanticsLambda;
import app.ui.error.ErrorDialogs;

import com.talsarex.main.R;

import kotlin.Unit;

import app.main.bridge.p0_2;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;

/**
 * One class serves two composable bodies, picked by kind. Kind 0 draws the article-number entry
 * dialog; any other kind draws the no-network error dialog.
 */
public final class ScanScreenContent implements Function2 {
  public final int kind;
  public final MutableState $dialogVisible;
  public final ScannerComponents $this_run;

  /**
   * This argument order always sets kind 1, the error dialog. Swapping the arguments at a call
   * site switches to the other constructor and the other dialog.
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
          int changed = (Integer) changedArg;
          // When the low two changed bits equal 2, no argument changed, and the composer may then
          // skip the body.
          if ((changed & 3) != 2 || !composer.getSkipping()) {
            // The dialog is 85% of the screen width in dp. For example, a 360 dp screen gives 306
            // dp.
            float dialogWidth =
                ((Configuration) composer.consume(AndroidCompositionLocals_androidKt.a)).screenWidthDp * 0.85F;
            Modifier modifier = u1_2.o(Modifier.Companion, dialogWidth);
            r4.s_2 dialogProperties = new r4.s_2(3);
            StringResData stringResData = new StringResData();
            // Each L() read pairs with one remembered slot. The value is created once when the
            // slot is empty and stored with i0. Slots are positional, so the reads must keep this
            // order.
            Object confirmTransformSlot = composer.rememberedValue();
            v0_2 empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            if (confirmTransformSlot == empty) {
              confirmTransformSlot = new SemanticsLambda(7);
              composer.updateRememberedValue(confirmTransformSlot);
            }
            Function1 confirmTransform = (Function1) confirmTransformSlot;
            MutableState dialogVisible = this.$dialogVisible;
            // If either dialogVisible or components changed, the confirm action is rebuilt so it
            // never holds an old one of them.
            boolean visibleChanged = composer.changed(dialogVisible);
            ScannerComponents components = this.$this_run;
            boolean confirmChanged = visibleChanged | composer.changedInstance(components);
            Object confirmActionSlot = composer.rememberedValue();
            if (confirmChanged || confirmActionSlot == empty) {
              confirmActionSlot = new DispatchAction(dialogVisible, 2, components);
              composer.updateRememberedValue(confirmActionSlot);
            }
            Function1 confirmAction = (Function1) confirmActionSlot;
            InputDialogConfirmSpec confirmSpec = new InputDialogConfirmSpec(confirmTransform, confirmAction);
            Object inputFilterSlot = composer.rememberedValue();
            if (inputFilterSlot == empty) {
              inputFilterSlot = new SemanticsLambda(8);
              composer.updateRememberedValue(inputFilterSlot);
            }
            Function1 inputFilter = (Function1) inputFilterSlot;
            boolean componentsChanged = composer.changedInstance(components);
            Object inputCheckSlot = composer.rememberedValue();
            if (componentsChanged || inputCheckSlot == empty) {
              inputCheckSlot = new SwitchLambda(components, 4);
              composer.updateRememberedValue(inputCheckSlot);
            }
            Function1 inputCheck = (Function1) inputCheckSlot;
            // The validator is keyed on its own, so replacing components.inputValidator rebuilds
            // the run reference even if components stays the same.
            TwelveDigitValidator validator = components.inputValidator;
            boolean validatorChanged = composer.changedInstance(validator);
            Object validateSlot = composer.rememberedValue();
            if (validatorChanged || validateSlot == empty) {
              // Function reference to TwelveDigitValidator::run
              validateSlot = new ActionHandler(1, validator, TwelveDigitValidator.class, "run",
                  "run(Ljava/lang/String;)Ljava/lang/String;", 0, 0, 7);
              composer.updateRememberedValue(validateSlot);
            }
            Function1 validate = (Function1) (az.e_2) validateSlot;
            InputValidationSpec validationSpec = new InputValidationSpec(inputFilter, inputCheck, validate);
            // The cancel action captures both values, so a change in either one recreates it.
            boolean cancelChanged = composer.changedInstance(components) | composer.changed(dialogVisible);
            Object cancelSlot = composer.rememberedValue();
            if (cancelChanged || cancelSlot == empty) {
              cancelSlot = new SearchRetryAction(components, dialogVisible, 1);
              composer.updateRememberedValue(cancelSlot);
            }
            Function0 onCancel = (Function0) cancelSlot;
            DialogButtonSpec cancelButton = new DialogButtonSpec(android.R.string.cancel, onCancel);
            p0_2 keyboardOptions = new p0_2(3, 123);
            // Reading the state here, during composition, makes a later change of dialogVisible
            // recompose this body.
            boolean visible = (Boolean) dialogVisible.getValue();
            ProductScannerDialogs.INSTANCE.EnterArtNumDialog(modifier, dialogProperties, validationSpec,
                confirmSpec, cancelButton, stringResData, keyboardOptions, null, null, 0L, 13, visible,
                composer, 12582960);
          } else {
            composer.skipToGroupEnd();
          }
          return Unit.INSTANCE;
        }
      default:
        {
          Composer composer = (Composer) composerArg;
          int changed = (Integer) changedArg;
          if ((changed & 3) != 2 || !composer.getSkipping()) {
            String title = pa.p_2.h0(R.string.error_no_network, composer);
            String message = pa.p_2.h0(R.string.error_check_your_connection, composer);
            String reloadLabel = pa.p_2.h0(R.string.reload, composer);
            MutableState dialogVisible = this.$dialogVisible;
            boolean visibleChanged = composer.changed(dialogVisible);
            ScannerComponents components = this.$this_run;
            boolean reloadChanged = visibleChanged | composer.changedInstance(components);
            Object reloadSlot = composer.rememberedValue();
            v0_2 empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            // SearchRetryAction kind 0 captures both dialogVisible and components, so a change in
            // either one rebuilds it.
            if (reloadChanged || reloadSlot == empty) {
              reloadSlot = new SearchRetryAction(dialogVisible, components);
              composer.updateRememberedValue(reloadSlot);
            }
            Function0 onReload = (Function0) reloadSlot;
            boolean componentsChanged = composer.changedInstance(components);
            Object dismissSlot = composer.rememberedValue();
            // Dismiss depends only on components, so a change of dialogVisible keeps the same
            // instance.
            if (componentsChanged || dismissSlot == empty) {
              dismissSlot = new ScannerCallback(components, 1);
              composer.updateRememberedValue(dismissSlot);
            }
            ErrorDialogs.ErrorDialog(null, title, message, reloadLabel, onReload, (Function0) dismissSlot, null,
                composer, 0);
          } else {
            composer.skipToGroupEnd();
          }
          return Unit.INSTANCE;
        }
    }
  }

  /**
   * The reversed argument order always gives kind 0, the article-number dialog.
   */
  public ScanScreenContent(ScannerComponents components, MutableState dialogVisible) {
    this.kind = 0;
    this.$this_run = components;
    this.$dialogVisible = dialogVisible;
  }
}
