package app.zenvoto.field;

public final class ZenvotoProductionFieldHU extends ZenvotoField {
    // The Hungarian field id is not in the first commit (no ZenvotoProductionFieldHU file there); 0 until it is known.
    public static final ZenvotoProductionFieldHU instance = new ZenvotoProductionFieldHU(0);

    public ZenvotoProductionFieldHU(int i) {
        super(i);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ZenvotoProductionFieldHU;
    }

    @Override
    public final int hashCode() {
        return -265552553;
    }

    @Override
    public final String toString() {
        return "ZenvotoProductionFieldHU";
    }
}
