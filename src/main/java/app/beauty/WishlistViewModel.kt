/*
 * Holds the wishlist repository passed in at construction as a read-only property.
 */
package app.beauty

import app.state4.WishlistInitializer as UserWishlistRepository

class WishlistViewModel(
    val userWishlistRepository: UserWishlistRepository
)
