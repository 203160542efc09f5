/*
 * Returns a composable RowScope lambda for button content that shows the string resource
 * labelResId upper-cased, in black, with TextStyle04. The string is resolved when the lambda is
 * composed.
 */
package app.coroutines

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.theme2.TypographyStyles

fun ResourceButtonContent(
    @StringRes labelResId: Int,
): @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(labelResId)
            .uppercase(),
        color = Color.Black,
        style = TypographyStyles.TextStyle04
    )
}
