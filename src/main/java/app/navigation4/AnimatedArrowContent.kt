/*
 * Draws a 48dp square arrow button meant to sit inside an animated-visibility scope. The box
 * carries the focus border, the caller's focus requester, a rectangular background and the click
 * handler, and it centres a 24dp tinted right-arrow icon.
 */
package app.navigation4

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.utils2.Utils.Companion.visibleFocusBorder
import com.talsarex.main.R

@Composable
fun AnimatedVisibilityScope.AnimatedArrowContent(
    focusRequester: FocusRequester,
    backgroundColor: Color,
    startOffset: Int,
    endOffset: Int,
    onClick: (Int) -> Unit,
    contentDescription: String,
    iconColor: Color
) {
    Box(
        modifier = Modifier.visibleFocusBorder()
            .size(48.dp)
            .focusRequester(focusRequester)
            .background(backgroundColor, RectangleShape)
            .clickable(
                onClick = remember(startOffset, endOffset, onClick) {
                    OnClickCallback(startOffset, endOffset, onClick)
                }
            ),
        contentAlignment = Alignment.Center
    ) {
        // The icon is half the box's size, so the centred arrow leaves 12dp on each side.
        val resource = painterResource(R.drawable.ic_arrow_right_small)
        Icon(
            painter = resource,
            contentDescription = contentDescription,
            modifier = Modifier.size(24.dp),
            tint = iconColor
        )
    }
}
