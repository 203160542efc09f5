// Missing project parts, written from their caller (LookSelectionScreenKt): the looks screen's error message and focus outline.
package app.utils2

import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import com.talsarex.main.R
import kotlinx.coroutines.flow.Flow

/** Shows an error message with a reload action for each failure that [events] sends; the action calls [onRetry]. */
@Composable
fun ErrorMessageHost(events: Flow<Unit>, onRetry: () -> Unit) {
    val hostState = remember { SnackbarHostState() }
    val message = stringResource(R.string.error_general_problem)
    val action = stringResource(R.string.reload)
    LaunchedEffect(events) {
        events.collect {
            if (hostState.showSnackbar(message, action) == SnackbarResult.ActionPerformed) onRetry()
        }
    }
    SnackbarHost(hostState)
}

/** Draws a [width] outline with [cornerRadius] corners around the element while it or a child holds the focus. */
fun Modifier.focusOutline(width: Dp, cornerRadius: Dp): Modifier = composed {
    var focused by remember { mutableStateOf(false) }
    onFocusChanged { focused = it.hasFocus }
        .then(if (focused) Modifier.border(width, Color.Black, RoundedCornerShape(cornerRadius)) else Modifier)
}

/** Utils.visibleFocusBorder as the mirror's picture buttons (PictureActions) call it: width, padding, the colour as the packed value of the palette (ColorPalette), shape. */
@Composable
fun Modifier.visibleFocusBorder(width: Dp, padding: Dp, color: Long, shape: androidx.compose.ui.graphics.Shape): Modifier =
    with(Utils) { visibleFocusBorder(Color(color.toULong()), width, padding, shape) }
