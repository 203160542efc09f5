package talsatra

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class ComposedModifierFunction(
    val modifier: Modifier,
    val variant: Int
) : Function3<Modifier, Composer, Int, Modifier> {
    override fun invoke(receiver: Modifier, composer: Composer, changed: Int): Modifier {
        // Opens and closes the composer group of the chosen variant, then hands back the captured modifier.
        when (variant) {
            // Only variant 0 takes the first group key. Every other value, including negatives,
            // falls to the second.
            0 -> {
                composer.startReplaceGroup(-1766121958)
                composer.endReplaceGroup()
            }
            else -> {
                composer.startReplaceGroup(-317678735)
                composer.endReplaceGroup()
            }
        }
        return modifier
    }
}
