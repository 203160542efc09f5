/*
 * Serves as the work queue of a thread pool whose tasks are NetworkTask objects, each held in a
 * PriorityBlockingQueue chosen by the task's TaskPriority and ordered by creation time. Every
 * operation runs under one ReentrantLock, and offers signal the notEmpty condition only when the
 * task's priority is the running one. take and timed poll wait on that condition, and
 * setRunningPriority switches the served queue and wakes all waiters so they look again. Counting,
 * searching, clearing, copying and draining cover every priority, while poll, peek, take, element
 * and remove() see only the running queue.
 */
package com.renvivel.common.network;

import app.coroutine.ExceptionFactory;

import com.renvivel.common.network.NetworkTaskManager.TaskPriority;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.internal.DebugConfig;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

// Keeps one queue per priority; only the queue of the running priority hands out tasks.
final class TaskPriorityBlockingQueue implements BlockingQueue<Runnable>
{
    /**
     * Starts serving LOW, and each priority queue gets the default initial capacity of 11 and a
     * TaskTimeComparator, so the oldest task comes out first. The map must be filled before
     * runningQueue is looked up, or that lookup would return null.
     */
    public TaskPriorityBlockingQueue()
    {
        this.runningPriority = TaskPriority.LOW;
        this.queues = new HashMap<TaskPriority, BlockingQueue<Runnable>>();
        for(TaskPriority priority : TaskPriority.values())
            this.queues.put(priority, new PriorityBlockingQueue<Runnable>(11, new TaskTimeComparator(this)));
        this.lock = new ReentrantLock();
        this.notEmpty = this.lock.newCondition();
        this.runningQueue = queueFor(this.runningPriority);
    }

    public final boolean add(Runnable runnable)
    {
        DebugLog2.debug("TaskPriorityBlockingQueue", "[add]");
        return offerTask(runnable);
    }

    /**
     * The lock is held across the whole loop, and offerTask can take it again because
     * ReentrantLock is reentrant. The result is true if any single offer succeeded, and false for
     * an empty collection.
     */
    public final boolean addAll(Collection<? extends Runnable> collection)
    {
        DebugLog2.debug("TaskPriorityBlockingQueue", "[addAll] start");
        boolean flag = false;
        lock.lock();
        try
        {
            for(Iterator<? extends Runnable> iterator = collection.iterator(); iterator.hasNext();)
                flag |= offerTask(iterator.next());
        }
        finally
        {
            lock.unlock();
        }
        DebugLog2.debug("TaskPriorityBlockingQueue", "[addAll] end");
        return flag;
    }

    public final void clear()
    {
        DebugLog2.debug("TaskPriorityBlockingQueue", "[clear] start");
        lock.lock();
        try
        {
            TaskPriority[] aprioritytask = TaskPriority.values();
            int i = aprioritytask.length;
            for(int j = 0; j < i; j++)
            {
                TaskPriority priority = aprioritytask[j];
                queueFor(priority).clear();
            }

        }
        finally
        {
            lock.unlock();
        }
        DebugLog2.debug("TaskPriorityBlockingQueue", "[clear] end");
    }

    /**
     * Searches every priority queue, not only the running one, so a task waiting under another
     * priority still counts as contained.
     */
    public final boolean contains(Object obj)
    {
        DebugLog2.debug("TaskPriorityBlockingQueue", "[contains] start. o=" + obj);
        lock.lock();
        try
        {
            for(TaskPriority priority : TaskPriority.values())
            {
                if(queueFor(priority).contains(obj))
                    return true;
            }
            return false;
        }
        finally
        {
            lock.unlock();
            DebugLog2.debug("TaskPriorityBlockingQueue", "[contains] end");
        }
    }

