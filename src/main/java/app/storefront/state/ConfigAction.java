/*
 * Wraps a callback and a CustomStorefrontConfig so the config can be handed on later as a
 * no-argument action. Both modes behave the same: each call invokes the callback with the stored
 * config and returns Unit.
 */
package app.storefront.state;

import com.talsarex.base.debug.CustomStorefrontConfig;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ConfigAction implements Function0 {
    public final int mode;
    public final Function1 callback;
    public final CustomStorefrontConfig config;

    public ConfigAction(Function1 callback, CustomStorefrontConfig config, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.config = config;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                {
                    // The callback's own return value is dropped.
                    this.callback.invoke(this.config);
                    return Unit.INSTANCE;
                }
            default:
                {
                    this.callback.invoke(this.config);
                    return Unit.INSTANCE;
                }
        }
    }
}
