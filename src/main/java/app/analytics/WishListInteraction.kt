package app.analytics

/**
 * What the user did with the wishlist icon: added the product, or removed it.
 */
enum class WishListInteraction {
    ADD,
    REMOVE,
}
