/*
 * Recompose-scope lambda that re-enters one of two SylaRexKt composables for a captured
 * SkinConcernResult: selector 0 calls ConcernItem, and any other value calls FeaturesSection. Both
 * branches pass the same changed flags, built from the stored changedBits.
 */
package app.zenmetor;

import androidx.compose.runtime.Composer;

import app.skin2.SkinConcernResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SylaRexActions implements Function2 {

    public final int selector;

    public final int changedBits;
    public final SkinConcernResult analysis;

    public SylaRexActions(SkinConcernResult analysis, int changedBits, int selector) {
        this.selector = selector;
        this.analysis = analysis;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int selector = this.selector;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (selector) {
            case 0:
                {
                    // The incoming changed argument is unboxed and ignored. The stored bits, with
                    // the lowest bit forced on, go to updateChangedFlags; for example, stored 6
                    // becomes 7.
                    int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                    SylaRexKt.ConcernItem(this.analysis, composer, changed);
                    break;
                }
            default:
                {
                    int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                    SylaRexKt.FeaturesSection(this.analysis, composer, changed);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
