package app.ui.compose2;

import app.seldaro.ui.SeldaRoComposables;

import fy.z_2;

import discover.LooksUiState;
import discover.ProductVariantsUiState;

import r2.s_2;

/**
 * One class backs two screens. kind records which constructor filled the fields, and invoke casts
 * them back to that constructor's types, so a constructor's parameter types and the matching casts
 * must change together.
 */
public final class ContentLambda implements ty.e_2 {
    public final int kind;
    public final e00.d_2 state;
    public final fy.e_2 onEvent;
    public final s_2 modifier;
    public final ty.a_2 onFirstAction;
    public final fy.e_2 onSecondEvent;
    public final boolean flag;
    public final ty.a_2 onSecondAction;
    public final ty.a_2 onThirdAction;
    public final Object extra;
    public final ty.a_2 onFourthAction;

    /**
     * Sets kind 0 for the look selection screen. The changed argument is not stored; invoke always
     * passes b_2.C(1) instead.
     */
    public ContentLambda(LooksUiState state, ty.c_2 onEvent, s_2 modifier, ty.a_2 onFirstAction, ty.c_2 onSecondEvent, boolean flag, ty.a_2 onSecondAction, ty.a_2 onThirdAction, gz.i_2 extra, ty.a_2 onFourthAction, int changed) {
        this.kind = 0;
        this.state = state;
        this.onEvent = onEvent;
        this.modifier = modifier;
        this.onFirstAction = onFirstAction;
        this.onSecondEvent = onSecondEvent;
        this.flag = flag;
        this.onSecondAction = onSecondAction;
        this.onThirdAction = onThirdAction;
        this.extra = extra;
        this.onFourthAction = onFourthAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                LooksUiState looksUiState = (LooksUiState) this.state;
                ty.c_2 lookEvent = (ty.c_2) this.onEvent;
                ty.c_2 secondEvent = (ty.c_2) this.onSecondEvent;
                // In kind 0, extra holds the gz.i_2 given to the first constructor.
                gz.i_2 flow = (gz.i_2) this.extra;
                androidx.compose.runtime.s_2 composer = (androidx.compose.runtime.s_2) obj;
                int changed = androidx.compose.runtime.b_2.C(1);
                LookSelectionScreenKt.LookSelectionScreen(looksUiState, lookEvent, modifier, onFirstAction, secondEvent, flag, onSecondAction, onThirdAction, flow, this.onFourthAction, composer, changed);
                break;
            }
            // Any kind other than 0 lands here. Only the second constructor sets kind 1.
            default: {
                ProductVariantsUiState variantsUiState = (ProductVariantsUiState) this.state;
                ty.e_2 variantEvent = (ty.e_2) this.onEvent;
                // In this kind, onSecondEvent and extra hold plain ty.a_2 actions, not an event
                // handler and a flow.
                ty.a_2 secondAction = (ty.a_2) this.onSecondEvent;
                ty.a_2 thirdAction = (ty.a_2) this.extra;
                androidx.compose.runtime.s_2 composer2 = (androidx.compose.runtime.s_2) obj;
                int changed2 = androidx.compose.runtime.b_2.C(1);
                SeldaRoComposables.showSingleProductScreen(variantsUiState, variantEvent, flag, onFirstAction, onSecondAction, onThirdAction, this.onFourthAction, secondAction, thirdAction, modifier, composer2, changed2);
                break;
            }
        }
        return z_2.a;
    }

    /**
     * Sets kind 1. Here changed is also dropped.
     */
    public ContentLambda(ProductVariantsUiState state, ty.e_2 onEvent, boolean flag, ty.a_2 onFirstAction, ty.a_2 onSecondAction, ty.a_2 onThirdAction, ty.a_2 onFourthAction, ty.a_2 onSecondEvent, ty.a_2 extra, s_2 modifier, int changed) {
        this.kind = 1;
        this.state = state;
        this.onEvent = onEvent;
        this.flag = flag;
        this.onFirstAction = onFirstAction;
        this.onSecondAction = onSecondAction;
        this.onThirdAction = onThirdAction;
        this.onFourthAction = onFourthAction;
        this.onSecondEvent = onSecondEvent;
        this.extra = extra;
        this.modifier = modifier;
    }
}
