// Hand-on under an obfuscated name: Compose foundation's CircleShape, as the mirror's picture buttons (PictureActions) name it.
package l1

val CircleShape = androidx.compose.foundation.shape.CircleShape
