/*
 * Runs Zenvoto contact, push-token and inbox calls, each paired with an EvtetraNetworkCapture for
 * its endpoint. Every method builds the endpoint from the application code, using unknown-app-code
 * when that code is null or blank. If starting the capture throws, it passes a null capture, so
 * the call itself still runs. The suspend methods bridge callbacks into coroutines and cancel the
 * capture when the coroutine is cancelled. contactState is shared: updateSubscriptionState marks
 * it in progress and fetchInboxMessages writes the result into it.
 */
package app.zenvoto

import app.analytics.zenvoto.MessagesSuccess
import app.analytics.zenvoto.Progress
import app.analytics.zenvoto.ZenvotoInboxMessage
import app.analytics.zenvoto.ErrorResult
import app.defaults.ComposeDefaults
import app.defaults.Failure
import app.defaults.InboxResultSuccess
import app.defaults.ProductSearchSuccess
import app.preferences2.Logger2
import app.zenvoto.field.ViewState
import app.inbox.InboxAccess
import appcode.ApplicationCodeProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ZenvotoContactTracker internal constructor(
    val applicationCodeProvider: ApplicationCodeProvider,
) {

    /**
     * Stays null until the first inbox fetch callback writes a result; afterwards it holds
     * progress, success or failure.
     */
    val contactState: MutableStateFlow<ComposeDefaults?> = MutableStateFlow(null)

    suspend fun clearContact(): Unit = suspendCancellableCoroutine { continuation ->
        val operationType = "DELETE"
        val endpoint = "https://me-client.eservice.zenvoto.net/v3/apps/${
            applicationCodeProvider.getApplicationCode().takeUnless { code -> code.isNullOrBlank() } ?: "unknown-app-code"
        }/client/contact"
        val evtetraNetworkCapture = EvtetraNetworkCapture(
            runCatching { fw.d_2.c(endpoint, "Clear Zenvoto contact") }.onFailure { throwable ->
                Logger2.warnWithThrowable("ZenvotoEvtetraTracker", "Unable to start Evtetra capture for Clear Zenvoto contact", throwable)
            }.getOrNull(),
            operationType,
            200,
        )
        // On cancellation the capture is cancelled first, so a later finish from onResult is
        // ignored by its flag.
        continuation.invokeOnCancellation { evtetraNetworkCapture.cancel() }
        val onResult: (Throwable?) -> Unit = { error ->
            evtetraNetworkCapture.finish(error)
            if (continuation.isActive) {
                error?.let { throwable -> continuation.resumeWithException(throwable) } ?: continuation.resume(Unit)
            }
        }
        val runOpenZenvotoLogic = al.b_2(onResult, 0)
        val runPredictLogic = al.b_2(onResult, 1)
        // The lambda built with 1 runs only when MOBILE_ENGAGE is off and PREDICT is on. Every
        // other case, for example both off, runs the lambda built with 0.
        when {
            yl.a_2.c(cl.a_2.MOBILE_ENGAGE) -> {
                runOpenZenvotoLogic()
            }

            !yl.a_2.c(cl.a_2.MOBILE_ENGAGE) && yl.a_2.c(cl.a_2.PREDICT) -> {
                if (yl.a_2.c(cl.a_2.PREDICT)) runPredictLogic()
            }

            else -> {
                runOpenZenvotoLogic()
            }
        }
    }

    /**
     * Sets the contact through the SDK's contact call; resumes with EnabledSuccess, or ErrorState
     * carrying the failure. Mobile Engage takes precedence, Predict alone gets the Predict call.
     */
    suspend fun setContact(contactFieldId: Int, contactFieldValue: String): ViewState = suspendCancellableCoroutine { continuation ->
        val endpoint = "https://me-client.eservice.zenvoto.net/v3/apps/${
            applicationCodeProvider.getApplicationCode().takeUnless { code -> code.isNullOrBlank() } ?: "unknown-app-code"
        }/client/contact"
        val evtetraNetworkCapture = EvtetraNetworkCapture(
            runCatching { fw.d_2.c(endpoint, "Set Zenvoto contact") }.onFailure { throwable ->
                Logger2.warnWithThrowable("ZenvotoEvtetraTracker", "Unable to start Evtetra capture for Set Zenvoto contact", throwable)
            }.getOrNull(),
            "POST",
            200,
        )
        continuation.invokeOnCancellation { evtetraNetworkCapture.cancel() }
        val listener = ZenvotoResumeListener(evtetraNetworkCapture, continuation, this, 0)
        // kind is 1 only for PREDICT without MOBILE_ENGAGE, the same choice clearContact makes
        // between its two lambdas.
        val kind = if (!yl.a_2.c(cl.a_2.MOBILE_ENGAGE) && yl.a_2.c(cl.a_2.PREDICT)) 1 else 0
        coroutine.SetContactTask(contactFieldId, contactFieldValue, listener, kind).invoke()
    }

    fun clearPushToken2() {
        val operationType = "DELETE"
        val endpoint = "https://me-client.eservice.zenvoto.net/v3/apps/${
            applicationCodeProvider.getApplicationCode().takeUnless { code -> code.isNullOrBlank() } ?: "unknown-app-code"
        }/client/push-token"
        val evtetraNetworkCapture = EvtetraNetworkCapture(
            runCatching { fw.d_2.c(endpoint, "Clear Zenvoto push token") }.onFailure { throwable ->
                Logger2.warnWithThrowable("ZenvotoEvtetraTracker", "Unable to start Evtetra capture for Clear Zenvoto push token", throwable)
            }
                .getOrNull(),
            operationType,
            200,
        )
        // The caller is not told the outcome; the callback only finishes the capture with the
        // error it reports.
        al.d_2.K().clearPushToken(evtetraNetworkCapture::finish)
    }

    /**
     * While a refresh runs, a non-null state becomes ProductSearchSuccess holding the last known
     * messages. Those come from an InboxResultSuccess or an earlier progress state, and are null
     * after a Failure. A null state stays null until the fetch callback fills it. The returned
     * read-only view follows later updates from that callback.
     */
    suspend fun updateSubscriptionState(): StateFlow<ComposeDefaults?> {
        val currentState = contactState.value
        if (currentState != null) {
            // The InboxResultSuccess cast relies on the MessagesSuccess that fetchInboxMessages
            // stores.
            val messages = when (currentState) {
                is InboxResultSuccess -> (currentState.data as MessagesSuccess).messages as List<ZenvotoInboxMessage>?
                is ProductSearchSuccess -> (currentState.data as Progress).messages
                else -> null
            }
            contactState.update { ProductSearchSuccess(Progress(messages)) }
        }
        withContext(Dispatchers.IO) { fetchInboxMessages() }
        return contactState.asStateFlow()
    }

    /**
     * The fetched messages replace the state; a failure carries its cause. The capture finishes
     * with the outcome.
     */
    private fun fetchInboxMessages() {
        val endpoint = "https://me-inbox.eservice.zenvoto.net/v3/apps/${
            applicationCodeProvider.getApplicationCode().takeUnless { code -> code.isNullOrBlank() } ?: "unknown-app-code"
        }/inbox"
        val evtetraNetworkCapture = EvtetraNetworkCapture(
            runCatching { fw.d_2.c(endpoint, "Fetch Zenvoto inbox messages") }.onFailure { throwable ->
                Logger2.warnWithThrowable("ZenvotoEvtetraTracker", "Unable to start Evtetra capture for Fetch Zenvoto inbox messages", throwable)
            }.getOrNull(),
            "POST",
            200,
        )
        // The callback writes contactState first and then finishes the capture with the reported
        // error.
        InboxAccess.messageInbox().fetchMessages { messages, error ->
            contactState.update {
                // Messages take precedence over an error: with both present, the state is success
                // while the capture records a failure. The list is copied into a new ArrayList.
                if (messages != null) InboxResultSuccess(MessagesSuccess(ArrayList(messages)))
                else Failure(ErrorResult(error ?: IllegalStateException("No inbox returned")))
            }
            evtetraNetworkCapture.finish(error)
        }
    }

    companion object {
        /**
         * Shared instance that ZenvotoTrackerRegistry sets on first use.
         */
        var instance: ZenvotoContactTracker? = null
    }
}