    /**
     * Each nested contains call takes the lock again while it is already held. An empty collection
     * yields true.
     */
    public final boolean containsAll(Collection<?> collection)
    {
        DebugLog2.debug("TaskPriorityBlockingQueue", (new StringBuilder("[containsAll] start. c=")).append(collection).toString());
        lock.lock();
        try
        {
            for(Iterator<?> iterator = collection.iterator(); iterator.hasNext();)
            {
                if(!contains(iterator.next()))
                    return false;
            }
            return true;
        }
        finally
        {
            lock.unlock();
            DebugLog2.debug("TaskPriorityBlockingQueue", "[containsAll] end");
        }
    }

    /**
     * Integer.MAX_VALUE as the limit means no practical cap on how many tasks are moved.
     */
    public final int drainTo(Collection<? super Runnable> collection)
    {
        DebugLog2.debug("TaskPriorityBlockingQueue", (new StringBuilder("[drainTo] c=")).append(collection).toString());
        return drainTo(collection, 0x7fffffff);
    }

    public final Runnable element()
    {
        return elementTask();
    }

    public final boolean isEmpty()
    {
        DebugLog2.debug("TaskPriorityBlockingQueue", "[isEmpty] start");
        lock.lock();
        try
        {
            for(TaskPriority priority : TaskPriority.values())
            {
                if(!queueFor(priority).isEmpty())
                    return false;
            }
            return true;
        }
        finally
        {
            lock.unlock();
            DebugLog2.debug("TaskPriorityBlockingQueue", "[isEmpty] end");
        }
    }

    /**
     * Returns an iterator over a snapshot list, so removing through it changes only the copy and
     * never the queues.
     */
    public final Iterator<Runnable> iterator()
    {
        DebugLog2.debug("TaskPriorityBlockingQueue", "[iterator] start");
        lock.lock();
        try
        {
            Object aobj[] = toArray();
            ArrayList<Runnable> list = new ArrayList<Runnable>();
            for(Object obj : aobj)
                list.add((Runnable)obj);
            return list.iterator();
        }
        finally
        {
            lock.unlock();
            DebugLog2.debug("TaskPriorityBlockingQueue", "[iterator] end");
        }
    }

    public final boolean offer(Runnable runnable)
    {
        return offerTask(runnable);
    }

    public final Runnable peek()
    {
        return peekTask();
    }

    public final Runnable poll()
    {
        return pollTask();
    }

    /**
     * Never blocks, because the backing PriorityBlockingQueues are unbounded, and the boolean from
     * offerTask is dropped.
     */
    public final void put(Runnable runnable)
    {
        DebugLog2.debug("TaskPriorityBlockingQueue", "[put]");
        offerTask(runnable);
    }

    /**
     * Reports only the running queue's capacity, which for an unbounded PriorityBlockingQueue is
     * Integer.MAX_VALUE.
     */
    public final int remainingCapacity()
    {
        DebugLog2.debug("TaskPriorityBlockingQueue", "[remainingCapacity] start");
        lock.lock();
        try
        {
            return queueFor(runningPriority).remainingCapacity();
        }
        finally
        {
            lock.unlock();
            DebugLog2.debug("TaskPriorityBlockingQueue", "[remainingCapacity] end");
        }
    }

    public final Runnable remove()
    {
        return removeTask();
    }

    /**
     * Delegates to remove(Object), so elements that are not NetworkTask objects are skipped and
     * never count as removed.
     */
    public final boolean removeAll(Collection<?> collection)
    {
        DebugLog2.debug("TaskPriorityBlockingQueue", (new StringBuilder("[removeAll] start. c=")).append(collection).toString());
        boolean flag = false;
        lock.lock();
        try
        {
            for(Iterator<?> iterator = collection.iterator(); iterator.hasNext();)
                flag |= remove(iterator.next());
        }
        finally
        {
            lock.unlock();
            DebugLog2.debug("TaskPriorityBlockingQueue", "[removeAll] end");
        }
        return flag;
    }

    public final boolean retainAll(Collection<?> collection)
    {
        DebugLog2.debug("TaskPriorityBlockingQueue", (new StringBuilder("[retainAll] start. c=")).append(collection).toString());
        boolean flag = false;
        lock.lock();
        try
        {
            for(TaskPriority priority : TaskPriority.values())
                flag |= queueFor(priority).retainAll(collection);
        }
        finally
        {
            lock.unlock();
            DebugLog2.debug("TaskPriorityBlockingQueue", "[retainAll] end");
        }
        return flag;
    }

