package app.splash;

import android.view.View;
import android.webkit.WebView;

import z5.f_2;

public abstract class WebViewBinding extends f_2 {
  public static final int LOCAL_FIELD_COUNT;
  public final WebView webView;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  /**
   * The base receives 0, the same value as LOCAL_FIELD_COUNT.
   */
  public WebViewBinding(View _root, WebView webView) {
    super(_root, 0);
    this.webView = webView;
  }
}
