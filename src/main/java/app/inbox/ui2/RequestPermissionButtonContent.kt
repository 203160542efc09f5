package app.inbox.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// Label of the permission request text button.
fun requestPermissionButtonContent(color: Color): @Composable RowScope.() -> Unit = {
  InfoText(
    label = "Request Permission",
    size = 50.dp,
    color = color,
  )
}
