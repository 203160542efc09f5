// Missing project part, written from its one caller (AppUtil.FeedbackOnboarding's close button): the close icon.
package app.ui.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.talsarex.main.R

@Composable
fun CloseIcon(modifier: Modifier) {
    Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.close), modifier = modifier)
}
