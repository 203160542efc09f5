/*
 * Holds process-wide static state: two AtomicBoolean flags that both start false, and a constant
 * state value of zero.
 */
package app.dialogs;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ApiFlags {

    public static final AtomicBoolean checking;
    public static final int defaultState;
    public static final AtomicBoolean alerted;

    static {
        defaultState = 0;
        checking = new AtomicBoolean();
        alerted = new AtomicBoolean();
    }
}
