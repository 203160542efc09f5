package app.main;

import android.view.animation.PathInterpolator;

/**
 * A single static interpolator shared by every animation using this curve.
 */
public abstract class MotionInterpolators {
    /**
     * Cubic Bezier easing curve.
     * VALUE: (X1, Y1, X2, Y2) = (0.42f, 0.0f, 0.0f, 1.0f)
     */
    public static final PathInterpolator standardEase = new PathInterpolator(0.42f, 0.0f, 0.0f, 1.0f);
}
