/*
 * The shared instance carries value 1793. Every ZenvotoProductionFieldRO equals every other,
 * whatever its value. The hash code is the constant -898576014, and toString returns the class
 * name.
 */
package app.zenvoto.field;

public final class ZenvotoProductionFieldRO extends ZenvotoField {
    public static final ZenvotoProductionFieldRO instance = new ZenvotoProductionFieldRO(1793);

    public ZenvotoProductionFieldRO(int i) {
        super(i);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ZenvotoProductionFieldRO;
    }

    @Override
    public final int hashCode() {
        return -898576014;
    }

    @Override
    public final String toString() {
        return "ZenvotoProductionFieldRO";
    }
}
