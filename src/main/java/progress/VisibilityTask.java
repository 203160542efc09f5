/*
 * Runnable that shows or hides a progress indicator, depending on the kind given at construction.
 * Kind 0 makes the view visible. Any other kind asks the current drawable to change visibility,
 * then hides the view only if neither the progress drawable nor the indeterminate drawable is
 * still visible.
 */
package progress;

import android.os.SystemClock;

public final class VisibilityTask implements Runnable {
    public final int kind;
    public final InitializeCallable progressBar;

    public VisibilityTask(InitializeCallable indicator, int i) {
        this.kind = i;
        this.progressBar = indicator;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                InitializeCallable indicator = this.progressBar;
                if (indicator.minShowTime > 0) {
                    SystemClock.uptimeMillis();
                }
                // 0 is View.VISIBLE.
                indicator.setVisibility(0);
                return;
            }
            default: {
                InitializeCallable indicator = this.progressBar;
                ((ConfigurationSetConsumer) indicator.getCurrentDrawable()).changeVisibility(false, false, true);
                // A null drawable counts as not visible; if either drawable is still visible, the
                // view is left as it is.
                if ((indicator.getProgressDrawable() == null || !indicator.getProgressDrawable().isVisible()) && (indicator.getIndeterminateDrawable() == null || !indicator.getIndeterminateDrawable().isVisible())) {
                    // 4 is View.INVISIBLE, so the view keeps its layout space.
                    indicator.setVisibility(4);
                    return;
                }
                return;
            }
        }
    }
}
