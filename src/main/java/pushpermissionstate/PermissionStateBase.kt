package pushpermissionstate

/**
 * The nine push-permission states that PushPermissionStateMachine moves between and
 * PermissionStatusChecker reacts to; the current one is held by PushPermissionStateProxy.
 */
sealed class PermissionStateBase : consent.ConsentState()

data object InitialState : PermissionStateBase()

data object ConsentAcceptedState : PermissionStateBase()

data object ConsentDeniedState : PermissionStateBase()

data object ConsentAcceptedFromSettingsState : PermissionStateBase()

data object ConsentDeniedFromSettingsState : PermissionStateBase()

data object MarketingAcceptedState : PermissionStateBase()

data object MarketingDeniedState : PermissionStateBase()

data object PushEnabledState : PermissionStateBase()

data object PushDisabledState : PermissionStateBase()
