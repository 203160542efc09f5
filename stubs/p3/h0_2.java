// Stand-in for Compose's LayoutNode (internal in compose-ui): the state the global-position pass reads, its modifier chain and children.
package p3;

public class h0_2 {
    /** The node's layout state holder. */
    public static final class Delegate {
        public d0_2 d = d0_2.Idle;
    }

    /** The node's modifier chain; {@code g} is its head. */
    public static final class Chain {
        public Node g;
    }

    /** Number of nodes in this subtree that want global position callbacks. */
    public int M0;
    public final Delegate D0 = new Delegate();
    public final Chain C0 = new Chain();
    /** True once the node has been deactivated. */
    public boolean N0;
    /** True while a global position dispatch is owed to this node. */
    public boolean L0;
    public boolean measurePending;
    public boolean layoutPending;
    public boolean placed;
    public Object coordinates;
    private final h2.e_2 children = new h2.e_2(new Object[16]);

    public boolean p() {
        return measurePending;
    }

    public boolean q() {
        return layoutPending;
    }

    public boolean J() {
        return placed;
    }

    /** The child nodes in drawing order. */
    public h2.e_2 z() {
        return children;
    }
}
