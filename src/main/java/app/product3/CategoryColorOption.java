/*
 * Color option keyed by a code and an int color. Equality, hashing and toString work from these
 * two fields, and the title is always the empty string.
 */
package app.product3;

import styles.TextStyleHelper;

public final class CategoryColorOption implements ColorOption {

    public final String code;
    public final int color;

    public CategoryColorOption(String code, int color) {
        this.code = code;
        this.color = color;
    }

    @Override
    public int getColor() {
        return color;
    }

    @Override
    public String toString() {
        return "CategoryColorOption(code=" + code + ", color=" + color + ", title=" + getTitle() + ")";
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CategoryColorOption)) {
            return false;
        }
        CategoryColorOption option = (CategoryColorOption) obj;
        // code must be non-null, since equals and hashCode call methods on it. The title plays no
        // part, so two options with the same code and color compare equal.
        if (!code.equals(option.code) || color != option.color) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = code.hashCode() * 31;
        return TextStyleHelper.hashInt(color, hash, 31);
    }

    @Override
    public String getTitle() {
        return "";
    }
}
