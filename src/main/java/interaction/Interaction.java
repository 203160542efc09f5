/*
 * Package-level marker adding nothing to the Compose Interaction type.
 */
package interaction;

public interface Interaction extends androidx.compose.foundation.interaction.Interaction {
}
