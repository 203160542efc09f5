// Hand-on under the tree's other name: Compose ui's empty Modifier (Modifier.Companion), as MirrorComposeLambda reads it.
package modifier;

import androidx.compose.ui.Modifier;

public final class ModifierCompanion {
    public static final Modifier INSTANCE = Modifier.Companion;

    private ModifierCompanion() {
    }
}
