package com.renvivel.common.downloader;

import com.google.common.collect.Iterators;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Executor queue with two parts. fifoQueue holds the active key's tasks and is always served
 * first; priorityQueue holds the rest, ordered by sort key. New tasks always go to priorityQueue.
 * Every operation locks this instance, which is also the monitor take waits on.
 */
final class TaskQueue implements BlockingQueue<Runnable> {
    private final BlockingQueue<Runnable> fifoQueue;
    private final BlockingQueue<Runnable> priorityQueue;
    private Object activeKey;

    /**
     * The FIFO part is bounded at capacity. For the priority queue, capacity is only the initial
     * size, and it grows as needed.
     */
    public TaskQueue(int capacity) {
        fifoQueue = new ArrayBlockingQueue<>(capacity);
        priorityQueue = new PriorityBlockingQueue<>(capacity, new TaskComparator(this));
    }

    /**
     * Throws NoSuchElementException when both parts are empty.
     */
    private synchronized Runnable removeNext() {
        if (!fifoQueue.isEmpty())
            return fifoQueue.remove();
        else
            return priorityQueue.remove();
    }

    private synchronized Runnable pollNext() {
        final Runnable firstTask = fifoQueue.poll();
        if (firstTask != null)
            return firstTask;
        else
            return priorityQueue.poll();
    }

    private synchronized Runnable peekNextOrThrow() {
        if (!fifoQueue.isEmpty())
            return fifoQueue.element();
        else
            return priorityQueue.element();
    }

    private Runnable peekNext() {
        synchronized (this) {
            try {
                return peekNextOrThrow();
            } catch (NoSuchElementException e) {
                return null;
            }
        }
    }

    /**
     * Every successful insert calls notifyAll, which wakes this wait. The loop re-checks emptiness
     * to handle spurious wakeups and other consumers taking the task first.
     */
    private synchronized Runnable takeNext() throws InterruptedException {
        while (isEmpty())
            wait();
        return pollNext();
    }

    /**
     * FIFO tasks come first. Priority-queue tasks follow in that queue's internal heap order,
     * which is not sorted order.
     */
    private List<Runnable> snapshot() {
        ArrayList<Runnable> list = new ArrayList<>();
        list.addAll(fifoQueue);
        list.addAll(priorityQueue);
        return list;
    }

    @Override
    public final boolean add(Runnable command) {
        return addTask(command);
    }

    @Override
    public final synchronized boolean addAll(Collection<? extends Runnable> c) {
        // Adds everything to the priority part only, even tasks of the active key.
        final boolean addAll = priorityQueue.addAll(c);
        if (addAll)
            notifyAll();
        return addAll;
    }

    @Override
    public final synchronized void clear() {
        fifoQueue.clear();
        priorityQueue.clear();
    }

    @Override
    public final boolean contains(Object o) {
        synchronized (this) {
            return fifoQueue.contains(o) || priorityQueue.contains(o);
        }
    }

    @Override
    public final synchronized boolean containsAll(Collection<?> c) {
        return snapshot().containsAll(c);
    }

    @Override
    public final synchronized int drainTo(Collection<? super Runnable> c) {
        // Drains the FIFO first, so active-key tasks come out first.
        return fifoQueue.drainTo(c) + priorityQueue.drainTo(c);
    }

    @Override
    public final Runnable element() {
        return peekNextOrThrow();
    }

    @Override
    public final boolean isEmpty() {
        synchronized (this) {
            return fifoQueue.isEmpty() && priorityQueue.isEmpty();
        }
    }

    @Override
    public final synchronized Iterator<Runnable> iterator() {
        return Iterators.concat(fifoQueue.iterator(), priorityQueue.iterator());
    }

    @Override
    public final boolean offer(Runnable command) {
        return offerPriority(command);
    }

    @Override
    public final Runnable peek() {
        return peekNext();
    }

    @Override
    public final Runnable poll() {
        return pollNext();
    }

    @Override
    public final void put(Runnable command) throws InterruptedException {
        putPriority(command);
    }

    @Override
    public final int remainingCapacity() {
        synchronized (this) {
            // Reports unbounded capacity whatever the constructor argument.
            return Integer.MAX_VALUE;
        }
    }

    @Override
    public final Runnable remove() {
        return removeNext();
    }

    @Override
    public final boolean removeAll(Collection<?> c) {
        synchronized (this) {
            return fifoQueue.removeAll(c) | priorityQueue.removeAll(c);
        }
    }

    @Override
    public final boolean retainAll(Collection<?> c) {
        synchronized (this) {
            return fifoQueue.retainAll(c) | priorityQueue.retainAll(c);
        }
    }

    @Override
    public final synchronized int size() {
        return fifoQueue.size() + priorityQueue.size();
    }

    @Override
    public final Runnable take() throws InterruptedException {
        return takeNext();
    }

    @Override
    public final synchronized Object[] toArray() {
        return snapshot().toArray();
    }

    /**
     * Waits on this monitor, like take, until either part holds a task. Returns null if nothing
     * arrives within the timeout.
     */
    private synchronized Runnable pollNextTimed(long timeout, TimeUnit unit)
            throws InterruptedException {
        long nanos = unit.toNanos(timeout);
        final long deadline = System.nanoTime() + nanos;
        while (isEmpty()) {
            if (nanos <= 0)
                return null;
            TimeUnit.NANOSECONDS.timedWait(this, nanos);
            nanos = deadline - System.nanoTime();
        }
        return pollNext();
    }

