package app.inject;

import dagger.internal.DoubleCheck;

/** Scoping of the generated components' bindings. */
public final class ScopedProviders {
    private ScopedProviders() {
    }

    /** One instance per component: the first get() builds it (Dagger's DoubleCheck), later ones return it. */
    public static Provider scoped(Provider provider) {
        dagger.internal.Provider<Object> scoped = DoubleCheck.provider(provider);
        return scoped::get;
    }
}
