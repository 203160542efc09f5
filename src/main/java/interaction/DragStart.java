package interaction;

/**
 * Marks a drag beginning; it carries no data.
 */
public final class DragStart implements DispatchAction {
    public DragStart() {
    }
}
