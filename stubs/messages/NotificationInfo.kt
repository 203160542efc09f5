// Stand-in for the com.zenvoto SDK's information about a received notification (the SDK is not served); the app only passes it on.
package messages

class NotificationInfo
