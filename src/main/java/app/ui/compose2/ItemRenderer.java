/*
 * Renders one entry of a lazy list of looks. From the item scope, index and changed bits it works
 * out whether either input changed, and skips drawing when neither did and the composer is
 * skipping. Otherwise it draws LookItem for looks[index] with a cached DismissAction as the click
 * handler.
 */
package app.ui.compose2;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

import java.util.List;

import discover.LooksUiState;

import androidx.compose.ui.focus.FocusRequester;

import app.product3.Look;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import androidx.compose.foundation.lazy.LazyItemScope;

public final class ItemRenderer implements Function4 {
    public final List looks;
    public final LooksUiState state;
    public final FocusRequester selectedStyle;
    public final Function1 onLookClick;
    public final MutableState clickedState;
    public final MutableState readyState;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        LazyItemScope itemScope = (LazyItemScope) obj;
        int index = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int changed = ((Number) obj4).intValue();
        int dirty;
        // Bits 0x6 describe itemScope. When the caller left them unset, composer.changed decides:
        // 4 means changed and 2 means unchanged.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(itemScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Bits 0x30 do the same for index: 32 means changed and 16 means unchanged.
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        boolean selected = true;
        // Skips only when dirty & 0x93 equals 146 (0x92). For example, changed 0x80 with both
        // inputs unchanged gives dirty 0x82 | 0x10 = 0x92, so a skipping composer redraws nothing.
        if ((dirty & 0x93) != 146 || !composer.getSkipping()) {
            // index must be within looks, since List.get throws for an index out of range.
            Look look = (Look) this.looks.get(index);
            composer.startReplaceGroup(-568220307);
            LooksUiState looksUiState = this.state;
            boolean changedFlag;
            // selected stays true only for the entry at getSelectedLookIndex; changedFlag is true
            // in both branches.
            if (index == looksUiState.getSelectedLookIndex()) {
                changedFlag = true;
            } else {
                changedFlag = true;
                selected = false;
            }
            MutableState clicked = this.clickedState;
            boolean clickedValue = (Boolean) clicked.getValue();
            // Only the selected entry receives the FocusRequester; every other entry gets null.
            FocusRequester style = index == looksUiState.getSelectedLookIndex() ? this.selectedStyle : null;
            Function1 onClick = this.onLookClick;
            // The click action is rebuilt when onLookClick changed or when index counts as
            // changed. Index counts as changed when its dirty bits equal 32, or when they are
            // unset and composer.changed(index) reports a change.
            boolean invalid = composer.changed(onClick) | (((dirty & 0x70 ^ 0x30) <= 32 || !composer.changed(index)) && (dirty & 0x30) != 32 ? false : changedFlag);
            Object action = composer.rememberedValue();
            if (invalid || action == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                action = new DismissAction(onClick, index, clicked, this.readyState);
                composer.updateRememberedValue(action);
            }
            // Passing 0 as changed leaves LookItem to compare its own inputs.
            LookSelectionScreenKt.LookItem(look, selected, (Function0) action, clickedValue, style, composer, 0);
            composer.endReplaceGroup();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public ItemRenderer(List looks, LooksUiState state, FocusRequester selectedStyle, Function1 onLookClick, MutableState clickedState, MutableState readyState) {
        this.looks = looks;
        this.state = state;
        this.selectedStyle = selectedStyle;
        this.onLookClick = onLookClick;
        this.clickedState = clickedState;
        this.readyState = readyState;
    }
}
