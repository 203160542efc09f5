/*
 * Restart callback for two composables: given the Composer and an Integer, it calls SkinErrorPage
 * (kind 0) or ResultsPager (kind 1) again with the arguments captured at construction.
 */
package sylarex;

import app.datalayer.Page;
import app.zenmetor.SylaRexKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

public final class PageContentLambda implements Function2 {
    public final int kind;
    public final Object value;
    public final Object content;
    public final int changedFlags;
    public final int defaultFlags;
    public PageContentLambda(Object value, Page contentPage, int changedFlags, int defaultFlags) {
        this.kind = 0;
        this.value = value;
        this.content = contentPage;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * For kind 1 the field roles shift: changedFlags holds the plain int argument for ResultsPager
     * and defaultFlags holds its changed-flag mask.
     */
    public PageContentLambda(List list, int i, Function1 onBack, int i2) {
        this.kind = 1;
        this.value = list;
        this.changedFlags = i;
        this.content = onBack;
        this.defaultFlags = i2;
    }

    /**
     * The Integer argument is only cast, never used; the restart bit comes from ORing 1 into the
     * saved mask.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        int i2 = this.defaultFlags;
        int i3 = this.changedFlags;
        switch (i) {
            case 0:
                Page page = (Page) this.content;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Bit 0 set here falls inside the 19 mask of SkinErrorPage's skip test, so a
                // restart runs its body instead of skipping.
                SkinErrorPage.SkinErrorPage(this.value, page, composer, RecomposeScopeImplKt.updateChangedFlags(i3 | 1), i2);
                break;
            default:
                List value = (List) this.value;
                Function1 function1 = (Function1) this.content;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                SylaRexKt.ResultsPager(value, i3, function1, composer2, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
