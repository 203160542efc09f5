/*
 * One form field's text, starting empty with DEFAULT validation state.
 */
package feedbackform

import app.feedback2.FeedbackValidationState

data class FieldState(
    val inputValue: String = "",
    val feedbackValidationState: FeedbackValidationState = FeedbackValidationState.DEFAULT
)
