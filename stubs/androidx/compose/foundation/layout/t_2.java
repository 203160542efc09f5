// Stand-in under an obfuscated name: Compose foundation's BoxScopeInstance as Java reaches it (t_2.a is the instance, a(modifier,
// alignment) is BoxScope.align; ToolbarIconContent), handing on to androidx.compose.foundation.layout.BoxScopeInstance.
package androidx.compose.foundation.layout;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

public final class t_2 {
    public static final t_2 a = new t_2();

    private t_2() {}

    public Modifier a(Modifier modifier, Alignment alignment) {
        return BoxScopeInstance.INSTANCE.align(modifier, alignment);
    }
}
