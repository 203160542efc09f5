/*
 * Stateless press start; its identity pairs it with the PressExit that ends it.
 */
package interaction;

public final class PressEnter implements androidx.compose.foundation.interaction.Interaction {
    public PressEnter() {
    }
}
