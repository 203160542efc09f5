// Missing project part, written from its one caller (AppUtil.ArrowButtonsRow, the beauty mirror's before/after slider): the left and right arrow buttons,
// drawn at the slider's position (progress, a fraction of the bar's width).
package app.seldaro.lambda

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun BoxWithConstraintsScope.SlideArrows(progress: Float, onLeft: () -> Unit, onRight: () -> Unit) {
    Row(Modifier.align(Alignment.CenterStart).offset(x = maxWidth * progress - 48.dp)) {
        IconButton(onClick = onLeft) { Icon(Icons.AutoMirrored.Filled.KeyboardArrowLeft, contentDescription = null) }
        IconButton(onClick = onRight) { Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null) }
    }
}
