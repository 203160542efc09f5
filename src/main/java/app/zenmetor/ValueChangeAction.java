package app.zenmetor;

import fy.z_2;

/**
 * Passes its stored value, boxed as an Integer, to the callback. Both selector branches act the
 * same, so the selector has no effect on the result.
 */
public final class ValueChangeAction implements ty.a_2 {

    public final int value;
    public final int selector;
    public final ty.c_2 callback;

    public ValueChangeAction(int value, int selector, ty.c_2 callback) {
        this.selector = selector;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        int selector = this.selector;
        switch (selector) {
            case 0:
                {
                    Integer selectedIndex = value;
                    callback.b(selectedIndex);
                    return z_2.a;
                }
            default:
                {
                    Integer selectedIndex = value;
                    callback.b(selectedIndex);
                    return z_2.a;
                }
        }
    }
}
