/*
 * Tracks escalating connect and read timeouts. Callers report a timeout that was hit through the
 * raise methods, which only ever increase the recorded value. The getters then pick the next step
 * above it from the step lists, and isExhausted reports once either recorded value has reached its
 * list's final step. The getters and raise methods share the instance lock, while isExhausted
 * reads the atomics without it.
 */
package com.renvivel.common.downloader;

import com.renvivel.common.utility.CapacityUnit;
import com.renvivel.common.utility.Log;
import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Holds escalating connect and read timeout steps. Each getter returns the first step above the
 * highest timeout raised so far, or the last step if there is none.
 */
public final class TimeoutConfig
{
    private volatile List<Integer> connectTimeouts = ImmutableList.of(3000, 6000, 21000);
    private volatile List<Integer> readTimeouts = ImmutableList.of(3000, 30000, 60000);
    public static final TimeoutConfig DEFAULT = new TimeoutConfig();

    /**
     * Highest timeouts raised so far, in milliseconds; starting at zero makes the getters return
     * the first step.
     */
    private final AtomicInteger connectTimeoutMs = new AtomicInteger(0);
    private final AtomicInteger readTimeoutMs = new AtomicInteger(0);

    public static final int MEGABYTE_BYTES = (int) CapacityUnit.MBS.toBytes(1);
    public static final int HALF_MEGABYTE = MEGABYTE_BYTES >> 1;

    public TimeoutConfig()
    {
    }

    public final synchronized int getConnectTimeout()
    {
        return selectTimeout(connectTimeouts, connectTimeoutMs.get());
    }

    public final synchronized int getReadTimeout()
    {
        return selectTimeout(readTimeouts, readTimeoutMs.get());
    }

    public final boolean isExhausted()
    {
        // Example: after raiseReadTimeout(60000), readTimeoutMs equals the last read step, so this
        // returns true even while connect is still at zero.
        return connectTimeoutMs.get() >= connectTimeouts.get(connectTimeouts.size() - 1) ||
               readTimeoutMs.get() >= readTimeouts.get(readTimeouts.size() - 1);
    }

    /**
     * Example with connect steps 3000/6000/21000: prev 0 gives 3000, prev 6000 gives 21000, and
     * prev 25000 finds no larger step and falls back to 21000.
     */
    private static int selectTimeout(List<Integer> timeouts, int prevTimeout)
    {
        for (Integer timeout : timeouts)
        {
            if (timeout > prevTimeout) return timeout;
        }

        // timeouts not following previous timeout? use the max one
        return timeouts.get(timeouts.size() - 1);
    }

    public final synchronized void raiseReadTimeout(int timeoutMs)
    {
        if (timeoutMs > readTimeoutMs.get())
        {
            Log.d("Config", "timeoutMs:" + timeoutMs);
            readTimeoutMs.set(timeoutMs);
        }
    }

    public final synchronized void raiseConnectTimeout(int timeoutMs)
    {
        if (timeoutMs > connectTimeoutMs.get())
        {
            Log.d("Config", "timeoutMs:" + timeoutMs);
            connectTimeoutMs.set(timeoutMs);
        }
    }
}
