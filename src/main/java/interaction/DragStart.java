/*
 * Stateless Compose interaction; instances are told apart only by identity.
 */
package interaction;

public final class DragStart implements androidx.compose.foundation.interaction.Interaction {
    public DragStart() {
    }
}
