// Missing project composable, written from its one caller (u_2 kind 11, which nothing creates): the card's middle
// slot between the leading and trailing slots; the caller tells nothing of what it shows.
package app.scan.criteria

import androidx.compose.runtime.Composer

object ContentCardKt {
    val content: (Composer, Int?) -> Unit = { _, _ -> }
}
