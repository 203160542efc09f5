/*
 * Draws a full-width top bar with a close icon button at its start edge and a black divider along
 * its bottom edge, and calls the given callback when the button is clicked.
 */
package garmetra

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.talsarex.main.R

private val topBarLambda: @Composable () -> Unit = {
    androidx.compose.material.Icon(painter = painterResource(id = R.drawable.ic_close_white),
            contentDescription = null)
}

@Composable
fun ProductGarmeTra(
    onCloseClick: () -> Unit
) {
    Box(modifier = Modifier.fillMaxWidth()) {
        // Both children are aligned inside one Box, so the button sits at the vertical centre of
        // the start edge while the divider overlays the bottom.
        IconButton(onClick = { onCloseClick() }, modifier = Modifier.align(Alignment.CenterStart)) {
            topBarLambda()
        }
        Divider(modifier = Modifier.align(Alignment.BottomCenter), color = colorResource(R.color.black))
    }
}
