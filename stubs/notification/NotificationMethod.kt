// Stand-in for the Zenvoto SDK's notification method: the collapse id and what to do with it.
package notification

class NotificationMethod(val collapseId: String, val operation: NotificationOperation)
