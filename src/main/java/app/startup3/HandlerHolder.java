package app.startup3;

import kotlin.LazyKt;
import kotlin.Lazy;
import net.ixvito.ProviderFactory;

public final class HandlerHolder {

    private static final DispatchConsumer Companion = new DispatchConsumer();

    public final Lazy handler;

    /**
     * The handler is built on first read of the lazy value, not here.
     */
    public HandlerHolder() {
        this.handler = LazyKt.lazy(new ProviderFactory(12));
    }
}
