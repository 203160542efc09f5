// Hand-ons under an obfuscated name: Compose graphics' Color and RectangleShape, as the mirror's picture buttons (PictureActions)
// name them.
package y2

typealias Color = androidx.compose.ui.graphics.Color

val RectangleShape = androidx.compose.ui.graphics.RectangleShape
