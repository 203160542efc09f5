/*
 * Collects priority, name and counter settings, and build turns them into a PriorityThreadFactory
 * that copies them, so the builder can be changed and built again. Thread names come from
 * NamedThreadFactory. When a priority was set, each task is wrapped so the new thread sets its
 * Android priority before running it.
 */
package com.renvivel.common.concurrent;

import android.os.Process;

import java.util.Objects;
import java.util.concurrent.ThreadFactory;

/**
 * Allow multiple creation and customizing
 */
public final class ThreadFactoryBuilder {

  // Config

  private boolean hasPriority;
  /**
   * Applied only once withPriority has set hasPriority; otherwise threads keep their inherited
   * priority.
   */
  private int priority = Process.THREAD_PRIORITY_DEFAULT;
  private boolean useCounter;
  private String name;

  public ThreadFactoryBuilder() {
  }

  // Getter

  public static boolean getHasPriority(ThreadFactoryBuilder b) {
    return b.hasPriority;
  }

  public static int getPriority(ThreadFactoryBuilder b) {
    return b.priority;
  }

  public static boolean isUseCounter(ThreadFactoryBuilder b) {
    return b.useCounter;
  }

  public static String getName(ThreadFactoryBuilder b) {
    return b.name;
  }

  // Builder-style Setter

  /**
   * @param threadPriority See {@link android.os.Process#THREAD_PRIORITY_LOWEST}
   */
  public final ThreadFactoryBuilder withPriority(int threadPriority) {
    this.priority = threadPriority;
    this.hasPriority = true;
    return this;
  }

  public final ThreadFactoryBuilder withName(String name) {
    Objects.requireNonNull(name);
    // Does not reset useCounter: withNameAndCounter("a") then withName("b") still yields counted
    // names "b0", "b1".
    this.name = name;
    return this;
  }

  public final ThreadFactoryBuilder withNameAndCounter(String namePrefix) {
    Objects.requireNonNull(namePrefix);
    this.name = namePrefix;
    this.useCounter = true;
    return this;
  }

  // Builder

  public final ThreadFactory build() {
    // No name is checked here, and the Thread constructor rejects a null name, so withName or
    // withNameAndCounter must be called before threads are created.
    return new PriorityThreadFactory(this);
  }

  /**
   * {@link Runnable} wrapper that set thread priority
   */
  public static final class PriorityRunnable implements Runnable {
    private final Runnable delegate;
    private final int priority;

    private PriorityRunnable(final Runnable delegate, final int priority) {
      this.delegate = delegate;
      this.priority = priority;
    }

    @Override
    public final void run() {
      // Without a thread id this sets the calling thread, which is the new thread itself, since
      // this runnable is its body.
      Process.setThreadPriority(priority);
      delegate.run();
    }
  }

  /**
   * {@link ThreadFactory} impl of {@link ThreadFactoryBuilder}. See {@link #build()}
   */
  public static final class PriorityThreadFactory implements ThreadFactory {

    private final boolean usePriority;
    private final int priority;
    private final ThreadFactory delegate;

    private PriorityThreadFactory(ThreadFactoryBuilder builder) {
      // Values are read once here, so later builder changes do not reach factories already built.
      this.usePriority = ThreadFactoryBuilder.getHasPriority(builder);
      this.priority = ThreadFactoryBuilder.getPriority(builder);
      String name = ThreadFactoryBuilder.getName(builder);

      // Each build gets its own counter, so numbering starts at 0 for every factory.
      delegate = ThreadFactoryBuilder.isUseCounter(builder)
          ? NamedThreadFactory.withNameAndCounter(name)
          : NamedThreadFactory.withName(name);
    }

    @Override
    public final Thread newThread(Runnable r) {
      // Wrapping happens per task, so each created thread sets its priority when it starts
      // running.
      r = usePriority ? new PriorityRunnable(r, priority) : r;
      return delegate.newThread(r);
    }
  }

}
