// Stand-in for Compose's DelegatingNode: a node that hands its kinds on to a chain of delegates.
package p3;

public class n_2 extends Node {
    /** The first delegate; the others follow through {@link Node#i}. */
    public Node s;
}
