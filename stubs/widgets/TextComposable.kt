// Stand-in under an obfuscated name: the Text composable as Java calls it with the composer passed by hand (TextComposeLambda kind 2
// passes only the text and leaves every other argument at its default); it hands on to androidx.compose.material3.Text.
package widgets

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

object TextComposable {
    @JvmStatic
    @Composable
    fun text(
        text: String, modifier: Modifier? = null, color: Long = 0L, fontSize: Long = 0L, fontStyle: Any? = null,
        letterSpacing: Long = 0L, fontFamily: Any? = null, textDecoration: Any? = null, lineHeight: Long = 0L,
        overflow: Int = 0, softWrap: Boolean = true, maxLines: Int = Int.MAX_VALUE, minLines: Int = 1,
        onTextLayout: Any? = null, style: TextStyle? = null,
    ) {
        Text(
            text,
            modifier ?: Modifier,
            color = if (color == 0L) Color.Unspecified else Color(color.toULong()),
            softWrap = softWrap,
            maxLines = maxLines,
            minLines = minLines,
            style = style ?: LocalTextStyle.current,
        )
    }
}
