// Missing project class, written from its callers: the soft shadow under filled buttons.
package app.effects

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp

/**
 * A light shadow that does not clip the content drawn after it.
 */
fun Modifier.softShadow(): Modifier = shadow(elevation = 4.dp, shape = RoundedCornerShape(4.dp), clip = false)
