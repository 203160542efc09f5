package pushpermissionstate

/**
 * A UI event sent through UiEventBus; PermissionStatusChecker routes each one to the permission
 * request, the consent sync or a web event.
 */
abstract class PermissionAction

data object RequestPushPermission : PermissionAction()

data object ShowMarketingCampaignDialog : PermissionAction()

data object OnConsentAccepted : PermissionAction()

data object OnConsentDenied : PermissionAction()
