/*
 * Single wishlist tab destination: argument wishlist with menu item R.id.action_wishlist.
 */
package app.navigation3;

import com.talsarex.main.R;

public final class WishlistTab extends TabDestination {

    public static final WishlistTab WISHLIST = new WishlistTab("wishlist", R.id.action_wishlist);

    public WishlistTab(String argument, int menuId) {
        super(argument, menuId);
    }

}
