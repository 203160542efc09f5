// Missing project composable (ColorElementPanel, ColorVariationsContent): one dot per page, the selected one filled (and given the focus requester); a tapped dot selects its page and scrolls the list to it.
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

/**
 * Draws count dots, each 8 dp and spaced 6 dp apart, and marks the one whose index equals
 * selectedIndex. A selectedIndex outside 0 until count leaves every dot light and gives the focus
 * requester to none of them. A count of zero or less draws an empty row.
 */
@Composable
fun PageIndicator(
    selectedIndex: Int,
    count: Int,
    onSelect: (Int) -> Unit,
    modifier: Modifier = Modifier,
    animate: Boolean = true,
    listState: LazyListState? = null,
    contentDescription: String? = null,
    focusRequester: FocusRequester? = null,
) {
    // The scope belongs to this composition, so a scroll still running when the indicator leaves
    // the screen is cancelled.
    val scope = rememberCoroutineScope()
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        // Dots are indexed from 0, so with count 5 and selectedIndex 2 the third dot is the dark
        // one.
        for (index in 0 until count) {
            Box(
                modifier = Modifier
                    .size(8.dp)
                    .background(if (index == selectedIndex) Color(0xFF1A1A1A) else Color(0xFFBDBDBD), CircleShape)
                    .semantics {
                        // Accessibility services tell the dots apart only by this flag, since
                        // every dot gets the same contentDescription.
                        selected = index == selectedIndex
                        if (contentDescription != null) this.contentDescription = contentDescription
                    }
                    .then(if (index == selectedIndex && focusRequester != null) Modifier.focusRequester(focusRequester) else Modifier)
                    .clickable {
                        // onSelect runs at once, before any scroll starts, so the caller has the
                        // new index before the list moves.
                        onSelect(index)
                        if (listState != null) {
                            scope.launch {
                                // The list is scrolled to the item with the dot's index, so it
                                // must hold one item per page in the same order.
                                if (animate) listState.animateScrollToItem(index) else listState.scrollToItem(index)
                            }
                        }
                    }
            )
        }
    }
}
