/*
 * One callback class serves a feedback form's six text inputs and its semantics block, and the
 * variant fixed at construction picks its job. Variants 0 to 5 pass typed text to the view model's
 * updateField, one field each. Any other variant writes a screen-reader description. That
 * description comes from the view model's connection status, the fields' validation states and the
 * loading button, checked in a fixed order.
 */
package app.feedback2

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.talsarex.main.R

class FeedbackFieldUpdater(
    val viewModel: FeedbackViewModel,
    val variant: Int,
) : Function1<Any, Unit> {

    /**
     * value is cast per variant: a String for 0 to 5 and a SemanticsPropertyReceiver otherwise, so
     * a mismatched argument throws ClassCastException.
     */
    override fun invoke(value: Any) {
        when (variant) {
            0 ->
                viewModel.updateField(
                    field = FeedbackField.FIRST_NAME,
                    value = value as String,
                )
            1 ->
                viewModel.updateField(
                    field = FeedbackField.LAST_NAME,
                    value = value as String,
                )
            2 ->
                viewModel.updateField(
                    field = FeedbackField.EMAIL,
                    value = value as String,
                )
            3 ->
                viewModel.updateField(
                    field = FeedbackField.ID,
                    value = value as String,
                )
            4 ->
                viewModel.updateField(
                    field = FeedbackField.PHONE,
                    value = value as String,
                )
            5 ->
                viewModel.updateField(
                    field = FeedbackField.MESSAGE,
                    value = value as String,
                )
            else -> {
                // Announces the current state of the form to screen readers.
                val properties = value as SemanticsPropertyReceiver
                // Priority runs top down: no connection, then any invalid field, then any field
                // still in its default state, then sending, and otherwise an empty description.
                properties.contentDescription =
                    when (viewModel.connectionStatus.value) {
                        // Only NO_CONNECTION is matched, so a null or any other status falls
                        // through to the form checks.
                        ConnectionStatus.NO_CONNECTION -> viewModel.resourcesDelegate.getLocalizedString(R.string.error_no_internet)
                        else -> {
                            val form = viewModel.formState.value
                            val state = FeedbackValidationState.INVALID
                            when {
                                // Only first name, last name, email and message are checked, so id
                                // and phone never affect the description. An invalid field wins
                                // over a default one: email INVALID with message DEFAULT yields
                                // the invalid-input text.
                                form.firstName.feedbackValidationState ==
                                    state ||
                                    form.lastName.feedbackValidationState ==
                                        state ||
                                    form.email.feedbackValidationState ==
                                        state ||
                                    form.feedback.feedbackValidationState ==
                                        state -> {
                                    viewModel.resourcesDelegate.getLocalizedString(
                                        resId = R.string.a11y_feedback_send_error_message_for_invalid_input_screenreader,
                                    )
                                }

                                else -> {
                                    val currentForm = viewModel.formState.value
                                    val defaultState = FeedbackValidationState.DEFAULT
                                    when {
                                        // Reached only when none of the four is INVALID.
                                        // updateField keeps email and message at DEFAULT until
                                        // they are first valid, so a message that was never valid
                                        // gives the no-input text.
                                        currentForm.firstName
                                            .feedbackValidationState ==
                                            defaultState ||
                                            currentForm.lastName
                                                .feedbackValidationState ==
                                                defaultState ||
                                            currentForm.email
                                                .feedbackValidationState ==
                                                defaultState ||
                                            currentForm.feedback
                                                .feedbackValidationState ==
                                                defaultState -> {
                                            viewModel.resourcesDelegate.getLocalizedString(
                                                resId = R.string.a11y_feedback_send_error_message_for_no_input_screenreader,
                                            )
                                        }

                                        // With all four past DEFAULT and INVALID, a visible
                                        // loading button gives the sending text; otherwise the
                                        // description is the empty string.
                                        viewModel.loadingButtonState.isVisible.value ->
                                            viewModel.resourcesDelegate.getLocalizedString(
                                                resId =
                                                    R.string.a11y_feedback_sending_feedback_screenreader,
                                            )

                                        else -> ""
                                    }
                                }
                            }
                        }
                    }
            }
        }
    }
}
