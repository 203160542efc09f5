package support

/**
 * Hands on an instance that is set after its users are built (PermissionStatusChecker reads the
 * state machine through it).
 */
class InstanceHolder(var instance: Any? = null)
