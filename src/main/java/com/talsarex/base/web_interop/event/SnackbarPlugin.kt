/*
 * Receives snackbar requests from the web layer and publishes each valid one as a `NavigationKey`
 * for the native side to collect. `show` reads the text and type from the call, then builds a
 * random id. It rejects the call if either field is invalid, and otherwise stores the key in a
 * state flow. Observers read only `webMessageToShow`, which always holds the most recent accepted
 * message or null before the first one.
 */
package com.talsarex.base.web_interop.event

import app.base2.AppProvider
import com.getcapacitor.Plugin
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import dagger.hilt.EntryPoints
import app.navigation2.MessageType
import app.navigation2.NavigationKey
import com.getcapacitor.annotation.CapacitorPlugin
import usecase.DispatchConsumer

/**
 * A mechanism to bind to web-side plugins. Currently, supports the following methods:
 *
 * show(message: String, type: success | warning | error)
 *
 * Example (commented out because it is Js):
 *   await SnackbarPlugin.show({ messageText: "Snackbar message", messageType: "success" })
 */
@CapacitorPlugin(name = "ToastPlugin")
class SnackbarPlugin : Plugin() {

    interface UseCaseProvider {
        fun getRandomIdUseCase(): DispatchConsumer
    }

    /**
     * Looks up the `DispatchConsumer` through Hilt entry points on the application, every time it
     * is called.
     */
    private fun getGetRandomIdUseCase(): DispatchConsumer {
        return EntryPoints.get(
            AppProvider.getApplication(),
            UseCaseProvider::class.java
        ).getRandomIdUseCase()
    }

    /**
     * Each key carries a fresh UUID, so two identical web messages in a row still count as
     * distinct values and are not merged by the state flow.
     */
    private val _webMessageToShow = MutableStateFlow<NavigationKey?>(null)
    val webMessageToShow: StateFlow<NavigationKey?> = _webMessageToShow

    @PluginMethod
    fun show(call: PluginCall) {
        // Blank text becomes null here, so "   " is reported as a missing message.
        val messageText = call.data.getString(KEY_MESSAGE)?.takeIf { it.isNotBlank() }
        val messageType = when (call.data.getString(KEY_MESSAGE_TYPE)) {
            "success" -> MessageType.SUCCESS
            "warning" -> MessageType.WARNING
            "error" -> MessageType.ERROR
            else -> null
        }

        // The id is the string form of a random UUID.
        val messageId = getGetRandomIdUseCase().let {
            java.util.UUID.randomUUID().toString()
        }

        // Text is checked first, so a call with no text and type "info" is rejected with the
        // message-text error only.
        val error = when {
            messageText.isNullOrBlank() -> INVALID_MESSAGE_ERROR
            messageType == null -> INVALID_MESSAGE_TYPE_ERROR
            else -> null
        }

        if (error != null) {
            call.reject(error)
        } else {
            _webMessageToShow.value = NavigationKey(
                messageText!!, // safe assertion: null case has been handled above
                messageType!!, // (same)
                messageId
            )
            call.resolve()
        }
    }

    companion object {
        const val KEY_MESSAGE_TYPE = "messageType"
        const val KEY_MESSAGE = "messageText"
        const val INVALID_MESSAGE_ERROR = "message text is missing or empty"
        const val INVALID_MESSAGE_TYPE_ERROR = "message type is missing or invalid"
    }
}
