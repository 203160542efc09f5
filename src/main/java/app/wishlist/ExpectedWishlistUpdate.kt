/*
 * Pairs an item id with whether it should end up wishlisted.
 */
package app.wishlist

data class ExpectedWishlistUpdate(
    val id: String,
    val shouldBeOnTheWishlist: Boolean,
)
