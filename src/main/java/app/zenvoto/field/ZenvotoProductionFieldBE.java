/*
 * The shared instance here carries value 9830. Any two ZenvotoProductionFieldBE objects are equal
 * regardless of their values, the hash code is fixed at -898576520, and toString returns the class
 * name.
 */
package app.zenvoto.field;

public final class ZenvotoProductionFieldBE extends ZenvotoField {
    public static final ZenvotoProductionFieldBE instance = new ZenvotoProductionFieldBE(9830);

    public ZenvotoProductionFieldBE(int i) {
        super(i);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ZenvotoProductionFieldBE;
    }

    @Override
    public final int hashCode() {
        return -898576520;
    }

    @Override
    public final String toString() {
        return "ZenvotoProductionFieldBE";
    }
}
