/*
 * Holds a FeedbackSender, exposed to callers as feedbackRepository.
 */
package feedbackform

import app.feedback.FeedbackSender

class FeedbackRepositoryHolder(
    val feedbackRepository: FeedbackSender
)
