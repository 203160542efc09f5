package app.splash;

import android.view.View;
import android.widget.LinearLayout;

import z5.f_2;

public abstract class ContainerBinding extends f_2 {
  public final LinearLayout container;

  /**
   * The base receives 0, as it does in WebViewBinding.
   */
  public ContainerBinding(View _root, LinearLayout container) {
    super(_root, 0);
    this.container = container;
  }
}
