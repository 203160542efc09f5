/*
 * Runs one inbox callback, chosen by the kind fixed at construction, on a single untyped argument.
 * Kinds 0 and 1, and any kind other than 0, 1 or 2, take a message id and look the message up on
 * the view model. Only when a message is found do they launch a coroutine in the view model scope
 * to delete it, mark it read or mark it unread. Kind 2 takes an InboxAction and stores a deeplink
 * URL for the two supported action types, or logs a warning for any other type. Every branch
 * returns Unit.
 */
package app.mapping

import androidx.lifecycle.viewModelScope
import app.inbox.InboxViewModel
import app.inbox2.InboxAction
import app.inbox2.OpenExternalUrlAction
import app.inbox2.ParamsInboxAction
import app.preferences2.Logger2
import kotlinx.coroutines.launch

class InboxActionHandler(private val useCase: InboxViewModel, private val kind: Int) :
    (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                // A non-String argument throws ClassCastException here. When findMessageById
                // returns null, nothing is launched and Unit is still returned.
                val messageId = arg as String
                useCase.findMessageById(messageId)?.let { message ->
                    useCase.viewModelScope.launch {
                        useCase.deleteMessage(message)
                    }
                }
                return Unit
            }
            1 -> {
                val messageId = arg as String
                useCase.findMessageById(messageId)?.let { message ->
                    useCase.viewModelScope.launch {
                        useCase.markAsRead(message)
                    }
                }
                return Unit
            }
            2 -> {
                val action = arg as InboxAction
                val deeplink = useCase.handleInboxActionsUseCase.deeplinkListener
                // A ParamsInboxAction without a url param still calls storeDeeplink, passing an
                // empty string.
                when (action) {
                    is ParamsInboxAction ->
                        deeplink.storeDeeplink(action.params["url"]?.toString() ?: "")
                    is OpenExternalUrlAction ->
                        deeplink.storeDeeplink(action.url.toString())
                    else ->
                        Logger2.warn(
                            "HandleInboxActionsUseCase",
                            "Inbox action model of type: " + action.type + " are not supported!"
                        )
                }
                return Unit
            }
            else -> {
                // Reached by every kind other than 0, 1 and 2, including negative values.
                val messageId = arg as String
                useCase.findMessageById(messageId)?.let { message ->
                    useCase.viewModelScope.launch {
                        useCase.markAsUnread(message)
                    }
                }
                return Unit
            }
        }
    }
}
