// Missing com.renvivel analytics client (Countly) part: only the callback that its event flush
// reports to, as clflurry's FlushListener implements it. Nothing is flushed.
package com.renvivel.uma.countly;

public final class EventFlusher {
    private EventFlusher() {}

    public interface FlushCallback {
        void onFlushItem(String eventName, int index);

        void onFlushDone();
    }
}
