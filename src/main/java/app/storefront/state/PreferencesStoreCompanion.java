// Companion holder of PreferencesStore; it has no members.
package app.storefront.state;

final class PreferencesStoreCompanion {
}
