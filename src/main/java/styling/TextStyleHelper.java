package styling;

/**
 * Continues the text of a generated toString with a value, a field name, a value and a field name.
 */
public final class TextStyleHelper {
    public static void appendAll(StringBuilder builder, String first, String name, String second, String nextName) {
        builder.append(first);
        builder.append(name);
        builder.append(second);
        builder.append(nextName);
    }
}
