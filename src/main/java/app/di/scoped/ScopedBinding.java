/*
 * Marker for a Provider that ScopedProvider.of accepts as its factory.
 */
package app.di.scoped;

import javax.inject.Provider;

public interface ScopedBinding extends Provider {}
