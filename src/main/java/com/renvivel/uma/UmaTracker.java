/*
 * Declares the tracking calls plus two shared singletons: NO_OP ignores every call, and TERMINATED
 * stands for a tracker that has been shut down.
 */
package com.renvivel.uma;

import java.util.Map;

// just declare API
interface UmaTracker {
  UmaTracker NO_OP = new NoOpTracker();
  /**
   * ConnectionInitTask compares UmaCore's state against this instance by identity.
   */
  UmaTracker TERMINATED = new TerminatedTracker();

  void logView(String pageName);

  void startSession();

  void endSession();

  void terminate();

  void setProperty(String key, String value);

  void recordEvent(String key, Map<String, String> segmentation, int count, double sum);

  /**
   * Each method is empty, so calls return at once with no effect.
   */
  final class NoOpTracker implements UmaTracker {

    @Override
    public final void logView(String pageName) {
      // no-op
    }

    @Override
    public final void startSession() {
      // no-op
    }

    @Override
    public final void endSession() {
      // no-op
    }

    @Override
    public final void terminate() {
      // no-op
    }

    @Override
    public final void setProperty(String key, String value) {
      // no-op
    }

    @Override
    public final void recordEvent(String key, Map<String, String> segmentation, int count, double sum) {
      // no-op
    }
  }
}
