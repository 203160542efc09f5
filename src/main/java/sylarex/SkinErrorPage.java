/*
 * Composable that reports a Page once shown: it reads a Tracker from a composition local,
 * remembers a LoadPageSuspend for the page and runs it in a LaunchedEffect. When the composer asks
 * for a restart, PageContentLambda calls it again with the same arguments.
 */
package sylarex;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.RecomposeScopeImpl;
import app.datalayer.Page;
import app.datalayer.Tracker;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public abstract class SkinErrorPage {
    public static final ProvidableCompositionLocal loadingLocal;
    public static final ProvidableCompositionLocal defaultLocal;

    static {
        // With no provider, loadingLocal lazily yields a PageEventHandler; the function casts
        // whatever it gets to Tracker.
        Function0 lazyValueProvider = () -> new PageEventHandler(0);
        loadingLocal = CompositionLocalKt.compositionLocalOf(SnapshotStateKt.structuralEqualityPolicy(), lazyValueProvider);
        // Reading defaultLocal without a provider throws.
        Function0 lazyValueProvider2 = () -> { throw new IllegalStateException("No AppLocale provided"); };
        defaultLocal = CompositionLocalKt.compositionLocalOf(SnapshotStateKt.structuralEqualityPolicy(), lazyValueProvider2);
    }

    public static final void SkinErrorPage(Object obj, Page page, Composer composer, int i, int i2) {
        int i3;
        composer.startRestartGroup(1839725305);
        // Bit 0 of i2 marks obj as defaulted; otherwise 4 means obj changed since the last
        // composition and 2 that it did not.
        if ((i2 & 1) != 0) {
            i3 = i | 6;
        } else {
            i3 = (composer.changedInstance(obj) ? 4 : 2) | i;
        }
        if ((i & 48) == 0) {
            i3 |= composer.changedInstance(page) ? 32 : 16;
        }
        // Skips only when both parameters are unchanged and bit 0 is clear: 2 | 16 gives 18 after
        // masking with 19.
        if ((i3 & 19) != 18 || !composer.getSkipping()) {
            if ((i2 & 1) != 0) {
                obj = Unit.INSTANCE;
            }
            // Reports the page to the tracker whenever the page or the tracker changes.
            Tracker tracker = (Tracker) composer.consume(loadingLocal);
            boolean changed = composer.changedInstance(page) | composer.changedInstance(tracker);
            Object rememberedValue = composer.rememberedValue();
            // The effect itself is keyed on obj alone, so this remembered block is what it runs
            // when obj changes.
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new LoadPageSuspend(page, tracker, null);
                composer.updateRememberedValue(rememberedValue);
            }
            EffectsKt.LaunchedEffect(obj, (Function2) rememberedValue, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope recomposeScopeImpl = composer.endRestartGroup();
        if (recomposeScopeImpl != null) {
            recomposeScopeImpl.updateScope(new PageContentLambda(obj, page, i, i2));
        }
    }
}
