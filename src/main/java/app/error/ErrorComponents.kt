/*
 * Provides small Compose building blocks for error UI: two centered text composables that attach a
 * test tag, a centered info banner, and a modal error dialog. ErrorDialog stacks an uppercased
 * title, a message and one action button in a column, and tags each of them from an
 * ErrorScreenTestTags value so tests can find them. Back press and outside taps cannot close the
 * dialog, so it stays until the caller stops composing it, for example after onButtonClick.
 */
package app.error

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.perf.FilledButton
import app.theme2.TypographyStyles
import java.util.Locale
import onboarding.InfoBanner as AlertBanner
import onboarding.AlertLevel

@Composable
fun TaggedText(
    text: String,
    testTag: String,
    modifier: Modifier = Modifier
) {
    Text(
        text = text,
        modifier = modifier.testTag(testTag),
        textAlign = TextAlign.Center,
        style = TypographyStyles.TextStyle09
    )
}

@Composable
fun TaggedCapsText(
    text: String,
    testTag: String,
    modifier: Modifier = Modifier
) {
    // Uppercasing with Locale.ROOT gives the same result on every device; for example, "title"
    // becomes "TITLE" even under a Turkish locale, where i would otherwise map to a dotted
    // capital.
    Text(
        text = text.uppercase(Locale.ROOT),
        modifier = modifier.testTag(testTag),
        textAlign = TextAlign.Center,
        style = TypographyStyles.TextStyle11
    )
}

@Composable
fun InfoBanner() {
    // The box fills all available space and centers a banner that is 390 dp wide with 16 dp
    // padding, at INFO level and with empty content.
    Box(
        modifier = Modifier.fillMaxSize().background(color = Color.Unspecified),
        contentAlignment = Alignment.Center
    ) {
        AlertBanner(
            Modifier.width(390.dp).padding(16.dp),
            AlertLevel.INFO
        ) {
        }
    }
}

@Composable
fun ErrorDialog(
    modifier: Modifier = Modifier,
    title: String,
    message: String,
    buttonLabel: String,
    onButtonClick: () -> Unit,
    onDismissRequest: () -> Unit,
    testTags: ErrorScreenTestTags = ErrorScreenTestTags()
) {
    Dialog(
        onDismissRequest = onDismissRequest,
        // Neither back press nor a tap outside closes the dialog
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false
        )
    ) {
        // The caller's modifier is applied to this column, not to the dialog window.
        Column(
            modifier = modifier.testTag(testTags.screen)
        ) {
            // Tests find the title by titleText and the message by messageText. The title is
            // matched in its uppercased form.
            TaggedCapsText(title, testTags.titleText)
            TaggedText(message, testTags.messageText)
            // The button does not take the caller's modifier; it gets only its test tag.
            FilledButton(
                text = buttonLabel,
                onClick = onButtonClick,
                modifier = Modifier.testTag(testTags.actionButton)
            )
        }
    }
}
