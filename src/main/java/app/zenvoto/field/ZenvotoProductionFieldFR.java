/*
 * A ZenvotoField subtype whose shared instance carries value 2710. equals tests only the class and
 * never the value, the hash is always -898576383, and the text is the class name.
 */
package app.zenvoto.field;

public final class ZenvotoProductionFieldFR extends ZenvotoField {
    public static final ZenvotoProductionFieldFR instance = new ZenvotoProductionFieldFR(2710);

    public ZenvotoProductionFieldFR(int i) {
        super(i);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ZenvotoProductionFieldFR;
    }

    @Override
    public final int hashCode() {
        return -898576383;
    }

    @Override
    public final String toString() {
        return "ZenvotoProductionFieldFR";
    }
}
