/*
 * Caches the first value a ScopedBinding factory produces and hands it back on every later get.
 * The instance field starts as the UNINITIALIZED sentinel and is read without locking; only while
 * it still holds the sentinel does get lock, call the factory, store its result and clear the
 * factory.
 */
package app.di.scoped;

import javax.inject.Provider;

/** A {@link Provider} which scopes instances produced by another {@link Provider}. */
public final class ScopedProvider implements Provider {

    /**
     * Sentinel distinct from any factory result, including null, marking the not-yet-computed
     * state.
     */
    public static final Object UNINITIALIZED = new Object();
    public volatile ScopedBinding factory;
    public volatile Object instance;

    /** Create a new ScopedProvider for a factory provider. */
    public static Provider of(ScopedBinding factoryBinding) {
        if ((Object) factoryBinding instanceof ScopedProvider) {
            return factoryBinding;
        }

        ScopedProvider provider = new ScopedProvider();
        provider.instance = UNINITIALIZED;
        provider.factory = factoryBinding;
        return provider;
    }

    @Override
    public Object get() {
        Object result = instance;
        // Fast path: once set, the volatile read returns the cached value without locking.
        if (result == UNINITIALIZED) {
            synchronized (this) {
                // Re-read under the lock because another thread may have filled the instance while
                // this one waited.
                result = instance;
                if (result == UNINITIALIZED) {
                    result = factory.get();
                    Object current = instance;
                    // If the factory's own get call re-entered this provider on the same thread
                    // and stored a different value, two results now exist, so this fails; storing
                    // the same object is accepted.
                    if (current != UNINITIALIZED && current != result) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: "
                                + current + " & " + result + ". This is likely due to a circular dependency.");
                    }
                    instance = result;
                    // Dropping the factory lets it be garbage-collected and prevents any further
                    // call to it.
                    factory = null;
                }
            }
        }
        return result;
    }
}
