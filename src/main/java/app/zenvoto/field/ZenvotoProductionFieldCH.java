/*
 * A ZenvotoField subtype whose shared instance holds value 1144. Equality is decided by type alone
 * and ignores the stored value. The hash is the constant -898576486, and the text is the class
 * name.
 */
package app.zenvoto.field;

public final class ZenvotoProductionFieldCH extends ZenvotoField {
    public static final ZenvotoProductionFieldCH instance = new ZenvotoProductionFieldCH(1144);

    public ZenvotoProductionFieldCH(int i) {
        super(i);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ZenvotoProductionFieldCH;
    }

    @Override
    public final int hashCode() {
        return -898576486;
    }

    @Override
    public final String toString() {
        return "ZenvotoProductionFieldCH";
    }
}
