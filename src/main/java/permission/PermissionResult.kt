package permission

/** A permission request's outcome: whether it was granted, and whether the system will no longer show its rationale. */
data class PermissionResult(val granted: Boolean, val rationaleHidden: Boolean)
