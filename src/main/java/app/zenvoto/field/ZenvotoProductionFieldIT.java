/*
 * The shared instance carries value 10115, the largest among these field kinds. Equality depends
 * on type alone, the hash code is fixed at -898576288, and toString returns the class name.
 */
package app.zenvoto.field;

public final class ZenvotoProductionFieldIT extends ZenvotoField {
    public static final ZenvotoProductionFieldIT instance = new ZenvotoProductionFieldIT(10115);

    public ZenvotoProductionFieldIT(int i) {
        super(i);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ZenvotoProductionFieldIT;
    }

    @Override
    public final int hashCode() {
        return -898576288;
    }

    @Override
    public final String toString() {
        return "ZenvotoProductionFieldIT";
    }
}
