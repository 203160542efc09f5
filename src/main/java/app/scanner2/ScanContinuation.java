/*
 * Holds resume state for TextCodeScannerActivity.dispatchDeeplink. Each resume stores the value,
 * flags label and calls dispatchDeeplink(null, this). Its outcome is returned as is, suspension
 * marker included, with no wrapping.
 */
package app.scanner2;

import com.talsarex.scanner.ui.TextCodeScannerActivity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ScanContinuation extends ContinuationImpl {
  public Object result;
  public int label;

  public final TextCodeScannerActivity this$0;

  public ScanContinuation(TextCodeScannerActivity activity, Continuation completion) {
    super(completion);
    this.this$0 = activity;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // The sign bit tells dispatchDeeplink that this continuation is being resumed.
    this.label |= Integer.MIN_VALUE;
    int stable = TextCodeScannerActivity.$stable;
    return this.this$0.dispatchDeeplink(null, this);
  }
}
