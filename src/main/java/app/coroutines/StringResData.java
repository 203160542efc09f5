/*
 * Value type for the article-number dialog's three string resources. Having no fields, any two
 * instances are equal; hashCode mixes three fixed R.string ids through TextStyleHelper.hashInt,
 * and toString returns a constant text.
 */
package app.coroutines;

import com.talsarex.main.R;

import styles.TextStyleHelper;

public final class StringResData {
    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof StringResData)) {
            return false;
        }

        // Any StringResData matches, consistent with the constant hashCode.
        return true;
    }

    @Override
    public final int hashCode() {
        int result = TextStyleHelper.hashInt(R.string.product_scanner_enter_art_num_description, (Integer.hashCode(R.string.product_scanner_enter_art_num_title) * 0x1F), 31);
        return Integer.hashCode(R.string.product_scanner_enter_art_num_hint) + result;
    }

    @Override
    public final String toString() {
        return "StringResData(titleRes=2131952348, messageRes=2131952346, hintRes=2131952347)";
    }
}
