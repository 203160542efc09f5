/*
 * Returns a composable RowScope lambda showing the upper-cased send label. The label is black when
 * highlighted is true and ColorPalette.Color16 otherwise. highlighted is captured when the lambda
 * is built, so changing it needs a new call.
 */
package app.coroutines

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.talsarex.main.R
import app.theme2.ColorPalette
import app.theme2.TypographyStyles

fun SendButtonContent(
    highlighted: Boolean
): @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.product_scanner_action_send)
            .uppercase(),
        color = if (highlighted) {
            Color.Black
        } else {
            Color(ColorPalette.Color16.toULong())
        },
        style = TypographyStyles.TextStyle04,
    )
}
