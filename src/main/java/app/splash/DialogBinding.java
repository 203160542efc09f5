/*
 * Binding for a dialog layout with title and message views that binds no variables. Invalidation
 * only raises a dirty flag and requests a rebind, and executing bindings clears the flag.
 */
package app.splash;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.talsarex.main.R;

public final class DialogBinding extends ContainerBinding {

  /**
   * Maps the title and message view ids to indexes 1 and 2.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(R.id.message, 2);
  }
  public long dirtyFlags;

  public DialogBinding(View root, LinearLayout layout) {
    super(root, layout);
  }
  @Override
  public final void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    // Reads the flag under the same lock that invalidateAll and executeBindings write it under, so
    // a concurrent change is seen.
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object variable, int variableId) {
      return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    return false;
  }

}
