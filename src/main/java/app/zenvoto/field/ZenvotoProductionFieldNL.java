/*
 * The shared instance carries value 9503. equals checks only that the other object is a
 * ZenvotoProductionFieldNL. The hash code is always -898576141, and toString gives the class name.
 */
package app.zenvoto.field;

public final class ZenvotoProductionFieldNL extends ZenvotoField {
    public static final ZenvotoProductionFieldNL instance = new ZenvotoProductionFieldNL(9503);

    public ZenvotoProductionFieldNL(int i) {
        super(i);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ZenvotoProductionFieldNL;
    }

    @Override
    public final int hashCode() {
        return -898576141;
    }

    @Override
    public final String toString() {
        return "ZenvotoProductionFieldNL";
    }
}