    public final int size()
    {
        int i = 0;
        DebugLog2.debug("TaskPriorityBlockingQueue", "[size] start");
        lock.lock();
        try
        {
            for(TaskPriority priority : TaskPriority.values())
                i += queueFor(priority).size();
            DebugLog2.debug("TaskPriorityBlockingQueue", (new StringBuilder("[size] size=")).append(i).toString());
        }
        finally
        {
            lock.unlock();
            DebugLog2.debug("TaskPriorityBlockingQueue", "[size] end");
        }
        return i;
    }

    public final Runnable take()
        throws InterruptedException
    {
        return takeTask();
    }

    /**
     * Concatenates the queues in TaskPriority declaration order. Within one queue the array order
     * is not the dequeue order, since PriorityBlockingQueue.toArray is not sorted.
     */
    public final Object[] toArray()
    {
        DebugLog2.debug("TaskPriorityBlockingQueue", "[toArray] start");
        lock.lock();
        try
        {
            ArrayList<Object> arraylist = new ArrayList<Object>();
            for(TaskPriority priority : TaskPriority.values())
                arraylist.addAll(Lists.newArrayList(queueFor(priority).toArray()));
            return arraylist.toArray(new Object[0]);
        }
        finally
        {
            lock.unlock();
            DebugLog2.debug("TaskPriorityBlockingQueue", "[toArray] end");
        }
    }

    private Runnable pollTask()
    {
        DebugLog2.debug("TaskPriorityBlockingQueue", "[poll] start");
        lock.lock();
        try
        {
            // Uses the cached runningQueue, while peek and element look it up by runningPriority.
            // The two agree because setRunningPriority updates both under the same lock.
            return runningQueue.poll();
        }
        finally
        {
            lock.unlock();
            DebugLog2.debug("TaskPriorityBlockingQueue", "[poll] end");
        }
    }

    private Runnable removeTask()
    {
        DebugLog2.debug("TaskPriorityBlockingQueue", "[remove] start");
        lock.lock();
        try
        {
            // Throws NoSuchElementException when the running queue is empty, even if other
            // priorities still hold tasks.
            return runningQueue.remove();
        }
        finally
        {
            lock.unlock();
            DebugLog2.debug("TaskPriorityBlockingQueue", "[remove] end");
        }
    }

    private Runnable elementTask()
    {
        DebugLog2.debug("TaskPriorityBlockingQueue", "[element] start");
        lock.lock();
        try
        {
            return queueFor(runningPriority).element();
        }
        finally
        {
            lock.unlock();
            DebugLog2.debug("TaskPriorityBlockingQueue", "[element] end");
        }
    }

    private Runnable peekTask()
    {
        DebugLog2.debug("TaskPriorityBlockingQueue", "[peek] start");
        lock.lock();
        try
        {
            return queueFor(runningPriority).peek();
        }
        finally
        {
            lock.unlock();
            DebugLog2.debug("TaskPriorityBlockingQueue", "[peek] end");
        }
    }

    private Runnable takeTask()
        throws InterruptedException
    {
        DebugLog2.debug("TaskPriorityBlockingQueue", "[take] start");
        // lockInterruptibly lets an interrupt abort the wait for the lock itself.
        lock.lockInterruptibly();
        Runnable runnable;
        try
        {
            // The loop rechecks after every wake-up because signalAll from a priority switch or a
            // spurious wake can leave the running queue empty. await releases the lock while
            // waiting.
            while((runnable = queueFor(runningPriority).poll()) == null)
            {
                DebugLog2.debug("TaskPriorityBlockingQueue", "[take] await");
                notEmpty.await();
            }
        }
        finally
        {
            lock.unlock();
        }
        DebugLog2.debug("TaskPriorityBlockingQueue", (new StringBuilder("[take] end. result=")).append(runnable).toString());
        return runnable;
    }

