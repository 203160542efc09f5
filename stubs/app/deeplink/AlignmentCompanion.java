// Hand-on under the tree's other name: Compose ui's Alignment.TopStart, a Box's default alignment, as SeldaRoContent's inlined Box
// reads it.
package app.deeplink;

import androidx.compose.ui.Alignment;

public final class AlignmentCompanion {
    public static final Alignment defaultAlignment = Alignment.Companion.getTopStart();

    private AlignmentCompanion() {
    }
}
