package app.coroutine;

/**
 * Shared helpers of the app's generated code.
 */
public final class ExceptionFactory {
    /** The activity component's binding id, built anew on each get(). */
    public static app.inject.Provider provider(Object graph, Object component, int id) {
        return new app.injection.ProviderFactory(graph, component, id, 0);
    }

    /** The activity component's binding id, built once per component. */
    public static app.inject.Provider scopedProvider(Object graph, Object component, int id) {
        return app.inject.ScopedProviders.scoped(provider(graph, component, id));
    }

    /**
     * Ends a toString: appends the last value and the closing character.
     */
    public static String finish(StringBuilder builder, String value, char end) {
        return builder.append(value).append(end).toString();
    }

    /** Appends a Compose colour given as its packed long, then the text that follows it. */
    public static void appendColor(long color, String next, StringBuilder builder) {
        builder.append(graphics.Colors.toText(color)).append(next);
    }

    /** The exception a throwing lambda raises for its argument, which gives the message. */
    public static IllegalStateException create(Object value) {
        return new IllegalStateException(String.valueOf(value));
    }

    /**
     * A mail body: the content, a blank line, then the footer.
     */
    public static String withFooter(String content, String footer) {
        return content + "\n\n" + footer;
    }
}
