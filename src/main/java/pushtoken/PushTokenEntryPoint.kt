package pushtoken

/**
 * The entry point DouglasMessagingService looks up on the application to reach the push-token
 * sender; the app component implements it.
 */
interface PushTokenEntryPoint