    /**
     * Switching to a new key first merges all waiting tasks back into the priority queue. Tasks
     * whose key is identical to the new key then move to the FIFO so they run first. Running tasks
     * with other keys are asked to pause and are re-queued after they return. Does nothing if the
     * key is already active.
     */
    private synchronized void switchActiveKey(Object key, Iterable<Runnable> runningTasks) {
        Objects.requireNonNull(key, "key == null");
        if (key != activeKey) {
            activeKey = key;
            fifoQueue.drainTo(priorityQueue);
            for (Iterator<Runnable> iterator = priorityQueue.iterator(); iterator.hasNext(); ) {
                final DownloadTask2 task = (DownloadTask2) iterator.next();
                if (task.getKey() == key) {
                    fifoQueue.add(task);
                    iterator.remove();
                }
            }

            for (Runnable runningTask : runningTasks) {
                final DownloadTask2 task = (DownloadTask2) runningTask;
                if (task.getKey() != key)
                    task.requestPause();
            }
        }
    }

    /**
     * Takes queued tasks with this exact key from both parts and asks running ones to stop. A
     * running task is included in the result only while its future is not done. The result is a
     * set, so a task appears once.
     */
    public final synchronized Collection<Runnable> removeByKey(Object key,
            Iterable<Runnable> runningTasks) {
        final HashSet<Runnable> removed = new HashSet<>();
        for (Iterator<Runnable> iterator = priorityQueue.iterator(); iterator.hasNext(); ) {
            final DownloadTask2 task = (DownloadTask2) iterator.next();
            if (task.getKey() == key) {
                removed.add(task);
                iterator.remove();
            }
        }

        for (Iterator<Runnable> iterator = fifoQueue.iterator(); iterator.hasNext(); ) {
            final DownloadTask2 task = (DownloadTask2) iterator.next();
            if (task.getKey() == key) {
                removed.add(task);
                iterator.remove();
            }
        }

        for (Runnable runningTask : runningTasks) {
            final DownloadTask2 task = (DownloadTask2) runningTask;
            if (task.getKey() == key) {
                task.requestStop();
                if (!task.isDone())
                    removed.add(task);
            }
        }

        return removed;
    }

    @Override
    public final synchronized int drainTo(Collection<? super Runnable> c, int maxElements) {
        final int drained = fifoQueue.drainTo(c, maxElements);
        return drained + priorityQueue.drainTo(c, maxElements - drained);
    }

    @Override
    public final boolean offer(Runnable command, long timeout, TimeUnit unit)
            throws InterruptedException {
        return offerTimed(command, timeout, unit);

    }

    @Override
    public final Runnable poll(long timeout, TimeUnit unit) throws InterruptedException {
        return pollNextTimed(timeout, unit);
    }

    @Override
    public final boolean remove(Object o) {
        synchronized (this) {
            return fifoQueue.remove(o) || priorityQueue.remove(o);
        }
    }

    @Override
    public final synchronized <T> T[] toArray(T[] a) {
        return snapshot().toArray(a);
    }

    /**
     * Inserts the specified element into the priority queue if it is possible to do so
     * immediately without violating capacity restrictions. Blocked operation codes will be
     * automatically <i>notified</i> if this succeeds.
     *
     * @param task the element to add
     * @return {@code true} if the element was added to this queue, else
     * {@code false}
     * @throws NullPointerException if the specified element is null
     */
    private synchronized boolean offerPriority(Runnable task) {
        final boolean offer = priorityQueue.offer(task);
        if (offer)
            notifyAll();
        return offer;
    }

    /**
     * Inserts the specified element into the priority queue even if this queue is full. Blocked
     * operation codes will be automatically <i>notified</i> if this succeeds.
     *
     * @param task the element to add
     * @throws NullPointerException     if the specified element is null
     * @throws InterruptedException     if interrupted while waiting
     * @throws IllegalArgumentException if some property of the specified element prevents it
     *                                  from being added to this queue
     */
    private synchronized void putPriority(Runnable task) throws InterruptedException {
        priorityQueue.put(task);
        notifyAll();
    }

    /**
     * Inserts the specified element into this queue if it is possible to do so before the
     * specified amount of time elapses. Blocked operation codes will be automatically
     * <i>notified</i> if this succeeds.
     *
     * @param task    the element to add
     * @param timeout how long to wait before giving up, in units of {@code unit}
     * @param unit    a {@code TimeUnit} determining how to interpret the
     *                {@code timeout} parameter
     * @return {@code true} if the element was added to this queue, else
     * {@code false}
     * @throws NullPointerException     if the specified element is null
     * @throws InterruptedException     if interrupted while waiting
     * @throws IllegalArgumentException if some property of the specified element prevents it
     *                                  from being added to this queue
     */
    private synchronized boolean offerTimed(Runnable task, long timeout, TimeUnit unit)
            throws InterruptedException {
        final boolean offer = priorityQueue.offer(task, timeout, unit);
        if (offer)
            notifyAll();
        return offer;
    }

    /**
     * Hands the key and the running tasks on to {@link #switchActiveKey} when the key is not the
     * current active key.
     *
     * @param key          the key to compare with the active key.
     * @param runningTasks the tasks that are currently running.
     */
    public final synchronized void updateActiveKey(Object key, Iterable<Runnable> runningTasks) {
        if (key == this.activeKey)
            return;

        switchActiveKey(key, runningTasks);
    }

    /**
     * Inserts the specified element into this queue if it is possible to do so immediately without
     * violating capacity restrictions. Blocked operation codes will be automatically *notified* if
     * this succeeds.
     *
     * @param task the element to add
     * @return {@code true} if the element was added to this queue, else
     * {@code false}
     * @throws NullPointerException if the specified element is null
     */
    public final synchronized boolean addTask(Runnable task) {
        final boolean add = priorityQueue.add(task);
        if (add)
            notifyAll();
        return add;
    }
}