    private BlockingQueue<Runnable> queueFor(TaskPriority taskpriority)
    {
        return queues.get(taskpriority);
    }

    /**
     * Drains queues in TaskPriority declaration order and gives each only the budget that is left.
     * With a maximum of 5, if the first queue yields 3, the next may give at most 2. A maximum of
     * zero or less drains nothing.
     */
    public final int drainTo(Collection<? super Runnable> collection, int i)
    {
        DebugLog2.debug("TaskPriorityBlockingQueue", (new StringBuilder("[drainTo] strat. c=")).append(collection).append(", maxElements=").append(i).toString());
        int j = 0;
        lock.lock();
        try
        {
            for(TaskPriority taskpriority : TaskPriority.values())
                j += queueFor(taskpriority).drainTo(collection, i - j);
        }
        finally
        {
            lock.unlock();
            DebugLog2.debug("TaskPriorityBlockingQueue", "[drainTo] end");
        }
        return j;
    }

    private Runnable pollWithTimeout(long l, TimeUnit timeunit)
        throws InterruptedException
    {
        DebugLog2.debug("TaskPriorityBlockingQueue", (new StringBuilder("[poll] start. timeout=")).append(l).append(", unit=").append(timeunit).toString());
        // A 2-second timeout becomes 2,000,000,000 ns. awaitNanos returns the time still left, so
        // a wake after 0.5 s with nothing to take continues with about 1,500,000,000 ns. A timeout
        // of zero or less polls once without waiting and may return null.
        long l2 = timeunit.toNanos(l);
        lock.lockInterruptibly();
        Runnable runnable1;
        try
        {
            while((runnable1 = queueFor(runningPriority).poll()) == null && l2 > 0L)
            {
                DebugLog2.debug("TaskPriorityBlockingQueue", "[poll] awaitNanos");
                l2 = notEmpty.awaitNanos(l2);
            }
        }
        finally
        {
            lock.unlock();
        }
        DebugLog2.debug("TaskPriorityBlockingQueue", (new StringBuilder("[poll] end. result=")).append(runnable1).toString());
        return runnable1;
    }

    public final boolean offer(Runnable runnable, long l, TimeUnit timeunit)
        throws InterruptedException
    {
        return offerWithTimeout(runnable, l, timeunit);
    }

    public final Runnable poll(long l, TimeUnit timeunit)
        throws InterruptedException
    {
        return pollWithTimeout(l, timeunit);
    }

    /**
     * Looks only in the queue for the task's current getPriority(), without scanning the other
     * queues.
     */
    public final boolean remove(Object obj)
    {
        DebugLog2.debug("TaskPriorityBlockingQueue", "[remove] start. o=" + obj);
        lock.lock();
        try
        {
            if(!(obj instanceof NetworkTask))
                return false;
            NetworkTask networktask = (NetworkTask)obj;
            return queueFor(networktask.getPriority()).remove(networktask);
        }
        finally
        {
            lock.unlock();
            DebugLog2.debug("TaskPriorityBlockingQueue", "[remove] end");
        }
    }

    public final Object[] toArray(Object aobj[])
    {
        DebugLog2.debug("TaskPriorityBlockingQueue", "[toArray(T[])] start");
        lock.lock();
        try
        {
            ArrayList<Object> arraylist = new ArrayList<Object>();
            for(TaskPriority priority : TaskPriority.values())
                arraylist.addAll(Lists.newArrayList(queueFor(priority).toArray()));
            return arraylist.toArray(aobj);
        }
        finally
        {
            lock.unlock();
            DebugLog2.debug("TaskPriorityBlockingQueue", "[toArray(T[])] end");
        }
    }

