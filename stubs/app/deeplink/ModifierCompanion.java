// Hand-on under the tree's other name: Compose ui's empty Modifier (Modifier.Companion), as SeldaRoContent's inlined Box reads it.
package app.deeplink;

import androidx.compose.ui.Modifier;

public final class ModifierCompanion {
    public static final Modifier instance = Modifier.Companion;

    private ModifierCompanion() {
    }
}
