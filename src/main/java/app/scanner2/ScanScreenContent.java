package app.scanner2;

import android.content.res.Configuration;

import androidx.compose.foundation.layout.u1_2;
import androidx.compose.runtime.j1_2;
import androidx.compose.runtime.s_2;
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

import fy.z_2;

import app.main.bridge.p0_2;

import r2.p_2;

/**
 * One class serves two composable bodies, picked by kind. Kind 0 draws the article-number entry
 * dialog; any other kind draws the no-network error dialog.
 */
public final class ScanScreenContent implements ty.e_2 {
  public final int kind;
  public final j1_2 $dialogVisible;
  public final ScannerComponents $this_run;

  /**
   * This argument order always sets kind 1, the error dialog. Swapping the arguments at a call
   * site switches to the other constructor and the other dialog.
   */
  public ScanScreenContent(j1_2 dialogVisible, ScannerComponents components) {
    this.kind = 1;
    this.$dialogVisible = dialogVisible;
    this.$this_run = components;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    switch (this.kind) {
      case 0:
        {
          s_2 composer = (s_2) composerArg;
          int changed = (Integer) changedArg;
          // When the low two changed bits equal 2, no argument changed, and composer.O may then
          // skip the body.
          if (composer.O(changed & 1, (changed & 3) != 2)) {
            // The dialog is 85% of the screen width in dp. For example, a 360 dp screen gives 306
            // dp.
            float dialogWidth =
                ((Configuration) composer.j(AndroidCompositionLocals_androidKt.a)).screenWidthDp * 0.85F;
            r2.s_2 modifier = u1_2.o(p_2.a, dialogWidth);
            r4.s_2 dialogProperties = new r4.s_2(3);
            StringResData stringResData = new StringResData();
            // Each L() read pairs with one remembered slot. The value is created once when the
            // slot is empty and stored with i0. Slots are positional, so the reads must keep this
            // order.
            Object confirmTransformSlot = composer.L();
            v0_2 empty = androidx.compose.runtime.l_2.a;
            if (confirmTransformSlot == empty) {
              confirmTransformSlot = new SemanticsLambda(7);
              composer.i0(confirmTransformSlot);
            }
            ty.c_2 confirmTransform = (ty.c_2) confirmTransformSlot;
            j1_2 dialogVisible = this.$dialogVisible;
            // If either dialogVisible or components changed, the confirm action is rebuilt so it
            // never holds an old one of them.
            boolean visibleChanged = composer.f(dialogVisible);
            ScannerComponents components = this.$this_run;
            boolean confirmChanged = visibleChanged | composer.h(components);
            Object confirmActionSlot = composer.L();
            if (confirmChanged || confirmActionSlot == empty) {
              confirmActionSlot = new DispatchAction(dialogVisible, 2, components);
              composer.i0(confirmActionSlot);
            }
            ty.c_2 confirmAction = (ty.c_2) confirmActionSlot;
            InputDialogConfirmSpec confirmSpec = new InputDialogConfirmSpec(confirmTransform, confirmAction);
            Object inputFilterSlot = composer.L();
            if (inputFilterSlot == empty) {
              inputFilterSlot = new SemanticsLambda(8);
              composer.i0(inputFilterSlot);
            }
            ty.c_2 inputFilter = (ty.c_2) inputFilterSlot;
            boolean componentsChanged = composer.h(components);
            Object inputCheckSlot = composer.L();
            if (componentsChanged || inputCheckSlot == empty) {
              inputCheckSlot = new SwitchLambda(components, 4);
              composer.i0(inputCheckSlot);
            }
            ty.c_2 inputCheck = (ty.c_2) inputCheckSlot;
            // The validator is keyed on its own, so replacing components.inputValidator rebuilds
            // the run reference even if components stays the same.
            TwelveDigitValidator validator = components.inputValidator;
            boolean validatorChanged = composer.h(validator);
            Object validateSlot = composer.L();
            if (validatorChanged || validateSlot == empty) {
              // Function reference to TwelveDigitValidator::run
              validateSlot = new ActionHandler(1, validator, TwelveDigitValidator.class, "run",
                  "run(Ljava/lang/String;)Ljava/lang/String;", 0, 0, 7);
              composer.i0(validateSlot);
            }
            ty.c_2 validate = (ty.c_2) (az.e_2) validateSlot;
            InputValidationSpec validationSpec = new InputValidationSpec(inputFilter, inputCheck, validate);
            // The cancel action captures both values, so a change in either one recreates it.
            boolean cancelChanged = composer.h(components) | composer.f(dialogVisible);
            Object cancelSlot = composer.L();
            if (cancelChanged || cancelSlot == empty) {
              cancelSlot = new SearchRetryAction(components, dialogVisible, 1);
              composer.i0(cancelSlot);
            }
            ty.a_2 onCancel = (ty.a_2) cancelSlot;
            DialogButtonSpec cancelButton = new DialogButtonSpec(android.R.string.cancel, onCancel);
            p0_2 keyboardOptions = new p0_2(3, 123);
            // Reading the state here, during composition, makes a later change of dialogVisible
            // recompose this body.
            boolean visible = (Boolean) dialogVisible.getValue();
            ProductScannerDialogs.INSTANCE.EnterArtNumDialog(modifier, dialogProperties, validationSpec,
                confirmSpec, cancelButton, stringResData, keyboardOptions, null, null, 0L, 13, visible,
                composer, 12582960);
          } else {
            com.talsarex.main.R();
          }
          return z_2.a;
        }
      default:
        {
          s_2 composer = (s_2) composerArg;
          int changed = (Integer) changedArg;
          if (composer.O(changed & 1, (changed & 3) != 2)) {
            String title = pa.p_2.h0(R.string.error_no_network, composer);
            String message = pa.p_2.h0(R.string.error_check_your_connection, composer);
            String reloadLabel = pa.p_2.h0(R.string.reload, composer);
            j1_2 dialogVisible = this.$dialogVisible;
            boolean visibleChanged = composer.f(dialogVisible);
            ScannerComponents components = this.$this_run;
            boolean reloadChanged = visibleChanged | composer.h(components);
            Object reloadSlot = composer.L();
            v0_2 empty = androidx.compose.runtime.l_2.a;
            // SearchRetryAction kind 0 captures both dialogVisible and components, so a change in
            // either one rebuilds it.
            if (reloadChanged || reloadSlot == empty) {
              reloadSlot = new SearchRetryAction(dialogVisible, components);
              composer.i0(reloadSlot);
            }
            ty.a_2 onReload = (ty.a_2) reloadSlot;
            boolean componentsChanged = composer.h(components);
            Object dismissSlot = composer.L();
            // Dismiss depends only on components, so a change of dialogVisible keeps the same
            // instance.
            if (componentsChanged || dismissSlot == empty) {
              dismissSlot = new ScannerCallback(components, 1);
              composer.i0(dismissSlot);
            }
            ErrorDialogs.ErrorDialog(null, title, message, reloadLabel, onReload, (ty.a_2) dismissSlot, null,
                composer, 0);
          } else {
            com.talsarex.main.R();
          }
          return z_2.a;
        }
    }
  }

  /**
   * The reversed argument order always gives kind 0, the article-number dialog.
   */
  public ScanScreenContent(ScannerComponents components, j1_2 dialogVisible) {
    this.kind = 0;
    this.$this_run = components;
    this.$dialogVisible = dialogVisible;
  }
}
