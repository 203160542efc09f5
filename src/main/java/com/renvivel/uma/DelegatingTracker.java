/*
 * Implements each UmaTracker method by forwarding it to whatever delegate() returns at call time,
 * so subclasses pick the target per call; TrackerWrapper fixes that target at construction.
 */
package com.renvivel.uma;

import java.util.Map;

abstract class DelegatingTracker implements UmaTracker {
  /**
   * Called once per forwarded call, so it may block or switch targets between calls.
   */
  public abstract UmaTracker delegate();

  @Override
  public final void logView(String pageName) {
    delegate().logView(pageName);
  }

  @Override
  public final void startSession() {
    delegate().startSession();
  }

  @Override
  public final void endSession() {
    delegate().endSession();
  }

  @Override
  public final void terminate() {
    delegate().terminate();
  }

  @Override
  public final void setProperty(String key, String value) {
    delegate().setProperty(key, value);
  }

  @Override
  public final void recordEvent(String key, Map<String, String> segmentation, int count, double sum) {
    delegate().recordEvent(key, segmentation, count, sum);
  }

  /**
   * Plain pass-through; ConnectionInitTask overrides delegate() to gate access to target.
   */
  public static class TrackerWrapper extends DelegatingTracker {
    protected final UmaTracker target;

    public TrackerWrapper(UmaTracker target) {
      this.target = target;
    }

    @Override
    public UmaTracker delegate() {
      return target;
    }
  }
}
