/*
 * Sends a finished feedback request by looking up FeedbackService from the ServiceProvider on
 * every call and passing the model on.
 */
package app.feedback

import com.talsarex.base.model.feedback.FeedbackApiModel
import feedback.FeedbackService
import net.ixvito.ServiceProvider

class FeedbackSender(private val provider: ServiceProvider) {

    suspend fun send(feedback: FeedbackApiModel) {
        provider.getService(FeedbackService::class.java).sendFeedback(feedback)
    }
}
