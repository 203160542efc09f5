/*
 * Selects rows whose type column is LIKE the given value, in ascending ROWID order. The value is
 * bound as the single argument, so LIKE wildcards such as % inside it still match; equality and
 * hashing use only the type.
 */
package app.database.query;

import selection.SelectionBase;

public final class TypeFilterQuery extends SelectionBase {
    public final String type;

    public TypeFilterQuery(String type) {
        this.type = type;
    }

    @Override
    public String getSelection() {
        return "type LIKE ?";
    }

    @Override
    public String[] getSelectionArgs() {
        // A fresh one-element array per call, so callers cannot alter stored state through it.
        return new String[]{type};
    }

    @Override
    public String getOrderBy() {
        return "ROWID ASC";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other == null || getClass() != other.getClass()) {
            return false;
        } else {
            String otherType = ((TypeFilterQuery) other).type;
            // A null type equals only another null type.
            return this.type != null ? this.type.equals(otherType) : otherType == null;
        }
    }

    @Override
    public int hashCode() {
        return this.type != null ? this.type.hashCode() : 0;
    }
}
