// Hand-on under the tree's other name: Compose ui's empty Modifier (Modifier.Companion), as SeldaRoScaffold reads it.
package app.ui;

import androidx.compose.ui.Modifier;

public final class ModifierCompanion {
    public static final Modifier INSTANCE = Modifier.Companion;

    private ModifierCompanion() {
    }
}
