/*
 * Immutable holder of a single label string, set once at construction.
 */
package net.ixvito;

public final class Label {
    public final String label;

    public Label(String label) {
        this.label = label;
    }
}
