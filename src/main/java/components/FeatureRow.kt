// Missing project member, written from its caller (lorvevio.ProductLorveVio): one row of a feature intro, its icon before its text.
package components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

/**
 * The caller chooses the text style, while the row fixes its own 4 dp vertical padding and takes
 * no modifier.
 */
@Composable
fun FeatureRow(@DrawableRes icon: Int, text: String, textStyle: TextStyle) {
    Row(modifier = Modifier.padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        // With a null contentDescription, screen readers skip the icon and the text describes the
        // row; by default Icon tints the painter with the current content colour.
        Icon(painter = painterResource(icon), contentDescription = null)
        Spacer(modifier = Modifier.width(8.dp))
        Text(text = text, style = textStyle)
    }
}
