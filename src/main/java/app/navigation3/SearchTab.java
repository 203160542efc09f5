/*
 * Single search tab destination: argument search with menu item R.id.action_shop.
 */
package app.navigation3;

import com.talsarex.main.R;

public final class SearchTab extends TabDestination {

    public static final SearchTab SEARCH = new SearchTab("search", R.id.action_shop);

    public SearchTab(String argument, int menuId) {
        super(argument, menuId);
    }

}
