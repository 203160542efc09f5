/*
 * A fixed ZenvotoField kind whose shared instance carries value 9196. equals compares only the
 * class, so any two instances match whatever their values. The hash is always -898576536, and the
 * text is the class name.
 */
package app.zenvoto.field;

public final class ZenvotoProductionFieldAT extends ZenvotoField {
    public static final ZenvotoProductionFieldAT instance = new ZenvotoProductionFieldAT(9196);

    public ZenvotoProductionFieldAT(int i) {
        super(i);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ZenvotoProductionFieldAT;
    }

    @Override
    public final int hashCode() {
        return -898576536;
    }

    @Override
    public final String toString() {
        return "ZenvotoProductionFieldAT";
    }
}
