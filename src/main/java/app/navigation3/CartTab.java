/*
 * Single cart tab destination: argument cart with menu item R.id.action_cart.
 */
package app.navigation3;

import com.talsarex.main.R;

public final class CartTab extends TabDestination {

    public static final CartTab CART = new CartTab("cart", R.id.action_cart);

    public CartTab(String argument, int menuId) {
        super(argument, menuId);
    }

}
