// Missing project class, written from its callers: the picture on top of the error screen.
package app.error

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.talsarex.main.R

/**
 * Decorative, so it has no content description.
 */
@Composable
fun ErrorIllustration(modifier: Modifier = Modifier) {
    Image(
        painter = painterResource(R.drawable.error_illustration),
        contentDescription = null,
        modifier = modifier.size(128.dp)
    )
}
