// Missing project class, written from its one caller (ScreenLambda kind 0, which draws a check box: a rounded box and a check mark
// drawn as far as its progress): the box's corner radius, the 2 dp of a Material check box.
package app.topbar

import androidx.compose.ui.unit.dp

object BoxDefaults {
    val cornerRadius = 2.dp
}
