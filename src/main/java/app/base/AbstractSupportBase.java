/*
 * Abstract base that reacts to framebuffer-dirty events and gives every subclass one shared static
 * ConfigurationCallable.
 */
package app.base;

import app.config.ConfigurationCallable;
import app.listeners.FramebufferDirtyListener;

public abstract class AbstractSupportBase implements FramebufferDirtyListener {
    public static final ConfigurationCallable defaultConfig = new ConfigurationCallable(13);
}
