package support;

/**
 * Starts the text of a generated toString: the label, then a value, a field name and a value.
 */
public final class MessageFormatter {
    public static StringBuilder builderOf(String label, String first, String name, String second, String nextName) {
        StringBuilder builder = new StringBuilder(label);
        builder.append(first);
        builder.append(name);
        builder.append(second);
        builder.append(nextName);
        return builder;
    }
}
