/*
 * A ViewState with no fields: every EnabledSuccess equals every other, all share the hash
 * Boolean.hashCode(true), which is 1231, and each prints as Success(enabled=true).
 */
package app.zenvoto.field;

public final class EnabledSuccess extends ViewState {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EnabledSuccess)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(true);
    }

    @Override
    public final String toString() {
        return "Success(enabled=true)";
    }
}
