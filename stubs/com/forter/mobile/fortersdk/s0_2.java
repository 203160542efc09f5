// Stand-in for the Forter SDK's event: its type and value, stamped with the time it was made.
package com.forter.mobile.fortersdk;

import events.EventType;

public final class s0_2 {
    public final EventType type;
    public final String value;
    public final long time = System.currentTimeMillis();

    public s0_2(EventType type, String value) {
        this.type = type;
        this.value = value;
    }
}
