/*
 * Accepts snackbar requests from the web, validates the message text and type, and publishes a
 * WebMessage with a fresh id in a state flow for native UI to collect. Invalid calls are rejected
 * with a fixed error string and leave the flow unchanged.
 */
package com.talsarex.hybrid.plugins

import app.AppContextHolder
import bridge.MessageType
import bridge.WebMessage
import com.getcapacitor.Plugin
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import di.AppComponent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import pc.a_2
import randomid.GetRandomIdUseCase
import vo.b_2
import java.util.UUID

@b_2(name = "ToastPlugin")
class SnackbarPlugin : Plugin() {

    val webMessageToShow: StateFlow<WebMessage?> get() = _webMessageToShow
    private val _webMessageToShow = MutableStateFlow<WebMessage?>(null)
    /**
     * This is a getter rather than a stored field, so the component is looked up again on every
     * access.
     */
    private val getRandomIdUseCase: GetRandomIdUseCase
        get() = (a_2.w(AppContextHolder.getContext(), SnackbarPluginEntryPoint::class.java) as AppComponent)
            .getRandomIdUseCaseProvider.get() as GetRandomIdUseCase

    @PluginMethod
    fun show(call: PluginCall) {
        // Blank text becomes null here, so the check below treats missing and blank text the same
        // way.
        val messageText = call.data.getString(KEY_MESSAGE)?.ifBlank { null }
        val messageTypeValue = call.data.getString(KEY_MESSAGE_TYPE)
        val messageType = when (messageTypeValue) {
            "success" -> MessageType.SUCCESS
            "error" -> MessageType.ERROR
            "warning" -> MessageType.WARNING
            else -> null
        }
        // The use case is resolved; the id it yields is a random UUID
        val id: String = getRandomIdUseCase.run { UUID.randomUUID().toString() }
        // Text is checked before type, so a call where both are invalid reports only the message
        // error.
        val errorMessage: String? = when {
            messageText.isNullOrBlank() -> INVALID_MESSAGE_ERROR
            messageType == null -> INVALID_MESSAGE_TYPE_ERROR
            else -> null
        }
        if (errorMessage != null) {
            call.reject(errorMessage)
            return
        }
        // Both non-null assertions hold because the checks above have already rejected either
        // value being null.
        _webMessageToShow.value = WebMessage(messageText!!, messageType!!, id)
        call.resolve()
    }

    interface SnackbarPluginEntryPoint

    companion object {
        const val KEY_MESSAGE = "messageText"

        const val KEY_MESSAGE_TYPE = "messageType"

        const val INVALID_MESSAGE_ERROR = "message text is missing or empty"

        const val INVALID_MESSAGE_TYPE_ERROR = "message type is missing or invalid"
    }
}
