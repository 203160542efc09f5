// Missing project composable, written from its caller (FeedbackContent's onboardingScreenContent): the buttons pinned to the bottom of a screen, a primary and a secondary one, with the caller's content above them.
package buttons

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.perf.FilledButton
import app.theme2.ColorPalette
import app.theme2.TypographyStyles

@Composable
fun ButtonFooter(
    onPrimaryClick: () -> Unit,
    primaryText: String,
    secondaryText: String,
    onSecondaryClick: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Fills the caller's box and sits at its bottom edge, over the content that scrolls under it.
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(ColorPalette.Color13.toULong()))
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            content()
            FilledButton(
                modifier = Modifier.fillMaxWidth().testTag("button_footer_primary_button"),
                text = primaryText,
                onClick = onPrimaryClick,
            )
            TextButton(
                onClick = onSecondaryClick,
                modifier = Modifier.fillMaxWidth().testTag("button_footer_secondary_button"),
            ) {
                Text(text = secondaryText, color = Color(ColorPalette.Color12.toULong()), style = TypographyStyles.TextStyle09)
            }
        }
    }
}
