package app.inject;

/** A binding of the generated components: Dagger's Provider, read with get(). */
public interface Provider extends dagger.internal.Provider<Object> {
}
