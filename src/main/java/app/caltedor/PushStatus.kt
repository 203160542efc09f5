package app.caltedor

/**
 * Whether marketing push is on, as PushPermissionStateProxy derives it from the permission state.
 */
enum class PushStatus { ENABLED, DISABLED, UNSET }
