/*
 * Runnable that runs one of two YceApiClient steps on whatever thread executes it, passing along
 * the stored client and completion handler.
 */
package com.renvivel.perfectlib.yceApiClient;

public final class ClientTask implements Runnable {
    public final int kind;
    public final YceApiClient client;
    public final YceApiClient.CompletionHandler handler;

    @Override
    public void run() {
        // Kind 0 starts authorization; any other value starts server initialization.
        switch(this.kind) {
            case 0:
                YceApiClient.accessAuth(this.client, this.handler);

            return;
            default:
                YceApiClient.accessInitServer(this.client, this.handler);

            return;
        }
    }

    public ClientTask(YceApiClient client, YceApiClient.CompletionHandler handler, int kind) {
        super();
        this.kind = kind;
        this.client = client;
        this.handler = handler;
    }
}
