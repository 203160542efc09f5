/*
 * Click handler for a look or color entry that first sets clickedState to true. Kind 0 then
 * reports the index to its Function1 only when the payload MutableState holds true. Kind 1 always
 * reports the index together with its ProductColor to its Function2.
 */
package app.ui.compose2;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

import app.product3.ProductColor;
import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * kind 0 comes from the Function1 constructor, where payload is an MutableState state. kind 1 comes from the
 * ProductColor constructor, where payload is the color.
 */
public final class DismissAction implements Function0 {
    public final int kind;
    public final Function callback;
    /**
     * Position of the entry, passed unchanged as the first callback argument.
     */
    public final int index;
    public final MutableState clickedState;
    public final Object payload;

    /**
     * The payload state must hold a Boolean, because invoke casts its value before testing it.
     */
    public DismissAction(Function1 callback, int index, MutableState clickedState, MutableState payload) {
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
                float minTouchSize = LookSelectionScreenKt.getMinTouchSize();
                this.clickedState.setValue(Boolean.TRUE);
                // When the payload holds false, the entry is still marked clicked but the callback
                // is not called.
                if ((Boolean) ((MutableState) this.payload).getValue()) {
                    ((Function1) this.callback).invoke(this.index);
                }
                return Unit.INSTANCE;
            }
            default: {
                this.clickedState.setValue(Boolean.TRUE);
                ((Function2) this.callback).invoke(this.index, (ProductColor) this.payload);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Argument order differs from the kind 0 constructor: the payload comes before clickedState.
     */
    public DismissAction(Function2 callback, int index, ProductColor productColor, MutableState clickedState) {
        this.kind = 1;
        this.callback = callback;
        this.index = index;
        this.payload = productColor;
        this.clickedState = clickedState;
    }
}
