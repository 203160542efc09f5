/*
 * Holds one animation keyframe: a start and end value, the frames they span within a
 * LottieComposition, and the interpolators that shape the change between them. getStartProgress
 * and getEndProgress turn frames into a 0-to-1 fraction of the composition's frame range. They
 * store the result in startProgress and endProgress, so a later call returns the stored value. A
 * keyframe with no composition, such as one built from a single value, always covers progress 0 to
 * 1. isStatic reports whether any interpolator was supplied.
 */
package app.animation2;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.airbnb.lottie.LottieComposition;

public class Keyframe {

    public final LottieComposition composition;

    public final float startFrame;
    /**
     * Null means the keyframe runs to the end of the composition, and getEndProgress then yields
     * 1.
     */
    public Float endFrame;

    public final Object startValue;

    public Object endValue;

    /**
     * The first constructor uses this one alone. The second uses only the separate x and y
     * interpolators, and the third sets all three.
     */
    public final Interpolator interpolator;

    public final Interpolator xInterpolator;
    public final Interpolator yInterpolator;

    /**
     * These four primitive copies start at fixed marker values rather than zero. Nothing in this
     * class reads or writes them.
     */
    public float startValueFloat = -3987645.8f;
    public float endValueFloat = -3987645.8f;
    public int startValueInt = 784923401;
    public int endValueInt = 784923401;
    /**
     * Float.MIN_VALUE marks a progress that is not yet computed. The getters below replace it on
     * their first call when a composition is present.
     */
    public float startProgress = Float.MIN_VALUE;
    public float endProgress = Float.MIN_VALUE;

    public PointF cp1 = null;
    public PointF cp2 = null;

    public Keyframe(LottieComposition composition, Object startValue, Object endValue, Interpolator interpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * endFrame is left null here, so getEndProgress yields 1 for this keyframe.
     */
    public Keyframe(LottieComposition composition, Object startValue, Object endValue, Interpolator xInterpolator, Interpolator yInterpolator, float startFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = null;
    }

    public Keyframe(LottieComposition composition, Object startValue, Object endValue, Interpolator interpolator, Interpolator xInterpolator, Interpolator yInterpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * The start and end value are the same object, with no composition and no interpolator, so
     * isStatic is true and progress spans 0 to 1.
     */
    public Keyframe(Object y) {
        this.composition = null;
        this.startValue = y;
        this.endValue = y;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    public final float getEndProgress() {
        if (composition == null) {
            return 1f;
        }

        // Computed once. endFrame is public and mutable, but a value cached here is kept until
        // endProgress is reset.
        if (endProgress == Float.MIN_VALUE) {
            if (endFrame == null) {
                endProgress = 1f;
            } else {
                float startProgress = getStartProgress();
                // Example: composition frames 0 to 100, startFrame 20 and endFrame 50 give start
                // 0.2 and duration 30/100 = 0.3, so endProgress is 0.5.
                float frameDuration = endFrame - startFrame;
                float compDuration = composition.getEndFrame() - composition.getStartFrame();
                float durationFrames = frameDuration / compDuration;
                endProgress = startProgress + durationFrames;
            }
        }
        return endProgress;
    }


    public final float getStartProgress() {
        if (composition == null) {
            return 0f;
        }
        if (startProgress == Float.MIN_VALUE) {
            float compStartFrame = composition.getStartFrame();
            // Example: composition frames 10 to 110 and startFrame 35 give (35-10)/100 = 0.25. A
            // composition whose end frame equals its start frame divides by zero and gives an
            // infinite or NaN float.
            startProgress = (startFrame - compStartFrame) / (composition.getEndFrame() - compStartFrame);
        }
        return startProgress;
    }

    /**
     * True for the single-value constructor and for any keyframe built with only null
     * interpolators.
     */
    public final boolean isStatic() {
        return interpolator == null && xInterpolator == null && yInterpolator == null;
    }

    @Override
    public final String toString() {
        return "Keyframe{"
                + "startValue=" + startValue +
                ", endValue=" + endValue +
                ", startFrame=" + startFrame +
                ", endFrame=" + endFrame +
                ", interpolator=" + interpolator +
                '}';
    }
}
