// Missing project class, written from its callers: the members injector (case 4) reads it from activity binding 37 for NoPermissionActivity and calls nothing on it.
package app.permission

class PermissionStore
