// Missing com.renvivel analytics client (Countly): only the event queue size that the SDK's init
// sets from the server's settings. Nothing is sent.
package com.renvivel.uma.countly;

public final class CountlyClient {
    public static volatile int eventQueueSize = -1;

    private CountlyClient() {}
}
