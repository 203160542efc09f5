package sylarex;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.c0_2;
import androidx.compose.runtime.l_2;
import androidx.compose.runtime.s_2;
import androidx.compose.runtime.v1_2;
import app.datalayer.Page;
import app.datalayer.Tracker;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public abstract class SkinErrorPage {
    /**
     * loadingLocal is read below and cast to Tracker, so it must supply one or the cast throws.
     */
    public static final c0_2 loadingLocal;
    public static final c0_2 defaultLocal;

    static {
        androidx.sqlite.db.framework.c_2 lazyValueProvider = new androidx.sqlite.db.framework.c_2(5);
        loadingLocal = new c0_2(lazyValueProvider);
        androidx.sqlite.db.framework.c_2 lazyValueProvider2 = new androidx.sqlite.db.framework.c_2(6);
        defaultLocal = new c0_2(lazyValueProvider2);
    }

    public static final void SkinErrorPage(Object obj, Page page, s_2 composer, int i, int i2) {
        int i3;
        composer.Z(1839725305);
        // Bit 0 of i2 marks obj as omitted: its flag bits become 6 and obj is replaced by
        // Unit.INSTANCE.
        if ((i2 & 1) != 0) {
            i3 = i | 6;
        } else {
            i3 = (composer.h(obj) ? 4 : 2) | i;
        }
        // Bits 4-5 (mask 48) hold page's flags; they are filled only when the caller left them at
        // 0.
        if ((i & 48) == 0) {
            i3 |= composer.h(page) ? 32 : 16;
        }
        // 19 masks bit 0 and the low bit of each slot; the result is 18 only when bit 0 is clear
        // and the slots read 2 and 16.
        if (composer.O(i3 & 1, (i3 & 19) != 18)) {
            if ((i2 & 1) != 0) {
                obj = Unit.INSTANCE;
            }
            // Reports the page to the tracker whenever the page or the tracker changes.
            Tracker tracker = (Tracker) composer.j(loadingLocal);
            boolean changed = composer.h(page) | composer.h(tracker);
            Object rememberedValue = composer.L();
            if (changed || rememberedValue == l_2.a) {
                rememberedValue = new LoadPageSuspend(page, tracker, null);
                composer.i0(rememberedValue);
            }
            b_2.f(composer, obj, (Function2) rememberedValue);
        } else {
            composer.R();
        }
        v1_2 recomposeScopeImpl = composer.s();
        if (recomposeScopeImpl != null) {
            // Stores the caller's original i and i2, not i3, so a rerun recomputes the flags.
            recomposeScopeImpl.d = new PageContentLambda(obj, page, i, i2);
        }
    }
}
