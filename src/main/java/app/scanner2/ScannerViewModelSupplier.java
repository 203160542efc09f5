/*
 * Returns one of three view model lookup inputs from the held TextCodeScannerActivity. kind
 * selects the input: 0 gives the default factory, 1 the view model store, and any other value the
 * default creation extras.
 */
package app.scanner2;

import com.talsarex.scanner.ui.TextCodeScannerActivity;
import kotlin.jvm.functions.Function0;

public final class ScannerViewModelSupplier implements Function0 {
  public final int kind;
  public final TextCodeScannerActivity $this_scannerViewModel$delegate;

  public ScannerViewModelSupplier(TextCodeScannerActivity activity, int kind) {
    this.kind = kind;
    this.$this_scannerViewModel$delegate = activity;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0:
        return $this_scannerViewModel$delegate.getDefaultViewModelProviderFactory();

      case 1:
        return $this_scannerViewModel$delegate.getViewModelStore();

      default:
        return $this_scannerViewModel$delegate.getDefaultViewModelCreationExtras();
    }
  }
}
