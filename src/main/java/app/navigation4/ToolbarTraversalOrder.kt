package app.navigation4

/**
 * Accessibility traversal index given to the toolbar, so screens can move it before or after their
 * content.
 */
data class ToolbarTraversalOrder(val value: Int = 0) {
    /** The three indices MakeupPresetDefaults gives (toolbar first); the toolbar's is the one the semantics read. */
    constructor(toolbar: Float, @Suppress("UNUSED_PARAMETER") navigation: Float, @Suppress("UNUSED_PARAMETER") actions: Float) : this(toolbar.toInt())
}
