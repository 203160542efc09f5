/*
 * Single profile tab destination: argument profile with menu item R.id.action_mydouglas.
 */
package app.navigation3;

import com.talsarex.main.R;

public final class ProfileTab extends TabDestination {

    public static final ProfileTab PROFILE = new ProfileTab("profile", R.id.action_mydouglas);

    public ProfileTab(String argument, int menuId) {
        super(argument, menuId);
    }

}
