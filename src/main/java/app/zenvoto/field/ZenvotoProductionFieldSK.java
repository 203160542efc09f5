/*
 * A ZenvotoField subtype whose shared instance holds value 5996. Equality ignores the value and
 * compares only the type. The hash is always -898575987, and the text is the class name.
 */
package app.zenvoto.field;

public final class ZenvotoProductionFieldSK extends ZenvotoField {
    public static final ZenvotoProductionFieldSK instance = new ZenvotoProductionFieldSK(5996);

    public ZenvotoProductionFieldSK(int i) {
        super(i);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ZenvotoProductionFieldSK;
    }

    @Override
    public final int hashCode() {
        return -898575987;
    }

    @Override
    public final String toString() {
        return "ZenvotoProductionFieldSK";
    }
}
