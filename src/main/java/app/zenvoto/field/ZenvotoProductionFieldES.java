/*
 * The shared instance holds value 3713. Every ZenvotoProductionFieldES equals every other,
 * whatever its value. The hash code is the constant -898576413, and toString returns the class
 * name.
 */
package app.zenvoto.field;

public final class ZenvotoProductionFieldES extends ZenvotoField {
    public static final ZenvotoProductionFieldES instance = new ZenvotoProductionFieldES(3713);

    public ZenvotoProductionFieldES(int i) {
        super(i);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ZenvotoProductionFieldES;
    }

    @Override
    public final int hashCode() {
        return -898576413;
    }

    @Override
    public final String toString() {
        return "ZenvotoProductionFieldES";
    }
}
