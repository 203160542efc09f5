package app.utils;

import android.graphics.Color;

public class ColorUtils {
    /**
     * Returns a color associated with a given string representation.
     * A missing leading <code>#</code> is added before parsing.
     *
     * <p>The following formats are accepted:
     * <ul>
     *     <li><code>#RRGGBB</code></li>
     *     <li><code>#RRGGBBAA</code></li>
     * </ul>
     *
     * @return The color represented by this string.
     * @throws IllegalArgumentException If the specified string is an invalid
     *                                  encoded color.
     */
    public static int parseColor(String colorString) {
        // The string must be non-empty, otherwise charAt(0) throws.
        if (colorString.charAt(0) != '#') {
            // Prefix colors that do not start with #
            colorString = "#" + colorString;
        }

        // The length includes '#', so 7 means 6 hex digits and 9 means 8.
        if (colorString.length() == 7 || colorString.length() == 9) {
            if (colorString.length() == 7) {
                return android.graphics.Color.parseColor(colorString);
            } else {
                // Move the trailing alpha to the front as expected by Color.parseColor
                return android.graphics.Color.parseColor("#" +
                        colorString.substring(7) + colorString.substring(1, 7));
            }
        }

        // Invalid hex digits of a valid length are rejected by Color.parseColor, which also throws
        // IllegalArgumentException.
        throw new IllegalArgumentException("The encoded color space is invalid or unknown");
    }
}
