/*
 * Draws the back arrow of the element navigation as a 48dp box with a 24dp left-arrow icon
 * centered in it. A click reports `index - 1` through `onItemClick`, and the caller's
 * FocusRequester lets it move focus onto this box.
 */
package app.navigation4

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.focus.focusHighlight
import com.talsarex.main.R

@Composable
fun AnimatedVisibilityScope.BackArrowContent(
    focusRequester: FocusRequester,
    backgroundColor: Color,
    index: Int,
    onItemClick: (Int) -> Unit,
    contentDescription: String,
    tint: Color,
) {
    // `focusRequester` sits on the same box as `clickable`, so a `requestFocus` from the caller
    // lands on the element that handles the click.
    Box(
        modifier =
        Modifier
            .focusHighlight(2)
            .size(48.dp)
            .focusRequester(focusRequester)
            .background(backgroundColor)
            .clickable { onItemClick(index - 1) },
        contentAlignment = Alignment.Center,
    ) {
        // Only the icon carries a description, so the spoken text for the whole box comes from
        // `contentDescription`.
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_left_small),
            contentDescription = contentDescription,
            modifier = Modifier.size(24.dp),
            tint = tint,
        )
    }
}
