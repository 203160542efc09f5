package state

/** Another name of [holders.NotificationPayloadParser]. */
typealias NotificationPayloadParser = holders.NotificationPayloadParser
