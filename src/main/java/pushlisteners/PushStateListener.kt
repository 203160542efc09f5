// Missing project class, written from its one caller (ServiceFactory binding 79): holds the push permission status checker; no member of it is called.
package pushlisteners

import push.permission.PermissionStatusChecker

class PushStateListener(val permissionStatusChecker: PermissionStatusChecker)
