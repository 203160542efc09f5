/*
 * The shared instance carries value 5950. Any ZenvotoProductionFieldCZ equals any other, even when
 * the values differ. The hash code is always -898576468, and toString gives the plain class name.
 */
package app.zenvoto.field;

public final class ZenvotoProductionFieldCZ extends ZenvotoField {
    public static final ZenvotoProductionFieldCZ instance = new ZenvotoProductionFieldCZ(5950);

    public ZenvotoProductionFieldCZ(int i) {
        super(i);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ZenvotoProductionFieldCZ;
    }

    @Override
    public final int hashCode() {
        return -898576468;
    }

    @Override
    public final String toString() {
        return "ZenvotoProductionFieldCZ";
    }
}
