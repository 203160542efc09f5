/*
 * Orders queued network tasks oldest first by comparing their getCreatedNanos values with
 * Longs.compare, which gives the ordering without subtracting two longs. Both arguments must be
 * NetworkTask instances, or the cast throws ClassCastException.
 */
package com.renvivel.common.network;

import com.google.common.primitives.Longs;

import java.util.Comparator;

final class TaskTimeComparator
    implements Comparator
{
    public TaskTimeComparator(TaskPriorityBlockingQueue queue)
    {
        this.queue = queue;
    }

    public final int compare(Object obj, Object obj1)
    {
        Runnable runnable = (Runnable)obj;
        Runnable runnable1 = (Runnable)obj1;
        return Longs.compare(((NetworkTask)runnable).getCreatedNanos(), ((NetworkTask)runnable1).getCreatedNanos());
    }

    private TaskPriorityBlockingQueue queue;
}
