/*
 * Ends a focus by carrying its FocusEnter, which collectors remove by identity.
 */
package interaction;

public final class FocusCancel implements androidx.compose.foundation.interaction.Interaction {
    public final FocusEnter inner;

    public FocusCancel(FocusEnter focusEnter) {
        this.inner = focusEnter;
    }
}
