// Missing project modifier (ColorOptionItems, BottomSheetComponents, OnboardingScreenKt): outlines an element while it has keyboard focus.
package app.ui.modifier

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Adds the border and the padding only while the element or a child holds the focus, and adds
 * nothing otherwise. With padding 4.dp, the content shifts inward by 4 dp when focus arrives and
 * shifts back when focus leaves.
 */
fun Modifier.focusIndicator(
    borderWidth: Dp = 2.dp,
    padding: Dp = 0.dp,
    color: Color = Color(0xFF005FCC),
    cornerRadius: Dp = 0.dp,
): Modifier = composed {
    // Because of composed, each element that uses the modifier keeps its own flag.
    var focused by remember { mutableStateOf(false) }
    // A change of the flag recomposes and rebuilds the chain, which swaps the border in or out.
    onFocusChanged { focused = it.hasFocus }
        .then(if (focused) Modifier.border(borderWidth, color, RoundedCornerShape(cornerRadius)).padding(padding) else Modifier)
}
