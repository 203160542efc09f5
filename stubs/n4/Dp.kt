// Hand-on under an obfuscated name: Compose ui's Int.dp, as the mirror's picture buttons (PictureActions) name it.
package n4

import androidx.compose.ui.unit.Dp

val Int.dp: Dp get() = Dp(toFloat())
