// Hand-on under the tree's other name: Compose ui's Composer.materialize(modifier), as SeldaRoContent's inlined Box calls it.
package app.deeplink

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize

object ComposeModifierFactory {
    fun materialize(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)
}
