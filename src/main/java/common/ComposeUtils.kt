// Missing project facade, written from its only caller (ComposableContentLambda kind 12, which nothing creates): the feedback form.
package common

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.feedback2.FeedbackField
import app.feedback2.FeedbackValidationState
import app.feedback2.FeedbackViewModel
import app.perf.FilledButton
import app.theme.AppTypography
import com.talsarex.main.R
import feedback.FeedbackData

object ComposeUtils {
    /**
     * The feedback form: its fields ([FeedbackFields]), then a button that closes the form through [onClose].
     */
    @JvmStatic
    @Composable
    fun FeedbackContent(data: FeedbackData, viewModel: FeedbackViewModel, onClose: () -> Unit) {
        Column(Modifier.fillMaxWidth().padding(16.dp).testTag("feedback_form")) {
            Text(stringResource(R.string.feedback_give_feedback), style = AppTypography.headline)
            Text(stringResource(R.string.feedback_instructions), style = AppTypography.body)
            // No send action is placed in this column; its only button is close.
            FeedbackFields(viewModel)
            FilledButton(
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                text = stringResource(R.string.close),
                onClick = onClose,
            )
        }
    }

    /**
     * The form's six fields, one per [FeedbackField], bound to [viewModel]'s form state; a field the view model finds invalid
     * is marked.
     */
    @Composable
    fun FeedbackFields(viewModel: FeedbackViewModel) {
        // The form is read once per composition, and every field below takes its value from this
        // single snapshot.
        val form = viewModel.formState.value
        // The entries run in FeedbackField's declaration order, which sets the order on screen.
        // The when below is an expression, so it must cover every entry, and a new entry breaks
        // compilation until it is mapped.
        for (field in FeedbackField.entries) {
            val (state, label) = when (field) {
                FeedbackField.FIRST_NAME -> form.firstName to R.string.feedback_field_first_name
                FeedbackField.LAST_NAME -> form.lastName to R.string.feedback_field_last_name
                FeedbackField.EMAIL -> form.email to R.string.feedback_field_email
                FeedbackField.ID -> form.id to R.string.feedback_field_customer_number
                FeedbackField.PHONE -> form.phone to R.string.feedback_field_phone
                FeedbackField.MESSAGE -> form.feedback to R.string.feedback_field_message
            }
            // Typing calls viewModel.updateField instead of changing local state, so the text
            // shown changes only once the view model's form state changes. Tags use the enum name,
            // for example feedback_field_EMAIL, and only INVALID marks a field.
            OutlinedTextField(
                value = state.inputValue,
                onValueChange = { viewModel.updateField(field, it) },
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp).testTag("feedback_field_" + field.name),
                label = { Text(stringResource(label)) },
                isError = state.feedbackValidationState == FeedbackValidationState.INVALID,
            )
        }
    }
}
