/*
 * Shared gesture defaults: a spring for motion with no bounce and medium stiffness, and a default
 * fling spec.
 */
package app.gesture;

import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.Spring;

public final class GestureDefaults {
    public static final GestureDefaults INSTANCE = new GestureDefaults();
    /**
     * The third spring argument is null, so no visibility threshold is given.
     */
    public static final AnimationSpec DEFAULT_MOTION_SPEC = AnimationSpecKt.spring(Spring.DampingRatioNoBouncy, Spring.StiffnessMedium, null);
    public static final DefaultFlingSpec DEFAULT_FLING_SPEC = new DefaultFlingSpec();
}
