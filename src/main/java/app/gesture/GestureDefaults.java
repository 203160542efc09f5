package app.gesture;

import motion.MotionSpec;
import motion.MotionSpecs;

/**
 * Default motion and fling specs, built once when the class loads.
 */
public final class GestureDefaults {
    public static final GestureDefaults INSTANCE = new GestureDefaults();
    public static final MotionSpec DEFAULT_MOTION_SPEC = MotionSpecs.build(0.0F, 0.0F, null, 7);
    public static final DefaultFlingSpec DEFAULT_FLING_SPEC = new DefaultFlingSpec();
}
