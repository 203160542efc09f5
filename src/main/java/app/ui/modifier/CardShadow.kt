// Missing project modifier (AppUtil's feedback buttons, ComposableContentLambda's button cards, b_2's message action cards): a card's drop shadow with rounded corners.
package app.ui.modifier

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

fun Modifier.cardShadow(
    elevation: Dp = 2.dp,
    cornerRadius: Dp = 0.dp,
): Modifier = shadow(elevation, RoundedCornerShape(cornerRadius), clip = false)
