package app.startup3;

import app.util2.l_2;
import fy.Lazy;
import net.ixvito.ProviderFactory;

public final class HandlerHolder {

    private static final DispatchConsumer Companion = new DispatchConsumer();

    public final Lazy handler;

    /**
     * The handler is built on first read of the lazy value, not here.
     */
    public HandlerHolder() {
        this.handler = l_2.O(new ProviderFactory(12));
    }
}
