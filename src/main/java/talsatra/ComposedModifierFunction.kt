package talsatra

import androidx.compose.runtime.s_2
import modifier.Modifier

class ComposedModifierFunction(
    val modifier: Modifier,
    val variant: Int
) : Function3<Modifier, s_2, Int, Modifier> {
    override fun invoke(receiver: Modifier, composer: s_2, changed: Int): Modifier {
        // Opens and closes the composer group of the chosen variant, then hands back the captured modifier.
        when (variant) {
            // Only variant 0 takes the first group key. Every other value, including negatives,
            // falls to the second.
            0 -> {
                composer.X(-1766121958)
                composer.q(false)
            }
            else -> {
                composer.X(-317678735)
                composer.q(false)
            }
        }
        return modifier
    }
}
