/*
 * Holds a Handler for the main thread's Looper, created lazily the first time the Lazy value is
 * read.
 */
package app.startup3;

import kotlin.LazyKt;
import kotlin.Lazy;
import android.os.Handler;
import android.os.Looper;

public final class HandlerHolder {

    private static final Object Companion = new Object();

    public final Lazy handler;

    public HandlerHolder() {
        this.handler = LazyKt.lazy(() -> new Handler(Looper.getMainLooper()));
    }
}
