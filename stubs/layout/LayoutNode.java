// Stand-in for Compose UI's internal LayoutNode: only the depth and lookahead root that the relayout sets read.
package layout;

public class LayoutNode {
    public LayoutNode lookaheadRoot;
    public int depth;
}
