/*
 * Runs a SearchRetryAction first and then one follow-up step picked by kind. Kind 0 pauses the
 * text code scanner. Any other kind sends the view model's selected EAN back through
 * onProductScanned.
 */
package app.scanner2;

import app.digits.EanCode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ChainedSearchAction implements Function0<Unit> {
  public final int kind;
  public final SearchRetryAction $innerCallback;
  public final ScannerComponents $this_run;

  public ChainedSearchAction(SearchRetryAction innerCallback, ScannerComponents components, int kind) {
    this.kind = kind;
    this.$innerCallback = innerCallback;
    this.$this_run = components;
  }

  @Override
  public final Unit invoke() {
    switch (kind) {
      case 0:
        {
          // The inner callback runs first. If it throws, the pause never happens.
          this.$innerCallback.invoke();
          this.$this_run.getTextCodeScanner().pauseScanning();
          break;
        }
      default:
        {
          this.$innerCallback.invoke();
          ProductScannerViewModel viewModel = this.$this_run.getViewModel().getValue();
          EanCode lastSearch = viewModel.getSelectedEan();
          // The check comes after the inner callback has already run, so its effects remain even
          // when this throws.
          if (lastSearch == null) {
            throw new IllegalStateException("No previous search to retry");
          }
          viewModel.onProductScanned(lastSearch);
          break;
        }
    }
    return Unit.INSTANCE;
  }
}
