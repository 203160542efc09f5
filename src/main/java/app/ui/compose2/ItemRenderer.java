package app.ui.compose2;

import androidx.compose.runtime.a1_2;
import androidx.compose.runtime.s_2;

import fy.z_2;

import java.util.List;

import discover.LooksUiState;

import w2.r_2;

import app.product3.Look;

/**
 * Renders the entry of looks at the given index. That index must lie within looks, or get throws
 * IndexOutOfBoundsException.
 */
public final class ItemRenderer implements ty.g_2 {
    public final List looks;
    public final LooksUiState state;
    public final r_2 selectedStyle;
    public final ty.c_2 onLookClick;
    public final a1_2 clickedState;
    public final a1_2 readyState;

    @Override
    public final Object a(Object obj, Object obj2, Object obj3, Object obj4) {
        h1.e_2 itemScope = (h1.e_2) obj;
        int index = ((Number) obj2).intValue();
        s_2 composer = (s_2) obj3;
        int changed = ((Number) obj4).intValue();
        int dirty;
        // Bits 6 of changed cover itemScope and bits 0x30 cover index. When a slot is unset, it is
        // filled with 4/2 or 32/16 from the comparison result.
        if ((changed & 6) == 0) {
            dirty = (composer.f(itemScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.d(index) ? 32 : 16;
        }
        boolean selected = true;
        // The second argument is false only when dirty & 0x93 equals 146, which is 0x92 = 128 + 16
        // + 2.
        if (composer.O(dirty & 1, (dirty & 0x93) != 146)) {
            Look look = (Look) this.looks.get(index);
            composer.X(-568220307);
            LooksUiState looksUiState = this.state;
            boolean changedFlag;
            // selected ends up true only for state.selectedLookIndex, and only that item gets
            // selectedStyle; every other item gets null.
            if (index == looksUiState.selectedLookIndex) {
                changedFlag = true;
            } else {
                changedFlag = true;
                selected = false;
            }
            a1_2 clicked = this.clickedState;
            // clickedState is shared by all items, so every item receives the same clicked value.
            boolean clickedValue = (Boolean) clicked.getValue();
            r_2 style = index == looksUiState.selectedLookIndex ? this.selectedStyle : null;
            ty.c_2 onClick = this.onLookClick;
            // changedFlag is always true here, so the index part counts whenever its bit test
            // passes.
            boolean invalid = composer.f(onClick) | (((dirty & 0x70 ^ 0x30) <= 32 || !composer.d(index)) && (dirty & 0x30) != 32 ? false : changedFlag);
            Object action = composer.L();
            // A new DismissAction is built only when invalid is set or the stored value is l_2.a.
            // This keeps the action bound to the current onClick and index.
            if (invalid || action == androidx.compose.runtime.l_2.a) {
                action = new DismissAction(onClick, index, clicked, this.readyState);
                composer.i0(action);
            }
            LookSelectionScreenKt.LookItem(look, selected, (ty.a_2) action, clickedValue, style, composer, 0);
            composer.q(false);
        } else {
            composer.R();
        }
        return z_2.a;
    }

    public ItemRenderer(List looks, LooksUiState state, r_2 selectedStyle, ty.c_2 onLookClick, a1_2 clickedState, a1_2 readyState) {
        this.looks = looks;
        this.state = state;
        this.selectedStyle = selectedStyle;
        this.onLookClick = onLookClick;
        this.clickedState = clickedState;
        this.readyState = readyState;
    }
}
