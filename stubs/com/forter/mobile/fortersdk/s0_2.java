// Stand-in for the Forter SDK's event: its type and value, stamped with the time it was made.
package com.forter.mobile.fortersdk;

import events.EventType;

public final class s0_2 {
    /** When the event happened (milliseconds since the epoch). */
    public long a = System.currentTimeMillis();
    public EventType b;
    /** The event's value; null when the type alone tells what happened. */
    public String c;

    public s0_2() {
    }

    public s0_2(EventType type, String value) {
        this.b = type;
        this.c = value;
    }
}
