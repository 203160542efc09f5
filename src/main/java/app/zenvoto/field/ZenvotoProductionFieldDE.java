/*
 * A ZenvotoField subtype with a shared instance of value 1341. Comparison checks only the type, so
 * the value plays no part in equality. The hash is fixed at -898576458, and the text is the class
 * name.
 */
package app.zenvoto.field;

public final class ZenvotoProductionFieldDE extends ZenvotoField {
    public static final ZenvotoProductionFieldDE instance = new ZenvotoProductionFieldDE(1341);

    public ZenvotoProductionFieldDE(int i) {
        super(i);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ZenvotoProductionFieldDE;
    }

    @Override
    public final int hashCode() {
        return -898576458;
    }

    @Override
    public final String toString() {
        return "ZenvotoProductionFieldDE";
    }
}
