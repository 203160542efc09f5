/*
 * Defines three tab constants, each built by passing its name string to the PermissionConstant
 * constructor; the public constructor also allows others.
 */
package app.actions;

import app.permission.PermissionConstant;

public final class ProductListTab extends PermissionConstant {
    public static final ProductListTab DISCOVER_PRODUCTS = new ProductListTab("DiscoverProducts");
    public static final ProductListTab LOOK_OF_THE_MONTH = new ProductListTab("LookOfTheMonth");
    public static final ProductListTab LOOKS = new ProductListTab("Looks");

    public ProductListTab(final String str) {
        super(str);
    }
}
