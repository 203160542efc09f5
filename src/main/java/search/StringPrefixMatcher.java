package search;

import kotlin.text.StringsKt;

/**
 * String checks shared by the app's generated code.
 */
public final class StringPrefixMatcher {
    /**
     * True when the text is empty or holds only whitespace.
     */
    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /**
     * The pieces of the text between the delimiters (case-sensitive, no limit).
     */
    public static java.util.List<String> split(CharSequence text, String[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }
}
