/*
 * Abstract data binding exposing a LinearLayout container, created with no binding component and
 * no observed local fields.
 */
package app.splash;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ContainerBinding extends ViewDataBinding {
  public final LinearLayout container;

  public ContainerBinding(View _root, LinearLayout container) {
    super((Object) null, _root, 0);
    this.container = container;
  }
}
