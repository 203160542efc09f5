// Missing com.renvivel SDK class: the event publisher whose EventPublisher$1 hands each subscriber in
// turn to a publisher; only the two types it calls are here.
package com.renvivel.common.utility;

public final class EventPublisher {
    private EventPublisher() {
    }

    public interface Subscriber {
    }

    public interface Publisher {
        void publish(Subscriber subscriber);
    }
}
