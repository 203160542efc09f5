// Missing project class, written from its callers: PermissionStatusChecker's 7th slot (AppComponent.storage()) registers the device for pushes
// once push is enabled.
package support

interface PushRegistrar {
    fun register()
}
