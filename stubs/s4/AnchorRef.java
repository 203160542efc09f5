// Stand-in for constraintlayout-compose's VerticalAnchor, whose id and index are Kotlin-internal: reads them from the real anchor.
package s4;

import androidx.constraintlayout.compose.ConstraintLayoutBaseScope;

public final class AnchorRef {
    private final Object id;
    private final int index;

    public AnchorRef(ConstraintLayoutBaseScope.VerticalAnchor anchor) {
        this.id = anchor.getId$constraintlayout_compose_release();
        this.index = anchor.getIndex$constraintlayout_compose_release();
    }

    public Object getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }
}
