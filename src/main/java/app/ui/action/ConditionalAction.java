package app.ui.action;

import app.init.InitStepCallable;

import fy.z_2;

import ty.a_2;
import ty.c_2;

public final class ConditionalAction implements c_2 {
    public final int kind;
    public final a_2 primary;
    public final a_2 secondary;

    public ConditionalAction(a_2 primary, a_2 secondary, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final Object b(Object value) {
        // Kind 0 needs a non-null Boolean value; null or another type throws before either
        // callback runs.
        switch (this.kind) {
            case 0:
                if (((Boolean) value).booleanValue()) {
                    this.primary.invoke();
                } else {
                    this.secondary.invoke();
                }
                return z_2.a;
            default:
                InitStepCallable InitStepCallable = (InitStepCallable) value;
                // Primary always runs before the close decision. A null secondary means the step
                // is always closed; otherwise its Boolean result decides.
                this.primary.invoke();
                a_2 callback = this.secondary;
                if (callback == null || ((Boolean) callback.invoke()).booleanValue()) {
                    InitStepCallable.close();
                }
                return z_2.a;
        }
    }
}
