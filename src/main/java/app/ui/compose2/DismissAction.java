package app.ui.compose2;

import androidx.compose.runtime.a1_2;

import fy.z_2;

import app.product3.ProductColor;

/**
 * kind 0 comes from the ty.c_2 constructor, where payload is an a1_2 state. kind 1 comes from the
 * ProductColor constructor, where payload is the color.
 */
public final class DismissAction implements ty.a_2 {
    public final int kind;
    public final fy.e_2 callback;
    public final int index;
    public final a1_2 clickedState;
    public final Object payload;

    public DismissAction(ty.c_2 callback, int index, a1_2 clickedState, a1_2 payload) {
        this.kind = 0;
        this.callback = callback;
        this.index = index;
        this.clickedState = clickedState;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                float minTouchSize = LookSelectionScreenKt.minTouchSize;
                // clickedState is set to true before the check, so it becomes true even when the
                // callback is not fired.
                this.clickedState.setValue(Boolean.TRUE);
                // The callback runs only while the payload state holds true. A null value there
                // throws on unboxing.
                if ((Boolean) ((a1_2) this.payload).getValue()) {
                    ((ty.c_2) this.callback).b(this.index);
                }
                return z_2.a;
            }
            default: {
                // kind 1 always fires the callback with the index and the stored color.
                this.clickedState.setValue(Boolean.TRUE);
                ((ty.e_2) this.callback).invoke(this.index, (ProductColor) this.payload);
                return z_2.a;
            }
        }
    }

    public DismissAction(ty.e_2 callback, int index, ProductColor productColor, a1_2 clickedState) {
        this.kind = 1;
        this.callback = callback;
        this.index = index;
        this.payload = productColor;
        this.clickedState = clickedState;
    }
}
