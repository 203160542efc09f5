package interaction;

/**
 * Marks focus gained; later exits refer to this instance.
 */
public final class FocusEnter implements DispatchAction {
    public FocusEnter() {
    }
}
