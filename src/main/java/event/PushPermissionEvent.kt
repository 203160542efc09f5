package event

/**
 * An event that PushPermissionStateMachine.transition applies to the current state (consent.*).
 */
abstract class PushPermissionEvent
