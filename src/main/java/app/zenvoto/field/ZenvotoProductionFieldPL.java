/*
 * A ZenvotoField subtype whose shared instance holds value 6412. Type alone decides equality, so
 * differing values still match. The hash is fixed at -898576079, and the text is the class name.
 */
package app.zenvoto.field;

public final class ZenvotoProductionFieldPL extends ZenvotoField {
    public static final ZenvotoProductionFieldPL instance = new ZenvotoProductionFieldPL(6412);

    public ZenvotoProductionFieldPL(int i) {
        super(i);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ZenvotoProductionFieldPL;
    }

    @Override
    public final int hashCode() {
        return -898576079;
    }

    @Override
    public final String toString() {
        return "ZenvotoProductionFieldPL";
    }
}
