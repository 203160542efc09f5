// Hand-on under an obfuscated name: Compose foundation's MutableInteractionSource and its factory, as the mirror's picture
// buttons (PictureActions) name them.
package interaction

typealias MutableInteractionSource = androidx.compose.foundation.interaction.MutableInteractionSource

fun MutableInteractionSource(): MutableInteractionSource = androidx.compose.foundation.interaction.MutableInteractionSource()
