// Accessor in ViewPager's own package: reads ViewPager.ItemInfo's position, which viewpager 1.0.0 keeps package-private.
package androidx.viewpager.widget;

public final class PagerItems {
    private PagerItems() {}

    /** An item that is not a ViewPager.ItemInfo throws ClassCastException. */
    public static int position(Object item) {
        return ((ViewPager.ItemInfo) item).position;
    }
}
