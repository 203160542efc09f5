package core

/**
 * Handed to PushPermissionStateMachine and PushPermissionManager; both check the API level
 * through app.config.SdkVersion themselves.
 */
class Android13Gate
