package app.analytics2;

/**
 * AddToCartEventMapper's companion; it holds nothing.
 */
public final class AddToCartEventMapperCompanion {
}
