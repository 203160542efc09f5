package app.inbox.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// Label of the permission request text button.
fun requestPermissionButtonContent(color: Color): @Composable RowScope.() -> Unit = {
  InfoText(
    text = "Request Permission",
    fontSize = 50,
    color = color,
  )
}
