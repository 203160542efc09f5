/*
 * Shows a Material scaffold, padded below the status bar, whose top bar has no title and one white
 * back arrow. Tapping the arrow calls onBackClicked. The scaffold body is empty, so only the bar
 * appears. The icon has no content description, so accessibility services get no label for it.
 */
package app.topbar2

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun showBackTopBar(onBackClicked: () -> Unit) {
    Scaffold(
        modifier = Modifier.windowInsetsPadding(WindowInsets.statusBars),
        topBar = {
            TopAppBar(title = {}, navigationIcon = {
                IconButton(onClick = onBackClicked) {
                    Icon(
                        imageVector = Icons.Default.ArrowBack, contentDescription = null, tint = Color.White
                    )
                }
            })
        },
    ) { }
}
