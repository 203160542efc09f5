/*
 * Zero-argument click handler that reports a fixed int to a Function1; OptionList uses it to send
 * a chip's index to onSelect. invoke boxes the value and returns Unit.
 */
package app.zenmetor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ValueChangeAction implements Function0 {

    public final int value;
    public final int selector;
    public final Function1 callback;

    public ValueChangeAction(int value, int selector, Function1 callback) {
        this.selector = selector;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        int selector = this.selector;
        // Both branches box value and call callback the same way, so the selector does not change
        // what is reported.
        switch (selector) {
            case 0:
                {
                    Integer selectedIndex = value;
                    callback.invoke(selectedIndex);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Integer selectedIndex = value;
                    callback.invoke(selectedIndex);
                    return Unit.INSTANCE;
                }
        }
    }
}
