package app.di.scoped;

import inject.Provider;

/**
 * Marker type accepted by ScopedProvider.of; it adds nothing to Provider.
 */
public interface ScopedBinding extends Provider {}
