package app.notification

import inbox2.InboxObserver

/**
 * The inbox messages use case handed on through ComponentBinding (AppComponent.createInboxViewModel
 * sets it before handing the parser on).
 */
class NotificationPayloadParser {
    lateinit var getInboxMessagesUseCase: InboxObserver
}
