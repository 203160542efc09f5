/*
 * One-argument callback chosen by kind: it either branches on a boolean, or runs a step and then
 * may close the InitStepCallable it was given.
 */
package app.ui.action;

import app.init.InitStepCallable;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ConditionalAction implements Function1 {
    public final int kind;
    public final Function0 primary;
    public final Function0 secondary;

    public ConditionalAction(Function0 primary, Function0 secondary, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                // A null value throws NullPointerException on unboxing, so neither action runs.
                if (((Boolean) value).booleanValue()) {
                    this.primary.invoke();
                } else {
                    this.secondary.invoke();
                }
                return Unit.INSTANCE;
            default:
                InitStepCallable InitStepCallable = (InitStepCallable) value;
                this.primary.invoke();
                Function0 callback = this.secondary;
                // Closes when there is no check or when the check returns true. For example, a
                // check returning false leaves the callable open after primary has run.
                if (callback == null || ((Boolean) callback.invoke()).booleanValue()) {
                    InitStepCallable.close();
                }
                return Unit.INSTANCE;
        }
    }
}
