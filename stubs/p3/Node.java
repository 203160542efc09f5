// Stand-in for Compose's Modifier.Node as the layout tree walks it (its kind sets and child link are internal in compose-ui).
package p3;

public abstract class Node {
    /** Kinds this node implements (bit 0x100: global position callbacks). */
    public int f;
    /** Kinds this node and the nodes after it implement. */
    public int g;
    /** The next node in the chain. */
    public Node i;
}
