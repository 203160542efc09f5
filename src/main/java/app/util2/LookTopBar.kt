// Missing project composable, written from its caller (LookSelectionScreenKt): the looks screen's top bar.
package app.util2

import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.talsarex.main.R

/** A close button that calls [onBack] and a next button that calls [onNext], the latter only while [isEnabled]. */
@Composable
fun LookTopBar(onBack: () -> Unit, onNext: () -> Unit, isEnabled: Boolean, modifier: Modifier = Modifier) {
    Row(modifier) {
        IconButton(onClick = onNext, enabled = isEnabled) {
            Icon(Icons.Filled.ArrowForward, stringResource(R.string.beauty_mirror_your_look))
        }
        IconButton(onClick = onBack) {
            Icon(Icons.Filled.Close, stringResource(R.string.close))
        }
    }
}
