/*
 * Runs one of several drawable callbacks for a view, chosen by the kind fixed at construction.
 * Kind 0 leaves indeterminate mode and reapplies the pending progress, kind 1 restores a stored
 * visibility, and other kinds apply the view's tint list. The target is cast according to the
 * kind, so it must be an InitializeCallable for kinds 0 and 1 and a TintedView otherwise, or a
 * ClassCastException follows.
 */
package progress;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import common.SkinCareTaskAction;
import widget.TintedView;

public final class DrawableTintHelper {
    public SkinCareTaskAction tint;
    public final int kind;
    public final View target;

    public DrawableTintHelper(View view, int i) {
        this.kind = i;
        this.target = view;
    }

    /**
     * Only the default branch uses the drawable; kinds 0 and 1 act on the target view alone.
     */
    public final void applyTint(Drawable drawable) {
        switch (kind) {
            case 0: {
                InitializeCallable indicator = (InitializeCallable) target;
                indicator.setIndeterminate(false);
                indicator.applyProgress(indicator.pendingProgress);
                return;
            }
            case 1: {
                InitializeCallable indicator = (InitializeCallable) target;
                // With keepVisibility set, targetVisibility is not applied, and the view keeps its
                // current visibility.
                if (!indicator.keepVisibility) {
                    indicator.setVisibility(indicator.targetVisibility);
                    return;
                }
                return;
            }
            default: {
                ColorStateList tintList = ((TintedView) target).tintList;
                // A null tint list leaves the drawable's tint unchanged.
                if (tintList != null) {
                    drawable.setTintList(tintList);
                    return;
                }
                return;
            }
        }
    }

    /**
     * Only kind 2 acts: it reduces the tint list to the single color for the view's current state
     * set, or the list's default color if no state matches.
     */
    public void applyStateTint(Drawable drawable) {
        switch (kind) {
            case 2:
                TintedView progressBar = (TintedView) target;
                ColorStateList tintList = progressBar.tintList;
                if (tintList != null) {
                    drawable.setTint(tintList.getColorForState(progressBar.stateSet, tintList.getDefaultColor()));
                    return;
                }
                return;
            default:
                return;
        }
    }

    public final void reset(Drawable drawable) {
    }
}
