/*
 * Ends a press by carrying its PressEnter, which collectors remove by identity.
 */
package interaction;

public final class PressExit implements androidx.compose.foundation.interaction.Interaction {
    public final PressEnter start;

    public PressExit(PressEnter pressEnter) {
        this.start = pressEnter;
    }
}
