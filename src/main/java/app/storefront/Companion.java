package app.storefront;

/** CompanionHolder's empty companion. */
public final class Companion {
}
