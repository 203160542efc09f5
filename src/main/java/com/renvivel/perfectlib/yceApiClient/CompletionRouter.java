/*
 * CompletionHandler that captures a client, a result handler, request bytes, an effect and a list.
 * On completion it forwards all of them, plus the exception, to one of three YceApiClient
 * callbacks chosen by kind.
 */
package com.renvivel.perfectlib.yceApiClient;

import java.util.ArrayList;
import java.util.List;

public final class CompletionRouter implements YceApiClient.CompletionHandler {
    public final int kind;
    public final byte[] bytes;
    public final YceApiClient client;
    public final YceApiClient.Effect effect;
    public final List list;
    public final YceApiClient.RunSkinCareHDResultHandler handler;

    @Override
    public void complete(Exception ex) {
        // Kind 0 goes to the auth-failed path, 1 to the auth-retry path, and any other value to
        // the init-server path.
        switch(this.kind) {
            case 0:
                YceApiClient.accessOnAuthFailed(this.client, this.handler, this.bytes, this.effect, this.list, ex);

            return;
            case 1:
                YceApiClient.accessOnAuthRetry(this.client, this.handler, this.bytes, this.effect, this.list, ex);

            return;
            default:
                // Only this path casts the list to ArrayList, so a router built with another List
                // type and a kind other than 0 or 1 throws ClassCastException here.
                YceApiClient.accessOnInitServer(this.client, this.handler, this.bytes, this.effect, ((ArrayList)this.list), ex);

            return;
        }
    }

    public CompletionRouter(YceApiClient client, YceApiClient.RunSkinCareHDResultHandler handler, byte[] bytes, YceApiClient.Effect effect, List list,
            int kind) {
        super();
        this.kind = kind;
        this.client = client;
        this.handler = handler;
        this.bytes = bytes;
        this.effect = effect;
        this.list = list;
    }
}
