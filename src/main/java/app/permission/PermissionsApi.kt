// Missing project class, written from its callers: PermissionRequester holds it (ServiceFactory binding 89) and calls nothing on it.
package app.permission

class PermissionsApi
