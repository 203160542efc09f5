package app.perf

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

/**
 * The app's filled button: a label between optional leading and trailing content. A highlighted
 * button gets a border in indicatorColor; unspecified colours come from the theme.
 */
@Composable
@JvmName("FilledButton")
fun FilledButton(
    modifier: Modifier = Modifier,
    size: Dp = 48.dp,
    text: String,
    padding: PaddingValues = ButtonDefaults.ContentPadding,
    containerColor: Color = Color.Unspecified,
    contentColor: Color = Color.Unspecified,
    disabledColor: Color = Color.Unspecified,
    enabled: Boolean = true,
    highlighted: Boolean = false,
    indicatorColor: Color = Color.Unspecified,
    leadingContent: (@Composable () -> Unit)? = null,
    onClick: () -> Unit,
    fontSize: TextUnit = TextUnit.Unspecified,
    singleLine: Boolean = true,
    trailingContent: (@Composable () -> Unit)? = null,
) {
    val container = containerColor.takeOrElse { MaterialTheme.colorScheme.primary }
    val content = contentColor.takeOrElse { MaterialTheme.colorScheme.onPrimary }
    Button(
        onClick = onClick,
        modifier = modifier.heightIn(min = size),
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(
            containerColor = container,
            contentColor = content,
            disabledContainerColor = disabledColor.takeOrElse { container.copy(alpha = 0.38f) },
            disabledContentColor = content.copy(alpha = 0.6f),
        ),
        border = if (highlighted) BorderStroke(2.dp, indicatorColor.takeOrElse { content }) else null,
        contentPadding = padding,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            leadingContent?.invoke()
            Text(
                text = text,
                fontSize = fontSize,
                maxLines = if (singleLine) 1 else Int.MAX_VALUE,
                overflow = TextOverflow.Ellipsis,
            )
            trailingContent?.invoke()
        }
    }
}
