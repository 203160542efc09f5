/*
 * Stateless focus start; its identity pairs it with later FocusExit or FocusCancel.
 */
package interaction;

public final class FocusEnter implements androidx.compose.foundation.interaction.Interaction {
    public FocusEnter() {
    }
}
