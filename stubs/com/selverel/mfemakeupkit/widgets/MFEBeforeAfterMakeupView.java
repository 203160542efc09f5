// Stand-in for the selverel makeup kit's before/after camera view (the kit can't be had): a plain frame over a scroll view that keeps the engine, split amount, side and divider colour it is given; it renders nothing.
package com.selverel.mfemakeupkit.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.selverel.mfemakeupkit.MFEMakeupEngine;

public class MFEBeforeAfterMakeupView extends FrameLayout {
    public enum BeforeViewSide { LEFT, RIGHT }

    protected final View mScrollView;
    protected float mBeforeVisibleAmount;
    protected boolean mBeforeViewVisible;
    protected boolean mTouchInteractionEnabled = true;
    protected BeforeViewSide mBeforeViewSide = BeforeViewSide.LEFT;
    protected int mDividerColor;
    protected MFEMakeupEngine mMakeupEngine;

    public MFEBeforeAfterMakeupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScrollView = new View(context);
        addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setup(MFEMakeupEngine engine) {
        mMakeupEngine = engine;
    }

    public void setBeforeVisibleAmount(float amount) {
        mBeforeVisibleAmount = amount;
    }

    public void setBeforeViewVisible(boolean visible) {
        mBeforeViewVisible = visible;
    }

    public void disableTouchInteraction() {
        mTouchInteractionEnabled = false;
    }

    public void setBeforeViewSide(BeforeViewSide side) {
        mBeforeViewSide = side;
    }

    public void setDividerColor(int color) {
        mDividerColor = color;
    }
}
