/*
 * Bundles four composable calls into one Function2, each taking a boolean and up to three object
 * arguments. variant picks the call, and mySource, secondary and tertiary are cast back to the
 * types that call needs. A constructor must therefore store each object in the slot its variant
 * reads. invoke returns Unit after delegating.
 */
package app.ui.compose;

import android.graphics.Bitmap;

import androidx.compose.runtime.Composer;

import com.talsarex.base.locale.DisplayLanguage;

import core.Unit;

import functions.Callback;
import functions.Function1;
import functions.Function2;

import language.LanguageOptions;

import modifier.Modifier2;
import modifier.ModifierCompanion;

import preview.BitmapPreview;

import app.coroutines.ProductScannerDialogs;

import app.tasks2.SettingsState;

public final class MultiTypeComposeLambda implements Function2 {
    public final int variant;
    public final Object mySource;
    public final boolean flag;
    public final Object secondary;
    public final Object tertiary;

    /**
     * Fixes variant 2. The bitmap goes to mySource and the two callbacks to secondary and
     * tertiary, in the order preview takes them.
     */
    public MultiTypeComposeLambda(Bitmap bitmap, boolean z, Callback callback, Callback callback2, int i) {
        this.variant = 2;
        this.mySource = bitmap;
        this.flag = z;
        this.secondary = callback;
        this.tertiary = callback2;
    }

    /**
     * In this general form, i2 is the variant. The objects passed must match that branch's casts,
     * or invoke throws ClassCastException.
     */
    public MultiTypeComposeLambda(Object obj, Object obj2, boolean z, Object obj3, int i, int i2) {
        this.variant = i2;
        this.mySource = obj;
        this.secondary = obj2;
        this.flag = z;
        this.tertiary = obj3;
    }

    /**
     * Fixes variant 3, which is handled by the default branch, with the modifier, language and
     * string in the slots languageRow reads.
     */
    public MultiTypeComposeLambda(Modifier2 modifier, DisplayLanguage displayLanguage, String str, boolean z, int i) {
        this.variant = 3;
        this.mySource = modifier;
        this.secondary = displayLanguage;
        this.tertiary = str;
        this.flag = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                ((Integer) obj2).getClass();
                // The Integer argument is only type-checked. The callee receives freshly built
                // flags from 7 instead.
                UrlSettingsKt.urlField((SettingsState) this.mySource, (Function1) this.secondary, this.flag, (String) this.tertiary, (Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
            case 1:
                ((Integer) obj2).getClass();
                ((ProductScannerDialogs) this.mySource).dialog(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(24583), (Composer) obj, (Modifier2) this.secondary, (Callback) this.tertiary, this.flag);
                return Unit.INSTANCE;
            case 2:
                ((Integer) obj2).getClass();
                // ModifierCompanion.INSTANCE is supplied here rather than stored, so every preview
                // gets the same base modifier.
                BitmapPreview.preview((Bitmap) this.mySource, this.flag, (Callback) this.secondary, (Callback) this.tertiary, ModifierCompanion.INSTANCE, (Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).getClass();
                LanguageOptions.languageRow((Modifier2) this.mySource, (DisplayLanguage) this.secondary, (String) this.tertiary, this.flag, (Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
