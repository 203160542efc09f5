// Stand-in for Compose UI's internal DepthSortedSet (the R8 constructor keeps its (kind, marker) form).
package nodes;

import layout.LayoutNode;
import layout.NodeTreeSet;

public class NodeSet {
    public final Object items = new NodeTreeSet();

    public NodeSet(int kind, byte marker) {
    }

    public void add(LayoutNode node) {
        ((NodeTreeSet) items).add(node);
    }
}
