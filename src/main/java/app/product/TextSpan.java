/*
 * Adds nothing to LuminanceSource and passes its four arguments straight through.
 */
package app.product;

import image.luminance.LuminanceSource;

public final class TextSpan extends LuminanceSource {

    public TextSpan(int start, int style, int family, byte flags) {
        super(start, style, family, flags);
    }
}
