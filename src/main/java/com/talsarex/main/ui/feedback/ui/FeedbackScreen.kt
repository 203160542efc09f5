// Missing project composable, written from its caller (FeedbackFormActivity): the feedback form. Customer number, phone,
// e-mail, subject (preset to the app's feedback subject) and message; send is enabled for a valid e-mail and a message of at
// least 20 characters (the feedback view model's rules), and is disabled while sending. After a send it shows the thanks,
// or the error with the form kept for another try.
package com.talsarex.main.ui.feedback.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.perf.FilledButton
import app.theme.AppTypography
import com.talsarex.main.R
import validation.EmailValidator

/**
 * Only the five field texts are kept here, through rememberSaveable, so they are restored when the
 * activity is recreated. Sending, success and error come from the caller's three State holders,
 * and onSubmit receives the texts in the order the fields are listed.
 */
@Composable
fun FeedbackScreen(
    onClose: () -> Unit,
    onSubmit: (clientNumber: String, phone: String, email: String, subject: String, message: String) -> Unit,
    isSubmitting: State<Boolean>,
    submitSuccess: State<Boolean>,
    submitError: State<String?>,
) {
    // The resource string is only the subject field's first value; after that, rememberSaveable
    // keeps a restored or edited subject.
    val defaultSubject = stringResource(R.string.feedback_message_subject)
    // This list's order sets the order shown on screen, each field's test tag index and the
    // destructuring below, so all three change together.
    val fields: List<Pair<Int, MutableState<String>>> = listOf(
        R.string.feedback_field_customer_number to rememberSaveable { mutableStateOf("") },
        R.string.feedback_field_phone to rememberSaveable { mutableStateOf("") },
        R.string.feedback_field_email to rememberSaveable { mutableStateOf("") },
        R.string.feedback_field_subject to rememberSaveable { mutableStateOf(defaultSubject) },
        R.string.feedback_field_message to rememberSaveable { mutableStateOf("") },
    )
    // List destructuring ends at component5, so exactly five names can be taken this way; a sixth
    // field would need index access.
    val (clientNumber, phone, email, subject, message) = fields.map { it.second }
    // The padding comes after verticalScroll, so it pads the scrolled content, not the viewport.
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp).testTag("feedback_form_screen")) {
        Text(stringResource(R.string.feedback_give_feedback), style = AppTypography.headline)
        // After a successful send, the thanks text replaces the fields, error and send button; the
        // close button stays in both cases.
        if (submitSuccess.value) {
            Text(stringResource(R.string.feedback_sent), Modifier.padding(top = 16.dp).testTag("feedback_form_success"), style = AppTypography.body)
        } else {
            // The index gives tags such as feedback_form_field_2 for the e-mail field, and the
            // identity check against message gives only that field four lines.
            fields.forEachIndexed { index, (label, value) ->
                OutlinedTextField(
                    value = value.value,
                    onValueChange = { value.value = it },
                    modifier = Modifier.fillMaxWidth().padding(top = 8.dp).testTag("feedback_form_field_$index"),
                    label = { Text(stringResource(label)) },
                    minLines = if (value === message) 4 else 1,
                )
            }
            // Any non-null error, even an empty string, shows the same retry text; the error
            // string itself is never displayed.
            submitError.value?.let {
                Text(stringResource(R.string.error_pls_retry_shortly), Modifier.padding(top = 8.dp).testTag("feedback_form_error"), style = AppTypography.body)
            }
            // Example: a valid e-mail with a 19-character message leaves send disabled, and one
            // more character enables it; length counts UTF-16 units. While sending, the label
            // switches to the screen-reader sending text.
            FilledButton(
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp).testTag("feedback_form_send"),
                text = stringResource(if (isSubmitting.value) R.string.a11y_feedback_sending_feedback_screenreader else R.string.feedback_send),
                enabled = !isSubmitting.value && EmailValidator.isValidEmail(email.value) && message.value.length >= 20,
                onClick = { onSubmit(clientNumber.value, phone.value, email.value, subject.value, message.value) },
            )
        }
        // Close sits outside the success branch, so onClose can always be reached.
        FilledButton(
            modifier = Modifier.fillMaxWidth().padding(top = 8.dp).testTag("feedback_form_close"),
            text = stringResource(R.string.close),
            onClick = onClose,
        )
    }
}
