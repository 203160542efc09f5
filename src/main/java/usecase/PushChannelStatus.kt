package usecase

/**
 * Whether the app's push notification channel is turned on (NotificationChannelChecker).
 */
enum class PushChannelStatus { ACTIVE, INACTIVE }
