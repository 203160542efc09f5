package app.push4

import app.permission.PermissionRequester

/**
 *
 * This class is used to check if the system push permission is granted.
 *
 */
class SystemPushPermissionUseCase(val permissionHandler: PermissionRequester)
