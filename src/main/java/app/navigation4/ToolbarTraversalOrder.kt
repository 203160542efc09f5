package app.navigation4

/**
 * Accessibility traversal index given to the toolbar, so screens can move it before or after their
 * content.
 */
data class ToolbarTraversalOrder(val value: Int = 0)
