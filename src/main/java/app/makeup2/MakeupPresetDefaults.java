/*
 * Singleton holding two shared ToolbarTraversalOrder presets, one built from three floats and the
 * other from an int.
 */
package app.makeup2;

import app.navigation4.ToolbarTraversalOrder;

public final class MakeupPresetDefaults {

    public static final MakeupPresetDefaults INSTANCE = new MakeupPresetDefaults();

    public static final ToolbarTraversalOrder RENDERING_BASE = new ToolbarTraversalOrder(1.0F, -1.0F, -0.5F);
    public static final ToolbarTraversalOrder RENDERING_ACCENT = new ToolbarTraversalOrder(7);
}
