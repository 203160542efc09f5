package tabs;

import app.datalayer.AnalyticsEvent;

/**
 * A tap on one of the bottom navigation tabs, in the order the bar shows them; tracked as a tab
 * bar click with the tab's name and position.
 */
public enum TabKind implements AnalyticsEvent {
    Home,
    Shop,
    Wishlist,
    MyDouglas,
    Cart;

    public final String tabName = name();
    public final String position = "P" + (ordinal() + 1);
}
