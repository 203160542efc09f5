package app.util;

/**
 * String helpers shared by the app's generated code.
 */
public final class MessageFormatter {
    /**
     * The two strings joined, e.g. ("button.addtocart.", "123") gives "button.addtocart.123".
     */
    public static String concat(String first, String second) {
        return first + second;
    }
}
