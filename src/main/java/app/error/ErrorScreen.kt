/*
 * Draws a full-screen error state with an illustration, a message, an instruction and a reload
 * button, but only while visible is true. The message and the instruction come in as TextSpec
 * values, so the caller chooses the string resource, style, color and alignment of each, while the
 * button label is always the reload string. Every element has a fixed test tag that begins with
 * "error_screen", and onAction is passed to the button unchanged.
 */
package app.error

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.effects.softShadow
import app.perf.FilledButton
import app.common2.AppUtils
import com.talsarex.main.R

object ErrorScreen {
    @Composable
    fun ShowErrorScreen(
        modifier: Modifier = Modifier,
        message: TextSpec,
        instruction: TextSpec,
        visible: Boolean,
        onAction: () -> Unit
    ) {
        // When visible is false the function emits nothing, so the whole screen leaves composition
        // instead of being drawn hidden.
        if (!visible) return

        Box(
            modifier = modifier
                .fillMaxSize()
                .background(color = Color.White)
                .semantics { }
                .testTag("error_screen")
        ) {
            // Padding from AppUtils.insetsPadding with the screen insets is applied first, and
            // then 16 dp more on every side.
            Column(
                modifier = AppUtils.insetsPadding(Modifier.fillMaxSize(), AppUtils.screenInsets())
                    .padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                ErrorIllustration()
                // Only the message gets the 45 dp top gap, and the instruction follows directly
                // below it.
                Text(
                    text = stringResource(message.resId),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 45.dp)
                        .testTag("error_screen_error_message"),
                    style = message.style,
                    color = message.color,
                    textAlign = message.align
                )
                Text(
                    text = stringResource(instruction.resId),
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("error_screen_instruction"),
                    style = instruction.style,
                    color = instruction.color,
                    textAlign = instruction.align,
                )
                // Modifier order decides what is padded: the first padding sits outside softShadow
                // and the second inside it. The content therefore ends up 16 dp in from each side
                // and 51 dp below the instruction.
                FilledButton(
                    text = stringResource(R.string.reload),
                    onClick = onAction,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 8.dp, top = 45.dp, end = 8.dp, bottom = 6.dp)
                        .softShadow()
                        .padding(start = 8.dp, top = 6.dp, end = 8.dp, bottom = 6.dp)
                        .testTag("error_screen_action_button")
                )
            }
        }
    }
}
