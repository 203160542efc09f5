/*
 * Abstract binding exposing a WebView, with a static factory that inflates the payment layout into
 * its concrete subclass.
 */
package app.splash;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;
import com.talsarex.main.R;

public abstract class WebViewBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;
  public final WebView webView;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public WebViewBinding(View _root, WebView webView) {
    super((Object) null, _root, 0);
    this.webView = webView;
  }

  /** Inflates res/layout/activity_payment.xml; Debian's aapt generates no binding mapper, so the payment binding is built here. */
  public static WebViewBinding inflate(LayoutInflater inflater) {
    // Inflated without a parent and not attached, so attaching the root view is left to the
    // caller.
    View root = inflater.inflate(R.layout.activity_payment, null, false);
    // findViewById returns null if the layout lacks that id, and the binding then holds a null
    // webView.
    return new PaymentWebViewBinding(root, root.findViewById(R.id.payment_web_view));
  }
}
