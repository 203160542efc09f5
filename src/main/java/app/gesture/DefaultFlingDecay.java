/*
 * Decides how far to scroll to bring an item into view, aiming to leave 30% of the container
 * before it.
 */
package app.gesture;

import androidx.compose.foundation.gestures.BringIntoViewSpec;

public final class DefaultFlingDecay implements BringIntoViewSpec {
    @Override
    public final float calculateScrollDistance(float offset, float size, float containerSize) {
        float abs = Math.abs(size + offset - offset);
        float target = 0.3F * containerSize - 0.0F * abs;
        // Example: offset 100, size 50, container 200 gives abs 50 and target 60. Since 200 − 60 =
        // 140 is not below 50, it returns 100 − 60 = 40.
        return offset - ((abs <= containerSize ? 1 : 0) != 0 && containerSize - target < abs ? containerSize - abs : target);
    }
}
