/*
 * Resets scanner dialog state and then takes a follow-up step chosen by kind. Kind 0 hides the
 * dialog, clears the busy live data and resubmits the view model's selected EAN. Kind 1 pauses the
 * text code scanner and hides the dialog. Any other kind clears busy, hides the dialog and sets
 * the view model's events to null. The two-argument constructor always gives kind 0, and the
 * three-argument one accepts any kind. Every branch hides the dialog by writing false to the
 * shared visibility state.
 */
package app.scanner2;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.MutableLiveData;

import app.digits.EanCode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SearchRetryAction implements Function0 {
  public final int kind;
  public final MutableState $dialogVisible;
  public final ScannerComponents $this_run;

  public SearchRetryAction(MutableState dialogVisible, ScannerComponents components) {
    this.kind = 0;
    this.$dialogVisible = dialogVisible;
    this.$this_run = components;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0:
        {
          // The same FALSE value hides the dialog and clears busy.
          Boolean hidden = Boolean.FALSE;
          this.$dialogVisible.setValue(hidden);
          ScannerComponents components = this.$this_run;
          components.getMutableBusy().setValue(hidden);
          ProductScannerViewModel viewModel = components.getViewModel().getValue();
          EanCode lastSearch = viewModel.getSelectedEan();
          // When this throws, the dialog is already hidden and busy already cleared.
          if (lastSearch == null) {
            throw new IllegalStateException("No previous search to retry");
          }
          viewModel.onProductScanned(lastSearch);
          break;
        }
      case 1:
        {
          // Scanning is paused before the dialog hides.
          this.$this_run.getTextCodeScanner().pauseScanning();
          Boolean hidden = Boolean.FALSE;
          this.$dialogVisible.setValue(hidden);
          break;
        }
      default:
        {
          ScannerComponents components = this.$this_run;
          MutableLiveData networkError = components.getMutableBusy();
          Boolean hidden = Boolean.FALSE;
          networkError.setValue(hidden);
          this.$dialogVisible.setValue(hidden);
          // Writing null replaces whatever event the view model held last.
          components.getViewModel().getValue().getMutableEvents().setValue(null);
          break;
        }
    }
    return Unit.INSTANCE;
  }

  public SearchRetryAction(ScannerComponents components, MutableState dialogVisible, int kind) {
    this.kind = kind;
    this.$this_run = components;
    this.$dialogVisible = dialogVisible;
  }
}
