package interaction;

/**
 * Ends the focus started by inner, matched by that reference.
 */
public final class FocusExit implements DispatchAction {
    public final FocusEnter inner;

    public FocusExit(FocusEnter focusEnter) {
        this.inner = focusEnter;
    }
}
