/*
 * Before/after makeup view that reports changes of the visible "before" amount to an optional
 * Float listener. Static helpers reorder the inner scroll view or hide it from accessibility. The
 * listener is cleared on detach, so callers must set it again after reattaching.
 */
package makeup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.selverel.mfemakeupkit.widgets.MFEBeforeAfterMakeupView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MakeupBeforeAfterView extends MFEBeforeAfterMakeupView {
    public Function1<Float, Unit> visibleAmountListener;

    public static void setScrollViewOnTop(MakeupBeforeAfterView view, boolean onTop) {
        // Elevation is 0 when on top and -1 otherwise, which drops the scroll view below siblings
        // at elevation 0.
        view.mScrollView.setElevation(onTop ? 0.0F : -1.0F);
    }

    public static void hideScrollViewFromAccessibility(MakeupBeforeAfterView view) {
        View mScrollView = view.mScrollView;
        // 2 = IMPORTANT_FOR_ACCESSIBILITY_NO
        mScrollView.setImportantForAccessibility(2);
        // Turning off focus as well keeps the scroll view out of keyboard and touch focus.
        mScrollView.setFocusable(false);
        mScrollView.setFocusableInTouchMode(false);
    }

    @Override
    public final void onDetachedFromWindow() {
        this.visibleAmountListener = null;
        super.onDetachedFromWindow();
    }

    @Override
    public void setBeforeVisibleAmount(float f) {
        // The old amount is read before super updates it, so the listener fires only on a real
        // change. Setting 0.5 twice notifies once.
        float mBeforeVisibleAmount = this.mBeforeVisibleAmount;
        super.setBeforeVisibleAmount(f);
        if (mBeforeVisibleAmount == f) {
            return;
        }
        Function1<Float, Unit> listener = this.visibleAmountListener;
        if (listener != null) {
            listener.invoke(Float.valueOf(f));
        }
    }

    public final void setBeforeVisibleAmountChangeListener(Function1<Float, Unit> listener) {
        this.visibleAmountListener = listener;
    }

    public MakeupBeforeAfterView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }
}
