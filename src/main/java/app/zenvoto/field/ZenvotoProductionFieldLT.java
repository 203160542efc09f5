/*
 * A ZenvotoField subtype whose shared instance holds value 4726. Any two instances compare equal
 * regardless of value. The hash is the constant -898576195, and the text is the class name.
 */
package app.zenvoto.field;

public final class ZenvotoProductionFieldLT extends ZenvotoField {
    public static final ZenvotoProductionFieldLT instance = new ZenvotoProductionFieldLT(4726);

    public ZenvotoProductionFieldLT(int i) {
        super(i);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ZenvotoProductionFieldLT;
    }

    @Override
    public final int hashCode() {
        return -898576195;
    }

    @Override
    public final String toString() {
        return "ZenvotoProductionFieldLT";
    }
}
