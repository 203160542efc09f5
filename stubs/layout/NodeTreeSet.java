// Stand-in for the TreeSet inside Compose UI's internal DepthSortedSet: nodes ordered by depth, then identity.
package layout;

import java.util.TreeSet;

public class NodeTreeSet extends TreeSet<LayoutNode> {
    public NodeTreeSet() {
        super((a, b) -> a.depth != b.depth ? Integer.compare(a.depth, b.depth)
                : Integer.compare(System.identityHashCode(a), System.identityHashCode(b)));
    }
}
