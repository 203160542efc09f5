/*
 * Applies a visibility chosen at construction when run. The int is a selector, not a View
 * constant: View.VISIBLE (0) shows the view, but View.INVISIBLE (4) hides it as GONE.
 */
package app.main;

import android.view.View;

// VisibilityRunnable: sets a view's visibility when run.
// 0 -> VISIBLE, any other value -> GONE.
public final class VisibilityRunnable implements Runnable {
    public final int visibility;
    public final View view;

    public VisibilityRunnable(View view, int visibility) {
        this.visibility = visibility;
        this.view = view;
    }

    @Override
    public void run() {
        int b = this.visibility;
        View view = this.view;
        switch (b) {
            case 0:
                view.setVisibility(View.VISIBLE);
                return;
            default:
                view.setVisibility(View.GONE);
                return;
        }
    }
}
