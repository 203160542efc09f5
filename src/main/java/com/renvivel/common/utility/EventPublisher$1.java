/*
 * Runnable that, when run, passes each element of the captured iterable to publisher.publish in
 * iteration order. Each element is cast to EventPublisher.Subscriber, so any other element stops
 * the loop with a ClassCastException.
 */
package com.renvivel.common.utility;

class EventPublisher$1 implements Runnable {
    private EventPublisher outer;
    private Iterable iterable;
    private EventPublisher.Publisher publisher;

    public EventPublisher$1(EventPublisher outer, Iterable iterable, EventPublisher.Publisher publisher) {
        this.outer = outer;
        this.iterable = iterable;
        this.publisher = publisher;
    }

    @Override
    public void run() {
        for (Object p : iterable) {
            publisher.publish((EventPublisher.Subscriber) p);
        }
    }
}
