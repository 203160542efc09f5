/*
 * Ends a focus by carrying its FocusEnter, which collectors remove by identity.
 */
package interaction;

public final class FocusExit implements androidx.compose.foundation.interaction.Interaction {
    public final FocusEnter inner;

    public FocusExit(FocusEnter focusEnter) {
        this.inner = focusEnter;
    }
}
