/*
 * Re-validates one field of a captured form snapshot, the email for variant 0 and the message
 * otherwise, and writes the result into the view model's live form state. Unlike updateField it
 * ignores the touched flags, so a failing value is marked INVALID at once.
 */
package app.feedback2

import feedbackform.FeedbackFormUiModel
import feedbackform.FieldState
import validation.EmailValidator

class FeedbackValidationAction(
    val viewModel: FeedbackViewModel,
    val snapshot: FeedbackFormUiModel,
    val variant: Int,
) : Function0<Unit> {

    override fun invoke() {
        when (variant) {
            0 -> {
                val value = snapshot.email.inputValue
                fun isValid(value: String): Boolean = EmailValidator.isValidEmail(value)

                // copy keeps the other fields current, but inputValue comes from the snapshot, so
                // text typed after the snapshot was taken is replaced by the snapshot's.
                viewModel.formStateHolder.value =
                    viewModel.formStateHolder.value.copy(
                        email =
                            FieldState(
                                inputValue = value,
                                feedbackValidationState =
                                    if (isValid(value = value)) {
                                        FeedbackValidationState.VALID
                                    } else {
                                        FeedbackValidationState.INVALID
                                    },
                            ),
                    )
            }
            else -> {
                // Same threshold as updateField: 19 characters gives INVALID and 20 gives VALID;
                // an empty message fails both checks.
                val value = snapshot.feedback.inputValue
                // Feedback needs at least 20 characters.
                fun isValid(value: String): Boolean =
                    value.isNotEmpty() && value.length >= 20

                viewModel.formStateHolder.value =
                    viewModel.formStateHolder.value.copy(
                        feedback =
                            FieldState(
                                inputValue = value,
                                feedbackValidationState =
                                    if (isValid(value = value)) {
                                        FeedbackValidationState.VALID
                                    } else {
                                        FeedbackValidationState.INVALID
                                    },
                            ),
                    )
            }
        }
    }
}
