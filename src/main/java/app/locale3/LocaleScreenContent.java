/*
 * Composable body lambda receiving a Composer and changed flags. kind 0 remembers one
 * CallbackLambda across recompositions, shows a BottomSheet with it, then draws LocaleScreen; kind
 * 1 draws LocaleDialog and other kinds LocaleScreen, both with flags recomputed from 1 instead of
 * the incoming value. data and content are passed straight through to the screen functions.
 */
package app.locale3;

import androidx.compose.runtime.Composer;

import app.common.CallbackLambda;
import app.ui.BottomSheets;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LocaleScreenContent implements Function2 {
    public final int kind;
    public final LocaleViewModel data;
    public final Function0 content;

    /**
     * Fixes kind 0.
     */
    public LocaleScreenContent(LocaleViewModel localeViewModel, Function0 callback) {
        this.kind = 0;
        this.data = localeViewModel;
        this.content = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        Integer changed = (Integer) obj2;
        switch (this.kind) {
            case 0: {
                int intValue = changed;
                // The body is skipped only when the low two bits of changed equal 2 and the
                // composer allows skipping; e.g. changed 6 gives 6 & 3 = 2.
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    Object remembered = composer.rememberedValue();
                    // CallbackLambda(25) is built only when the stored value equals Composer.Companion.getEmpty();
                    // otherwise the stored object is reused.
                    if (remembered == Composer.Companion.getEmpty()) {
                        remembered = new CallbackLambda(25);
                        composer.updateRememberedValue(remembered);
                    }
                    // Passes the same remembered lambda on every recomposition, so the BottomSheet
                    // receives a stable callback instance.
                    BottomSheets.BottomSheet(true, (Function0) remembered, composer, 54, 0);
                    LocaleScreens.LocaleScreen(this.data, this.content, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                LocaleScreens.LocaleDialog(this.data, this.content, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                int updateChangedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                LocaleScreens.LocaleScreen(this.data, this.content, composer, updateChangedFlags2);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Kind comes from i2.
     */
    public LocaleScreenContent(LocaleViewModel localeViewModel, Function0 callback, int i, int i2) {
        this.kind = i2;
        this.data = localeViewModel;
        this.content = callback;
    }
}
