package app.analytics2;

/**
 * WishlistEventMapper's companion; it holds nothing.
 */
public final class WishlistEventMapperCompanion {
}
