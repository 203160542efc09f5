// Stand-in for Compose's node helpers: coordinates for a node kind and the pop of the delegate stack.
package p3;

public final class f_2 {
    private f_2() {
    }

    /** The coordinates a node of the given kind is placed with (the node itself here: the stand-in keeps no coordinators). */
    public static Object v(Node node, int kind) {
        return node;
    }

    /** Takes the last node from the stack, or null when the stack is missing or empty. */
    public static Node f(h2.e_2 stack) {
        if (stack == null || stack.f == 0) {
            return null;
        }
        return (Node) stack.k(stack.f - 1);
    }
}
