// Hand-ons under an obfuscated name: Compose ui's Modifier and Alignment, as the mirror's picture buttons (PictureActions) name them.
package r2

typealias Modifier = androidx.compose.ui.Modifier
typealias Alignment = androidx.compose.ui.Alignment
