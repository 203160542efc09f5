// Stand-in for Compose's LayoutNode.LayoutState.
package p3;

public enum d0_2 {
    Measuring,
    LookaheadMeasuring,
    LayingOut,
    LookaheadLayingOut,
    Idle
}
