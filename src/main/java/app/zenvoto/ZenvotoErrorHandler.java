/*
 * Kotlin one-argument function that cancels the wrapper when invoked and returns Unit. Both mode
 * branches do the same thing.
 */
package app.zenvoto;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class ZenvotoErrorHandler implements Function1 {
    public final int mode;
    public final EvtetraNetworkCapture wrapper;

    public ZenvotoErrorHandler(EvtetraNetworkCapture evtetraNetworkCapture, int i) {
        this.mode = i;
        this.wrapper = evtetraNetworkCapture;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                // The argument is cast to Throwable first, so a non-Throwable argument throws
                // ClassCastException before cancel runs.
                Throwable it = (Throwable) obj;
                this.wrapper.cancel();
                return Unit.INSTANCE;
            default:
                Throwable it2 = (Throwable) obj;
                this.wrapper.cancel();
                return Unit.INSTANCE;
        }
    }
}