    /**
     * runningPriority and runningQueue are changed together under the lock, so no reader sees one
     * without the other.
     */
    public final void setRunningPriority(TaskPriority taskpriority)
    {
        DebugLog2.debug("TaskPriorityBlockingQueue", (new StringBuilder("[setRunningPriority] start. priority=")).append(taskpriority).toString());
        lock.lock();
        try
        {
            runningPriority = taskpriority;
            runningQueue = queueFor(taskpriority);
            DebugLog2.debug("TaskPriorityBlockingQueue", "[setRunningPriority] signalAll");
            // signalAll rather than signal, because the newly running queue may already hold
            // several tasks and every blocked taker must recheck.
            notEmpty.signalAll();
        }
        finally
        {
            lock.unlock();
        }
        DebugLog2.debug("TaskPriorityBlockingQueue", "[setRunningPriority] end");
    }

    /**
     * The cast runs before the lock is taken, so a Runnable that is not a NetworkTask throws
     * ClassCastException and nothing is queued.
     */
    public final boolean offerTask(Runnable runnable)
    {
        DebugLog2.debug("TaskPriorityBlockingQueue", (new StringBuilder("[offer] start. r=")).append(runnable).toString());
        NetworkTask networktask = (NetworkTask)runnable;
        boolean flag;
        lock.lock();
        try
        {
            DebugLog2.debug("TaskPriorityBlockingQueue", "[offer] offer");
            flag = queueFor(networktask.getPriority()).offer(networktask);
            DebugLog2.debug("TaskPriorityBlockingQueue", (new StringBuilder("[offer] offered=")).append(flag).append(", task.getPriority()=").append(networktask.getPriority()).append(", runningPriority=").append(runningPriority).toString());
            // Only a task of the running priority wakes a taker. Tasks of other priorities wait
            // until setRunningPriority switches to their queue and calls signalAll.
            if(flag && networktask.getPriority() == runningPriority)
            {
                DebugLog2.debug("TaskPriorityBlockingQueue", "[offer] signal");
                // A single signal is enough because one new task can satisfy only one taker.
                notEmpty.signal();
            }
        }
        finally
        {
            lock.unlock();
            DebugLog2.debug("TaskPriorityBlockingQueue", "[offer] end");
        }
        return flag;
    }

    private boolean offerWithTimeout(Runnable runnable, long l, TimeUnit timeunit)
        throws InterruptedException
    {
        DebugLog2.debug("TaskPriorityBlockingQueue", (new StringBuilder("[offer] start. r=")).append(runnable).append(", timeout=").append(l).append(", unit=").append(timeunit).toString());
        NetworkTask networktask = (NetworkTask)runnable;
        boolean flag;
        lock.lock();
        try
        {
            DebugLog2.debug("TaskPriorityBlockingQueue", "[offer] offer");
            // The timed offer runs while this class's lock is held, and on an unbounded queue it
            // returns at once.
            flag = queueFor(networktask.getPriority()).offer(networktask, l, timeunit);
            DebugLog2.debug("TaskPriorityBlockingQueue", (new StringBuilder("[offer] offered=")).append(flag).append(", task.getPriority()=").append(networktask.getPriority()).append(", runningPriority=").append(runningPriority).toString());
            if(flag && networktask.getPriority() == runningPriority)
            {
                DebugLog2.debug("TaskPriorityBlockingQueue", "[offer] signal");
                notEmpty.signal();
            }
        }
        finally
        {
            lock.unlock();
            DebugLog2.debug("TaskPriorityBlockingQueue", "[offer] end");
        }
        return flag;
    }

    /**
     * Filled once in the constructor with one queue per TaskPriority and never changed afterwards.
     */
    private final Map<TaskPriority, BlockingQueue<Runnable>> queues;
    private final ReentrantLock lock;
    private final Condition notEmpty;
    /**
     * runningQueue and runningPriority are read and written only under lock, and always describe
     * the same priority.
     */
    private BlockingQueue<Runnable> runningQueue;
    private TaskPriority runningPriority;

    /**
     * Writes a debug line only when DebugConfig.instance.requestScheduling is true. It returns 0
     * when that flag is off, and otherwise whatever Log.d returns.
     */
    public static final class DebugLog2
    {

        public static int debug(String s, String s1)
        {
            int i = 0;
            if(DebugConfig.instance.requestScheduling)
                i = Log.d(s, s1);
            return i;
        }
    }
}
