// Stand-in for the Zenvoto SDK's notification operation names.
package notification

enum class NotificationOperation { INIT, UPDATE, DELETE }
