/*
 * Adapts four composable calls to the two-argument Function2 shape, so one object can be handed
 * over wherever Compose expects a (Composer, Integer) lambda. The variant field picks the call,
 * mySource holds its one object argument and flag holds its boolean. invoke casts mySource to the
 * type that variant expects, checks only the type of the Integer argument, and returns Unit.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;

import app.callbacks.BeautyButtons;

import bridge.Session;

import com.talsarex.base.locale.AppLocale;

import core.Unit;

import functions.Function1;
import functions.Function2;

import app.ui.screens.BaseEncoder;

import sessionui.SessionViews;

public final class LocaleComposeLambda implements Function2 {
    public final int variant;
    public final Object mySource;
    public final boolean flag;

    /**
     * Both constructors store the same three values, and only the parameter order differs. i2
     * becomes the variant.
     */
    public LocaleComposeLambda(Object source, boolean z, int i, int i2) {
        this.variant = i2;
        this.mySource = source;
        this.flag = z;
    }

    public LocaleComposeLambda(boolean z, Object source, int i, int i2) {
        this.variant = i2;
        this.flag = z;
        this.mySource = source;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Variants 0, 1 and 2 have their own branches. Any other value, such as 3 or -1, falls to
        // default, which expects mySource to be a Function1.
        switch (this.variant) {
            case 0:
                AppLocale appLocale = (AppLocale) this.mySource;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                UrlSettingsKt.localeRow(this.flag, appLocale, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                Function2 function2 = (Function2) this.mySource;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                BaseEncoder.conditional(this.flag, function2, composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 2:
                Session session = (Session) this.mySource;
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                SessionViews.sessionBanner(session, this.flag, composer3, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                Function1 function1 = (Function1) this.mySource;
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).getClass();
                // This is the only branch that passes 49 through updateChangedFlags rather than 1.
                BeautyButtons.toggle(function1, this.flag, composer4, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49));
                return Unit.INSTANCE;
        }
    }
}
