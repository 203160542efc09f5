/*
 * Exposes the MotionConfigDefaults singleton as the interface's Companion constant.
 */
package app.main;

public interface MotionConfig {

    MotionConfigDefaults Companion = MotionConfigDefaults.INSTANCE;
}
