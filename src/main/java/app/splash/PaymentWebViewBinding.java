/*
 * Concrete binding for the payment layout's web view. Like the dialog binding it has no variables,
 * so its only state is a dirty flag set by invalidateAll and cleared by executeBindings.
 */
package app.splash;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import com.talsarex.main.R;

public final class PaymentWebViewBinding extends WebViewBinding {

  /**
   * Maps the payment_web_view id to index 1.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.payment_web_view, 1);
  }
  public long dirtyFlags;

  public PaymentWebViewBinding(View root, WebView webView) {
    super(root, webView);
  }
  @Override
  public final void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object variable, int variableId) {
      // This and setVariable return false, so nothing observed can mark the binding dirty; only
      // invalidateAll does.
      return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
      return false;
  }
}
