/*
 * A fixed ZenvotoField kind whose shared instance carries value 8104. Equality checks only the
 * type, so two instances with different values still compare equal. The hash code and the text are
 * constants.
 */
package app.zenvoto.field;

public final class ZenvotoDevField extends ZenvotoField {
    public static final ZenvotoDevField instance = new ZenvotoDevField(8104);

    public ZenvotoDevField(int i) {
        super(i);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ZenvotoDevField;
    }

    @Override
    public final int hashCode() {
        return 1693568945;
    }

    @Override
    public final String toString() {
        return "ZenvotoDevField";
    }
}
