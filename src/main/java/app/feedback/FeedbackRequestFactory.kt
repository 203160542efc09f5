/*
 * Maps a filled feedback form to the API request model. Contact fields are copied straight from
 * the form, and the message body is delegated to FeedbackMessageCreator.
 */
package app.feedback

import app.locale.context.LocalizedContextProvider
import com.talsarex.base.model.feedback.FeedbackApiModel
import com.talsarex.main.R
import feedbackform.FeedbackFormUiModel

class FeedbackRequestFactory(
    private val res: LocalizedContextProvider,
    private val feedbackMessageCreator: FeedbackMessageCreator
) {

    suspend fun createFeedback(form: FeedbackFormUiModel): FeedbackApiModel {
        // name joins first and last name with one space, so an empty first name gives a leading
        // space, e.g. "" and "Lee" give " Lee".
        return FeedbackApiModel(
            clientNumber = form.id.inputValue,
            email = form.email.inputValue,
            message = feedbackMessageCreator.buildMailBody(form),
            name = "${form.firstName.inputValue} ${form.lastName.inputValue}",
            subject = res.getLocalizedString(R.string.feedback_message_subject),
            telephone = form.phone.inputValue
        )
    }
}
