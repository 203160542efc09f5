// Missing project classes, written from their caller (Utils.WishlistToggle / WishlistTransitionIcon): the wishlist heart's
// states, each with the size it animates to and how long that takes. The sizes follow the 24dp icons; the values are a choice.
package wishlist

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

sealed class WishlistIconState(val width: Dp, val height: Dp, val durationMillis: Int)

/** Not wishlisted: the outlined heart, shown at once. */
object OutlinedState : WishlistIconState(24.dp, 24.dp, 0)

/** Being wishlisted: the filled heart grows while it fades in. */
object FillingState : WishlistIconState(30.dp, 30.dp, 300)

/** Wishlisted: the filled heart, back at its size. */
object FilledState : WishlistIconState(24.dp, 24.dp, 300)
