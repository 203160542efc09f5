package app.coroutine;

/**
 * Shared helpers of the app's generated code.
 */
public final class ExceptionFactory {
    /**
     * Ends a toString: appends the last value and the closing character.
     */
    public static String finish(StringBuilder builder, String value, char end) {
        return builder.append(value).append(end).toString();
    }

    /**
     * A mail body: the content, a blank line, then the footer.
     */
    public static String withFooter(String content, String footer) {
        return content + "\n\n" + footer;
    }
}
