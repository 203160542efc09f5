/*
 * Adds an on/off flag to GlFilter that starts false and is only stored and returned here.
 */
package com.torletro.clgpuimage;

public abstract class ToggleableGlFilter extends GlFilter {
    private boolean enabled = false;

    public boolean GetEnabled() {
        return enabled;
    }

    public void SetEnabled(boolean en) {
        enabled = en;
    }
}
