// Hand-on under the tree's other name: Material 3's IconButton, as the mirror's picture buttons (PictureActions) call it, with
// their content as the compiled composable lambda (n2.composableLambdaInstance / rememberComposableLambda).
package app.topbar

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier

@Composable
fun ButtonComponent(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource? = null,
    content: ComposableLambda,
) = IconButton(onClick, modifier, enabled, interactionSource = interactionSource) { content.invoke(currentComposer, 0) }
