/*
 * Restart lambda for the FilledButton composable. It captures every argument of one call, plus the
 * caller's changed and defaults bit fields. When the Compose runtime invokes it with a Composer,
 * it calls FilledButton again with the same values, so the button can recompose without its
 * parent.
 */
package app.perf;

import androidx.compose.foundation.layout.PaddingValues;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.compose.ui.Modifier;

public final class LayoutLambda implements Function2 {
    public final Modifier modifier;
    public final float size;
    public final String text;
    public final PaddingValues padding;
    public final long backgroundColor;
    public final long contentColor;
    public final long disabledColor;
    public final boolean enabled;
    public final boolean loading;
    public final long indicatorColor;
    public final Function2 leadingContent;
    public final Function0 onClick;
    public final long fontSize;
    public final boolean singleLine;
    public final Function2 trailingContent;
    /**
     * First packed word of the caller's per-parameter change flags; invoke ORs in the low bit
     * before passing it through updateChangedFlags.
     */
    public final int changed;
    /**
     * Second packed word of change flags, needed because there are more parameters than one word
     * holds; it goes through updateChangedFlags without the extra bit.
     */
    public final int changed1;
    /**
     * Bit mask of parameters that took their default values, passed back unchanged so FilledButton
     * makes the same default choices on each restart.
     */
    public final int defaults;

    public LayoutLambda(Modifier modifier, float size, String text, PaddingValues padding, long backgroundColor, long contentColor, long disabledColor, boolean enabled, boolean loading, long indicatorColor, Function2 leadingContent, Function0 onClick, long fontSize, boolean singleLine, Function2 trailingContent, int changed, int changed1, int defaults) {
        this.modifier = modifier;
        this.size = size;
        this.text = text;
        this.padding = padding;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.disabledColor = disabledColor;
        this.enabled = enabled;
        this.loading = loading;
        this.indicatorColor = indicatorColor;
        this.leadingContent = leadingContent;
        this.onClick = onClick;
        this.fontSize = fontSize;
        this.singleLine = singleLine;
        this.trailingContent = trailingContent;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // Only the first word gets the low bit set; the second is adjusted as is. Mixing the two
        // up would misreport which arguments changed.
        int updatedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int updatedChanged1 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        // Arguments are passed in the captured order, with the Composer and recomputed flags
        // between trailingContent and defaults, matching FilledButton's parameter list.
        FilledButtonKt.FilledButton(this.modifier, this.size, this.text, this.padding, this.backgroundColor, this.contentColor, this.disabledColor, this.enabled, this.loading, this.indicatorColor, this.leadingContent, this.onClick, this.fontSize, this.singleLine, this.trailingContent, composer, updatedChanged, updatedChanged1, this.defaults);
        return Unit.INSTANCE;
    }
}
