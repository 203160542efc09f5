package common;

/**
 * Steps of the generated equals, hashCode and toString bodies of the app's value classes.
 */
public final class ComposeNodes {
    /**
     * Adds the flag's hash to the running hash, then multiplies by the factor.
     */
    public static int hashCombine(int hash, int factor, boolean value) {
        return (hash + Boolean.hashCode(value)) * factor;
    }

    /**
     * Appends the number and the closing character, and returns the text built so far.
     */
    public static String appendIntAndToString(StringBuilder builder, int value, char closing) {
        builder.append(value);
        builder.append(closing);
        return builder.toString();
    }
}
