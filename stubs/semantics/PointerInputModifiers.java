// Hand-on under an obfuscated name: Compose ui's Modifier.semantics(mergeDescendants, properties) as MirrorComposeLambda calls it,
// handing on to SemanticsModifierKt.
package semantics;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import kotlin.jvm.functions.Function1;

public final class PointerInputModifiers {
    private PointerInputModifiers() {
    }

    @SuppressWarnings("unchecked")
    public static Modifier semantics(Modifier modifier, boolean mergeDescendants, Function1 properties) {
        return SemanticsModifierKt.semantics(modifier, mergeDescendants, properties);
    }
}
