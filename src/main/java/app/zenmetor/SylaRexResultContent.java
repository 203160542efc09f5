/*
 * Recompose-scope lambda that captures every argument of SylaRexKt.ResultContent and replays that
 * call when invoked. The captured values include the photo bitmap, the blur flag, three callbacks,
 * the product and item lists, the selection, the SkinConcernResult and the SkinType. It holds no
 * logic of its own: invoke unboxes and ignores its changed argument and always sends one fixed
 * flag value.
 */
package app.zenmetor;

import android.graphics.Bitmap;

import app.skin2.SkinConcernResult;
import com.renvivel.perfectlib.SkinType;

import kotlin.Unit;

import java.util.List;

import androidx.compose.ui.Modifier;

import androidx.compose.ui.focus.FocusRequester;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SylaRexResultContent implements Function2 {

    public final Bitmap bitmap;
    public final int selectedIndex;
    public final SkinConcernResult header;
    public final SkinType footer;
    public final boolean blurEnabled;
    public final Function0 onShowOriginal;
    public final Function0 onBack;
    public final Function0 onRedo;
    public final Function1 onSelect;
    /**
     * The field named state holds the Modifier, and the one named modifier holds the
     * FocusRequester. ResultContent receives them as its first and thirteenth arguments, in that
     * order.
     */
    public final Modifier state;
    public final FocusRequester modifier;
    public final List products;
    public final List items;

    public SylaRexResultContent(Modifier state, Bitmap bitmap, boolean blurEnabled, Function0 onShowOriginalPhoto, Function0 onRedoAnalysis, List products, int selectedIndex, Function1 onCategorySelected, SkinConcernResult header, List items, SkinType footer, Function0 onBack, FocusRequester modifier, int changedBits) {
        this.state = state;
        this.bitmap = bitmap;
        this.blurEnabled = blurEnabled;
        this.onShowOriginal = onShowOriginalPhoto;
        this.onRedo = onRedoAnalysis;
        this.products = products;
        this.selectedIndex = selectedIndex;
        this.onSelect = onCategorySelected;
        this.header = header;
        this.items = items;
        this.footer = footer;
        this.onBack = onBack;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).intValue();

        // The flag value is a fixed constant passed through updateChangedFlags, so it is the same
        // on every invoke regardless of what changed.
        int changedBits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(12610561);
        // Argument order must match ResultContent exactly. Three Function0 callbacks and two Lists
        // share types, so a swap would still compile.
        SylaRexKt.ResultContent(this.state, this.bitmap, this.blurEnabled, this.onShowOriginal, this.onRedo, this.products, this.selectedIndex, this.onSelect, this.header, this.items, this.footer, this.onBack, this.modifier, composer, changedBits, 0);
        return Unit.INSTANCE;
    }
}
