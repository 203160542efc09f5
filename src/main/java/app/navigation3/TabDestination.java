/*
 * Base for tab destinations. All use the TabChange event and the route tab, with the tab name as
 * argument and a menu item id.
 */
package app.navigation3;

public abstract class TabDestination extends Destination {

    public final int menuId;

    public TabDestination(String argument, int menuId) {
        super(NavigationEvent.TabChange, "tab", argument);
        this.menuId = menuId;
    }

    public static final TabCompanion Companion = new TabCompanion();
}
