/*
 * Single home tab destination: argument home with menu item R.id.action_home.
 */
package app.navigation3;

import com.talsarex.main.R;

public final class HomeTab extends TabDestination {

    public static final HomeTab HOME = new HomeTab("home", R.id.action_home);

    public HomeTab(String argument, int menuId) {
        super(argument, menuId);
    }

}
