// Hand-on under an obfuscated name: Compose foundation's InteractionSource.collectIsPressedAsState, as the mirror's picture
// buttons (PictureActions) call it.
package app.util2

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.foundation.interaction.collectIsPressedAsState as pressedState

@Composable
fun InteractionSource.collectIsPressedAsState(): State<Boolean> = pressedState()
